/*
 * Renders one row of the given layout per string, with each row's old price, split into symbol,
 * whole part and decimal part, drawn struck through.
 */
package com.galvenix.shb.redesign.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;

import java.util.List;

public class EvaluationSuccessAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluationSuccessAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * The item string is not used. setFlags adds the strike-through flag to the paint's
     * existing flags, on all three old-price views.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {


        TextView tvOldRmb = (TextView) helper.getView(R.id.tv_old_symbol);
        TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
        TextView tvOldDecimal = (TextView) helper.getView(R.id.tv_old_decimal);
        //设置字体中间横线
        tvOldRmb.getPaint().setFlags(tvOldRmb.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // OR-ing with the current flags keeps any flags already set on the paint. Re-applying the
        // flag to a recycled row changes nothing, since the bit is already on.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldDecimal.getPaint().setFlags(tvOldDecimal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
