/*
 * Binds name/value pairs into rows, writing the name into the label text and the value into the
 * amount text.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.NameValueBean;

import java.util.List;

public class SingleServiceAdapter extends BaseQuickAdapter<NameValueBean, BaseViewHolder> {

    public SingleServiceAdapter(int layoutResId, @Nullable List<NameValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameValueBean item) {
        // Concatenating with "" turns the name into a String, so a null name is shown as the text
        // "null".
        helper.setText(R.id.tv_total_pay_name, "" + item.getName());
        helper.setText(R.id.tv_total_pay, item.getValue());
    }
}
