/*
 * Shows one seckill item: a countdown, a tip, the activity price, the struck-through original
 * price with its unit, and a sales or inventory line. The adapter makes view-backed holders
 * through create. It then passes each MSeckillItemData to setData, which fills the fields that
 * Butter Knife bound from the item layout. Each text view is written only when its source string
 * is non-empty.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.countdownview.CountdownView;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MSeckillItemData;

/**
 * Uses item_common_seckill_price_layout; the bound view ids must exist in that layout.
 */
public class SeckillPriceHolder extends
        BaseRVAdapter.BaseViewHolder<MSeckillItemData> {

    @Bind(R.id.tv_new_price)
    TextView mTvNewPrice;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.tv_old_price)
    TextView mTvOldPrice;
    @Bind(R.id.tv_inventory)
    TextView mTvInventory;
    @Bind(R.id.tv_count_down_tip)
    TextView mTvCountDownTip;
    @Bind(R.id.cv_countdownView)
    CountdownView mCvCountdownView;

    /**
     * The no-argument form has no item view; create is what builds holders that inflate the
     * layout.
     */
    public SeckillPriceHolder() {
    }

    public SeckillPriceHolder(ViewGroup parent) {
        super(parent, R.layout.item_common_seckill_price_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SeckillPriceHolder(parent);
    }

    /**
     * The base setData stores the item in this.data, and every later step reads that field.
     */
    @Override
    public void setData(MSeckillItemData data) {
        super.setData(data);
        // A null item leaves all views as they were.
        if (this.data == null) return;
        /**设置时间*/
        mCvCountdownView.start(this.data.getActivityTimeCountdown());
        if (!TextUtils.isEmpty(this.data.getActivityTimeTip())) {
            mTvCountDownTip.setText(this.data.getActivityTimeTip());
        }
        /**设置秒杀价格*/
        if (!TextUtils.isEmpty(this.data.getActivityPrice())) {
            // The activity price is formatted through the rmb_num string resource.
            mTvNewPrice.setText(getFormattedString(R.string.rmb_num, this.data.getActivityPrice()));
        }
        /**设置原价*/
        if (!TextUtils.isEmpty(this.data.getPrice())) {
            // The original price and the unit both go into price_sing_unit.
            mTvOldPrice.setText(getFormattedString(R.string.price_sing_unit, this.data.getPrice(), this.data.getUnit()));
            //中划线
            mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        /**设置单位*/
        if (!TextUtils.isEmpty(this.data.getUnit())) {
            // The unit is shown with a leading slash: unit "kg" is shown as "/kg".
            mTvUnit.setText("/" + this.data.getUnit());
        }
        /**设置库存*/
        String info = "";
        // Product types 1 and 4 use the sale_count template and type 3 uses inventory_num. Any
        // other value leaves info as the empty string.
        switch (this.data.getIsProdServe()) {
            case 1:
            case 4:
                info = getFormattedString(R.string.sale_count, this.data.getInventory());
                break;
            case 3:
                info = getFormattedString(R.string.inventory_num, this.data.getInventory());
                break;
        }
        // When inventory is non-empty but the type is, for example, 2, this sets empty text and
        // clears the view.
        if (!TextUtils.isEmpty(this.data.getInventory())) {
            mTvInventory.setText(info);
        }
    }
}
