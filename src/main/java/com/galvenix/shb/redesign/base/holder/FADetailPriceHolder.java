/*
 * Renders a product's price block in a list item: an optional flash-sale row, the unit, current
 * price, market price and inventory, then styles which price labels show by the user type from
 * UserSession. The no-arg instance acts as a factory, and create builds a real holder that
 * inflates item_common_price_layout. bindProduct stores the product through bindData and reads it
 * back from this.data, stopping early when it is null. The style step runs last, so its colors
 * replace the price color set while filling text.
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
import com.galvenix.shb.redesign.base.model.MFAProduct;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.BigDecimalUtils;

public class FADetailPriceHolder extends BaseRVAdapter.BaseViewHolder<MFAProduct> {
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
    @Bind(R.id.tv_seckill_price)
    TextView mTvSeckillPrice;

    public FADetailPriceHolder(ViewGroup parent) {
        super(parent, R.layout.item_common_price_layout);
    }

    /**
     * The no-arg instance is only a factory; it has no views, and create builds the holder
     * that inflates item_common_price_layout.
     */
    public FADetailPriceHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new FADetailPriceHolder(parent);
    }

    /**
     * Rows that are shown or hidden (flash-sale row, inventory) are switched both ways, so a
     * recycled holder resets them. An empty unit, price or market price only skips the setText
     * call, and that view keeps whatever text it already had.
     */
    public void bindProduct(MFAProduct data) {
        super.bindData(data);
        if (this.data == null) {
            return;
        }

        Resources resources = item.getResources();
        // Only the value 3 shows the flash-sale row, with start time, tip and activity price. For
        // example, 0 or 1 hides the row with GONE, so it takes no space.
        if (this.data.getIsActivityProduct() == 3) {// 秒杀
            mLlSeckillNote.setVisibility(View.VISIBLE);
            mTvSeckillStartTime.setText(this.data.getActivityBeginTimeStr());
            mTvSeckillNote.setText(this.data.getActivityTimeTip());
            // The activity price goes into R.string.seckill_price as it comes, without the
            // BigDecimalUtils formatting used for the regular and market prices.
            mTvSeckillPrice.setText(getFormattedString(R.string.seckill_price, this.data.getActivityPrice()));
        } else {
            mLlSeckillNote.setVisibility(View.GONE);
        }

        // 价格单位
        if (!TextUtils.isEmpty(this.data.getLeastUnit())) {
            // A unit of "box" displays as "/box" after the price.
            mTvPriceUnit.setText("/" + this.data.getLeastUnit());
        }

        // 价格
        if (!TextUtils.isEmpty(this.data.getPrice())) {
            if (resources != null)
                mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
            // The price passes through BigDecimalUtils.formatString before it is placed into the
            // R.string.rmb_num template. The color set just above is overwritten by
            // updatePriceStyle, which sets this view's color for every user type.
            mTvNewPrice.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(this.data.getPrice())));
        }

        // 原价，市场价
        if (!TextUtils.isEmpty(this.data.getMarketPrice())) {
            mTvPriceMarket.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(this.data.getMarketPrice())));
        }

        // 库存
        if (!TextUtils.isEmpty(this.data.getInventory())) {
            mTvGoodsSaleNum.setVisibility(View.VISIBLE);
            // The inventory string is inserted into R.string.inventory_num as it comes, with no
            // number formatting.
            mTvGoodsSaleNum.setText(getFormattedString(R.string.inventory_num, this.data.getInventory()));
        } else {
            mTvGoodsSaleNum.setVisibility(View.GONE);
        }
        // Runs after all text is set, so the visibility and colors always follow the current user
        // type, whatever the product fields were.
        updatePriceStyle(UserSession.getVip());
    }

    /**
     * 更新价格
     *
     * @param type 用户类型 1VIP会员；4大客户
     */
    private void updatePriceStyle(int type) {
        Resources resources = item.getResources();
        // Every branch leaves mLlPriceFrame visible and sets both the unit and price colors. Only
        // the visibility of the market price and the titles, and the choice of color, differ.
        switch (type) {
            // Type 1 shows the market price with its title and labels the price with price_of_vip,
            // in the highlight color.
            case 1:
                mTvPriceMarket.setVisibility(View.VISIBLE);
                mTvPriceMarketTitle.setVisibility(View.VISIBLE);
                mTvPriceTitle.setVisibility(View.VISIBLE);
                mTvPriceTitle.setText(R.string.price_of_vip);
                mLlPriceFrame.setVisibility(View.VISIBLE);
                mTvPriceUnit.setTextColor(resources.getColor(R.color.gray));
                mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
                break;
            // Types 2 and 3 and the default branch behave the same: market price, market title and
            // price title are hidden, the unit is gray and the price uses the highlight color. For
            // example, type 0 ends up here.
            case 2:
                mTvPriceMarket.setVisibility(View.GONE);
                mTvPriceMarketTitle.setVisibility(View.GONE);
                mTvPriceTitle.setVisibility(View.GONE);
                mLlPriceFrame.setVisibility(View.VISIBLE);
                mTvPriceUnit.setTextColor(resources.getColor(R.color.gray));
                mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
                break;
            case 3:
                mTvPriceMarket.setVisibility(View.GONE);
                mTvPriceMarketTitle.setVisibility(View.GONE);
                mTvPriceTitle.setVisibility(View.GONE);
                mLlPriceFrame.setVisibility(View.VISIBLE);
                mTvPriceUnit.setTextColor(resources.getColor(R.color.gray));
                mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
                break;
            // Type 4 shows the market price and its title like type 1, but labels the price
            // big_customer_price and draws both price and unit in black.
            case 4:
                //大客户会员的价格也显示市场价，但价格是黑色的
                mTvPriceTitle.setVisibility(View.VISIBLE);
                mTvPriceTitle.setText(R.string.big_customer_price);
                mLlPriceFrame.setVisibility(View.VISIBLE);
                mTvPriceUnit.setTextColor(resources.getColor(R.color.gjb_mebao_black));
                mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_mebao_black));
                mTvPriceMarket.setVisibility(View.VISIBLE);
                mTvPriceMarketTitle.setVisibility(View.VISIBLE);
                break;
            default:
                mTvPriceMarket.setVisibility(View.GONE);
                mTvPriceMarketTitle.setVisibility(View.GONE);
                mTvPriceTitle.setVisibility(View.GONE);
                mLlPriceFrame.setVisibility(View.VISIBLE);
                mTvPriceUnit.setTextColor(resources.getColor(R.color.gray));
                mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
                break;
        }
        // setFlags adds this one flag to the paint's existing flags; it runs for every type,
        // so the market price is struck through whenever it shows.
        mTvPriceMarket.getPaint().setFlags(mTvPriceMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
