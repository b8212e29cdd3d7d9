/*
 * Shows one choice in a service dialog list as a line of text and reports a tap on it to the
 * hosting screen. bindItem keeps the host as the selection callback when it implements
 * ItemSelectCallback. setData writes the item's key and installs a click listener that passes the
 * current item to that callback. The listener reads the callback only at click time, so bindItem
 * may run before or after setData, as long as it runs before the tap.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MServiceOrderValueData;

import rx.functions.Action1;

/**
 * 服务dialog中的item holder
 */
public class ServiceDialogItemHolder extends SuperViewHolder<MServiceOrderValueData> {

    @Bind(R.id.tv_content)
    TextView mTvContent;

    /**
     * Stays null when the bound item does not implement ItemSelectCallback; taps are then ignored.
     */
    private ItemSelectCallback callback;

    public ServiceDialogItemHolder() {}

    public ServiceDialogItemHolder(ViewGroup parent) {
        super(parent, R.layout.holder_service_dialog_item_layout);
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        // The field is only ever assigned, never cleared, so a later bindItem with a non-callback
        // item keeps the earlier callback.
        if (item != null && item instanceof ItemSelectCallback)
            this.callback = (ItemSelectCallback) item;
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new ServiceDialogItemHolder(parent);
    }

    @Override
    public void setData(MServiceOrderValueData data) {
        super.setData(data);
        if (this.data == null) return;
        mTvContent.setText(this.data.getKey());
        // The listener reads this.data at click time, so after a rebind a tap reports the newest
        // item. Each setData call replaces the previous listener.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (callback != null) {
                    callback.call(ServiceDialogItemHolder.this.data);
                }
            }
        });
    }

    /**
     * Narrows rx Action1 to this item type, so a host receives selections through one call method.
     */
    public interface ItemSelectCallback extends Action1<MServiceOrderValueData> {
        /**
         * 选择item
         *
         * @param serviceOrderValueData 当前item对象
         */
        @Override public void call(MServiceOrderValueData serviceOrderValueData);
    }
}
