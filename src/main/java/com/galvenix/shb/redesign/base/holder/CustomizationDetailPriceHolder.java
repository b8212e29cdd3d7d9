/*
 * Renders the price block of a customization product. setData shows the price frame, hides the
 * unit, colours the member price orange, and shows the market price struck through or hides it
 * when absent. CustomizationDetailInfoHolder builds a new instance on each of its own binds and
 * reads resources through item.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.tools.BigDecimalUtils;

/**
 * 定制商品详情价格模块
 */
public class CustomizationDetailPriceHolder extends BaseRVAdapter.BaseViewHolder<MCustomizationProduct> {

    @Bind(R.id.tv_price_market_title)
    TextView mTvPriceMarketTitle;
    @Bind(R.id.tv_price_market)
    TextView mTvPriceMarket;
    @Bind(R.id.ll_detail_market_price)
    LinearLayout mLlDetailMarketPrice;
    @Bind(R.id.tv_price_title)
    TextView mTvPriceTitle;
    /**
     * 价格字体部分
     */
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

    public CustomizationDetailPriceHolder() {
    }

    public CustomizationDetailPriceHolder(ViewGroup parent) {
        super(parent, R.layout.item_common_price_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CustomizationDetailPriceHolder(parent);
    }

    @Override
    public void setData(MCustomizationProduct data) {
        super.setData(data);
        if (this.data == null) {
            return;
        }
        // When resources is null, the price keeps the colour from the layout instead of the orange
        // one.
        Resources resources = item.getResources();
        mLlPriceFrame.setVisibility(View.VISIBLE);
        mTvPriceUnit.setVisibility(View.GONE);
        if (resources != null) {
            mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_text_orange));
        }
        // An empty member price leaves mTvNewPrice with whatever text the layout or an earlier
        // bind set. Both prices go through BigDecimalUtils.formatString and the rmb_num format
        // string.
        if (!TextUtils.isEmpty(this.data.getMemberPrice())) {
            mTvNewPrice.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(this.data.getMemberPrice())));
        }
        if (!TextUtils.isEmpty(this.data.getMarketPrice())) {
            mTvPriceMarket.setVisibility(View.VISIBLE);
            mTvPriceMarket.setTextSize(15);
            mTvPriceMarket.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(this.data.getMarketPrice())));
            // OR-ing keeps the paint flags already set while adding strike-through.
            // setTextSize(15) above is in sp.
            mTvPriceMarket.setPaintFlags(mTvPriceMarket.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mTvPriceMarket.setVisibility(View.GONE);
        }
    }

}
