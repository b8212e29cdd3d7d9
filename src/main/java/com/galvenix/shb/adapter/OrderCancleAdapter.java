/*
 * Shows name/value pairs in a RecyclerView, one item_order_cancle row per NameValueBean.
 * onCreateViewHolder and onBindViewHolder hand off to public, typed methods. Each holder's two
 * TextViews are filled in by xUtils annotation injection when the holder is built.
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
 * 取消订单列表适配器
 */
public class OrderCancleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NameValueBean> items;

    /**
     * Keeps a reference to the caller's list rather than a copy, so after changing it the caller
     * has to notify the adapter before the rows update.
     */
    public OrderCancleAdapter(Context context, List<NameValueBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OrderCancleHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_cancle, parent, false);
        return new OrderCancleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrderCancleHolder) holder, position);
    }

    /**
     * A blank name or value clears the view's text, so a recycled holder does not keep the text
     * from its previous row.
     */
    public void bindViewHolder(final OrderCancleHolder holder, final int position) {
        NameValueBean nameValueBean = items.get(position);
        if (!AppUtils.isBlank(nameValueBean.getName())) {
            holder.nameView.setText(nameValueBean.getName() + "");
        } else {
            holder.nameView.setText("");
        }
        if (!AppUtils.isBlank(nameValueBean.getValue())) {
            holder.valueView.setText(nameValueBean.getValue() + "");
        } else {
            holder.valueView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A list that AppUtils.isEmptyList judges empty gives 0 without size() being called.
        return AppUtils.isEmptyList(items) ? 0 : items.size();
    }

    class OrderCancleHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.order_name)
        private TextView nameView;

        @ViewInject(R.id.order_value)
        private TextView valueView;

        public OrderCancleHolder(View itemView) {
            super(itemView);
            // Injection runs in the constructor, so nameView and valueView are set from their
            // @ViewInject ids before any bind reads them.
            x.view().inject(this, itemView);
        }
    }

}
