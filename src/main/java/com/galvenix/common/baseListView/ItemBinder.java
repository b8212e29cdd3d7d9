/*
 * Abstract binder whose subclasses fill a SuperViewHolder from a DATA value in onBind, holding a
 * ViewTypeRegistry given through setListener.
 */
package com.galvenix.common.baseListView;

public abstract class ItemBinder<DATA> implements BaseRVAdapter.HolderFactory {

    protected BaseRVAdapter.ViewTypeRegistry listener;

    public ItemBinder() {
    }

    public void setListener(BaseRVAdapter.ViewTypeRegistry listener) {
        this.listener = listener;
    }

    public abstract void onBind(SuperViewHolder<DATA> holder, DATA data);
}
