/*
 * Declares the views of a price section, generic over any BaseModel, and has no binding logic of
 * its own. CommonDetailPriceHolder$$ViewBinder fills the twelve fields and clears them on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.common_model.BaseModel;
import com.galvenix.shb.R;

public class CommonDetailPriceHolder<T extends BaseModel> extends BaseRVAdapter.BaseViewHolder<T> {

    /**
     * The fields are package-private so the binder in this package can assign them, and each id
     * must exist in the layout the holder is bound to.
     */
    @Bind(R.id.tv_price_market_title)
    TextView mTvPriceMarketTitle;
    @Bind(R.id.tv_price_market)
    TextView mTvPriceMarket;
    @Bind(R.id.ll_detail_market_price)
    LinearLayout mLlDetailMarketPrice;
    @Bind(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @Bind(R.id.tv_new_price)
    TextView mTvNewPrice;
    @Bind(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @Bind(R.id.ll_price_frame)
    LinearLayout mLlPriceFrame;
    @Bind(R.id.ll_detail_price)
    LinearLayout mLlDetailPrice;
    @Bind(R.id.tv_goods_sale_num)
    TextView mTvGoodsSaleNum;
    @Bind(R.id.tv_seckill_note)
    TextView mTvSeckillNote;
    @Bind(R.id.tv_seckill_start_time)
    TextView mTvSeckillStartTime;
    @Bind(R.id.ll_seckill_note)
    LinearLayout mLlSeckillNote;
}
