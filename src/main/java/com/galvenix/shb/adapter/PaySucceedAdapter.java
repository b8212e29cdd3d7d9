/*
 * Lists the fee lines of a successful payment. Each PayFeesEntity supplies a type name and an
 * amount, which go into two TextViews that xUtils injects when the holder is built.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.PaySuccessInfo;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付成功
 */
public class PaySucceedAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Keeps a reference to the caller's list rather than a copy, so the rows follow the caller's
     * changes once the adapter is notified.
     */
    private List<PaySuccessInfo.PaySucessEntity.PayFeesEntity> items;

    public PaySucceedAdapter(Context context, List<PaySuccessInfo.PaySucessEntity.PayFeesEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PaySucceedHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PaySucceedHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout_width and layout_height on the item's root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_succeed, parent, false);
        return new PaySucceedHolder(view);
    }

    public void bindViewHolder(final PaySucceedHolder holder, int position) {
        // Prefixing "" turns a null name into "null", which is not blank. The check then passes
        // and setText receives the null name itself.
        if (!AppUtils.isBlank("" + items.get(position).getName())) {
            holder.typeView.setText(items.get(position).getName());
        }
        // A null amount clears the money view. Other values are formatted unrounded.
        if (items.get(position).getValue() != null) {
            holder.moneyView.setText(StringFormatUtils.formatPriceWithColor(items.get(position).getValue(), null));
        } else {
            holder.moneyView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A list that AppUtils.isEmptyList judges empty gives 0 without size() being called.
        return AppUtils.isEmptyList(items) ? 0 : items.size();
    }

    class PaySucceedHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_item_pay_type)
        private TextView typeView;
        @ViewInject(R.id.tv_item_pay_money)
        private TextView moneyView;

        public PaySucceedHolder(View itemView) {
            super(itemView);
            // Fills typeView and moneyView from their @ViewInject ids before any bind.
            x.view().inject(this, itemView);
        }

    }
}
