/*
 * RecyclerView holder that keeps one bound DATA item, an optional BaseActivityView target and a
 * cache of child views found by id. The adapter path goes through bindData, which stores payloads
 * and data. bindItem then tags itemView with the holder and sends clicks either to the item or to
 * clickListener, and recycle clears the tag and the item. The send methods forward text or
 * resource ids to the item and do nothing when none is attached. Static helpers inflate layouts
 * and read strings through the application context.
 */
package com.galvenix.common.baseListView;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.BaseActivityView;

import java.util.List;

public class SuperViewHolder<DATA> extends RecyclerView.ViewHolder implements BaseRVAdapter.HolderFactory, RecyclableViewHolder<DATA> {

    protected BaseActivityView item;
    protected DATA data;
    protected List<Object> payloads;
    protected String className = this.getClass().getName();
    /**
     * Read once, when the class is initialized, and shared by every holder.
     */
    public static final Context appContext = AppContext.getContext();
    private ItemBinder viewListener;
    BaseRVAdapter.ViewHolderBinder clickListener;
    private int position;
    private SparseArray<View> viewCache = new SparseArray<>();
    private ViewGroup rootView;

    protected SuperViewHolder() {
        super(new LinearLayout(AppContext.getContext()));
        rootView = (ViewGroup) itemView;
    }

    public SuperViewHolder(View itemView) {
        super(itemView);
        // rootView has no initializer and is not yet set here, so the check passes for any
        // itemView and ButterKnife binds the annotated fields.
        if (itemView != rootView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public SuperViewHolder(ViewGroup parent, @LayoutRes int layout) {
        this(inflate(layout, parent));
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return null;
    }

    /**
     * The adapter's path; holders override the one-argument form.
     */
    public void bindData(DATA data, @NonNull List<Object> payloads) {
        this.payloads = payloads;
        bindData(data);
    }

    public void bindData(DATA data) {
        setData(data);
    }

    public void bind(DATA data) {
        setData(data);
    }

    /**
     * The data last passed to bind or setData.
     */
    public DATA getTag() {
        return data;
    }

    public View getItemView() {
        return itemView;
    }

    public void rebind() {
        // Does nothing until a binder is set; it passes the current data but not the stored
        // payloads.
        if (viewListener != null) viewListener.onBind(this, getData());
    }

    public void bindItem(BaseActivityView item) {
        // Tagging the view with its holder lets code that has only the view find the holder;
        // recycle clears the tag.
        this.itemView.setTag(this);
        this.item = item;

        // The click target is fixed at this call: an item that is a ViewHolderBinder takes
        // priority, otherwise clickListener as it is now; with neither, any earlier listener on
        // itemView is left in place.
        if (item instanceof BaseRVAdapter.ViewHolderBinder) {
            itemView.setOnClickListener(view -> onItemClick(item, view));
        } else if (clickListener != null) {
            itemView.setOnClickListener(view -> onViewClick(view));
        }
    }

    private void onItemClick(BaseActivityView item, View view) {
        ((BaseRVAdapter.ViewHolderBinder) item).bind(this);
    }

    private void onViewClick(View view) {
        clickListener.bind(this);
    }

    public boolean hasItem() {
        return item != null;
    }

    @Override
    public void recycle() {
        if (itemView != null) {
            itemView.setTag(null);
        }
        item = null;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        // Hits come from viewCache, but misses are not cached, so an absent id is searched again
        // on each call. The cast is unchecked, so a wrong T fails at the caller with
        // ClassCastException.
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                return null;
            }
        }
        return (T) view;
    }

    public void sendMessage(String message) {
        if (item != null) {
            item.setSubtitle(message);
        }
    }

    public void notifyItemCleared() {
        if (item != null) {
            item.hideLoading();
        }
    }

    public void sendNumber(@StringRes int resId) {
        if (item != null) {
            item.setTitleRes(resId);
        }
    }

    public void sendText(String text) {
        if (item != null) {
            item.setTitle(text);
        }
    }

    /**
     * Inflates with the parent's context, or the application context when there is no parent.
     */
    public static View inflate(@LayoutRes int layout, ViewGroup parent) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView attaches the
        // view itself.
        return LayoutInflater.from(parent != null ? parent.getContext() : AppContext.getContext()).inflate(layout, parent, false);
    }

    public static String getFormattedString(@StringRes int res, Object... args) {
        return AppContext.getContext().getString(res, args);
    }

    public static String getString(@StringRes int res) {
        return AppContext.getContext().getString(res);
    }
}
