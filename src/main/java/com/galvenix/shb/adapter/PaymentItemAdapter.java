/*
 * Shows payment item rows, each with a name, value and remark. When the name is blank, the name is
 * hidden and a divider line is shown in its place. Each bind also tags the row's view with its
 * adapter position.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付项列表适配器
 */
public class PaymentItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NameValueBean> items;
    /**
     * Set to the holder created most recently. Holders are reused, so this is not necessarily the
     * one bound most recently.
     */
    private PaymentItemHolder currentHolder;

    public PaymentItemAdapter(Context context, List<NameValueBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PaymentItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PaymentItemHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment, parent, false);
        currentHolder = new PaymentItemHolder(view);
        return currentHolder;
    }

    public void bindViewHolder(final PaymentItemHolder holder, final int position){
        // Reset on every bind, so the tag follows the row's current position after a holder is
        // reused.
        holder.itemView.setTag(position);
        NameValueBean nameValueBean = items.get(position);
        boolean isNameEmpty = false;
        if (!AppUtils.isBlank(nameValueBean.getName())) {
            holder.nameView.setText(nameValueBean.getName());
            holder.nameView.setVisibility(View.VISIBLE);
        }else {
            isNameEmpty = true;
            holder.nameView.setVisibility(View.GONE);
        }
        // The name and the divider never show together. A blank name means the name is GONE and
        // the divider VISIBLE; any other name gives the reverse.
        if (isNameEmpty){
            holder.dividerView.setVisibility(View.VISIBLE);
        }else {
            holder.dividerView.setVisibility(View.GONE);
        }
        // A blank value or remark clears the text, so recycled holders do not show another
        // row's value.
        if (!AppUtils.isBlank(nameValueBean.getValue())) {
            holder.valueView.setText(nameValueBean.getValue() + "");
        } else {
            holder.valueView.setText("");
        }
        if (!AppUtils.isBlank(nameValueBean.getRemark())) {
            holder.remarkView.setText(nameValueBean.getRemark() + "");
        } else {
            holder.remarkView.setText("");
        }

    }


    @Override
    public int getItemCount() {
        // A list that AppUtils.isEmptyList judges empty gives 0 without size() being called.
        return AppUtils.isEmptyList(items) ? 0 : items.size();
    }

    class PaymentItemHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.pay_name)
        private TextView nameView;

        @ViewInject(R.id.pay_value)
        private TextView valueView;

        @ViewInject(R.id.pay_remark)
        private TextView remarkView;

        @ViewInject(R.id.v_pay_line)
        private View dividerView;

        public PaymentItemHolder(View itemView) {
            super(itemView);
            // Injection fills all four views, the divider included, before bindViewHolder changes
            // their text and visibility.
            x.view().inject(this, itemView);
        }

    }
}
