/*
 * Shows a list of strings, one per row, each in the single TextView of order_info_timelist_item.
 * Holders are created with xUtils injection, and a blank entry leaves its row's text unchanged.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务时间
 */
public class OrderInfoTimeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> items;

    public OrderInfoTimeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrderInfoTimeHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OrderInfoTimeHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.order_info_timelist_item, parent, false);
        return new OrderInfoTimeHolder(view);
    }

    public void bindViewHolder(final OrderInfoTimeHolder holder, final int position){
        // A blank entry sets no text, so the view keeps whatever it already showed, which on a
        // reused holder is the text of an earlier row.
        if (!AppUtils.isBlank(items.get(position))) {
            holder.nameView.setText(items.get(position) + "");
        }
    }

    @Override
    public int getItemCount() {
        // A list that AppUtils.isEmptyList judges empty gives 0 without size() being called.
        return AppUtils.isEmptyList(items) ? 0 : items.size();
    }

    class OrderInfoTimeHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.order_name)
        private TextView nameView;

        public OrderInfoTimeHolder(View itemView) {
            super(itemView);
            // Injection must run before binding, since bindViewHolder uses nameView straight away.
            x.view().inject(this, itemView);
        }

    }
}
