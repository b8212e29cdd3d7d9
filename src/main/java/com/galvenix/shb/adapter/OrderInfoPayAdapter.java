/*
 * Lists name/value rows of payment details and formats numeric values as prices. A blank or
 * non-numeric value is shown as is. Any other value is rounded to two decimals and then formatted
 * by StringFormatUtils. The first row's value is dark gray and every later row's value is orange.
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
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.tools.StringFormatUtils;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付方式列表适配器
 */
public class OrderInfoPayAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NameValueBean> items;

    public OrderInfoPayAdapter(Context context, List<NameValueBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OrderInfoPayHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_info_paylist_item, parent, false);
        return new OrderInfoPayHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrderInfoPayHolder) holder, position);
    }

    public void bindViewHolder(final OrderInfoPayHolder holder, final int position) {
        // A blank name sets no text, so the view keeps whatever it showed before.
        if (!AppUtils.isBlank(items.get(position).getName())) {
            holder.nameView.setText(items.get(position).getName() + "");
        }

        // isNumeric picks the branch. This matters because new BigDecimal below throws
        // NumberFormatException on text that is not a number.
        if (AppUtils.isBlank(items.get(position).getValue()) || !BigDecimalUtils.isNumeric(items.get(position).getValue())) {
            holder.valueView.setText(items.get(position).getValue());
            // The color depends only on position, and both branches use the same rule: row 0 dark
            // gray, all later rows orange.
            if (position == 0) {
                holder.valueView.setTextColor(context.getResources().getColor(R.color.gjb_text_darkgray));
            } else {
                holder.valueView.setTextColor(context.getResources().getColor(R.color.bg_orange));
            }
        } else {
            // Rounds half-up to two places, so "12.345" becomes 12.35 and "8" becomes 8.00.
            BigDecimal disCountBigDecimal = new BigDecimal(items.get(position).getValue()).setScale(2, BigDecimal.ROUND_HALF_UP);

            holder.valueView.setText(StringFormatUtils.formatPriceWithColor(disCountBigDecimal, null));
            if (position == 0) {
                holder.valueView.setTextColor(context.getResources().getColor(R.color.gjb_text_darkgray));
            } else {
                holder.valueView.setTextColor(context.getResources().getColor(R.color.bg_orange));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that AppUtils.isEmptyList judges empty gives 0 without size() being called.
        return AppUtils.isEmptyList(items) ? 0 : items.size();
    }

    class OrderInfoPayHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.order_name)
        private TextView nameView;

        @ViewInject(R.id.order_value)
        private TextView valueView;

        public OrderInfoPayHolder(View itemView) {
            super(itemView);
            // Injection in the constructor fills nameView and valueView from their @ViewInject ids
            // before any bind.
            x.view().inject(this, itemView);
        }

    }
}
