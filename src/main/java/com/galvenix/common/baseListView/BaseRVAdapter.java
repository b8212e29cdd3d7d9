/*
 * A RecyclerView adapter that holds a flat list of arbitrary objects and matches each item to a
 * holder factory by a string type name. Callers register factories with registerItemType before
 * data arrives. getItemViewType turns each item into an integer id, through the optional
 * ViewTypeResolver or else the item's BaseModel view type or class name. onCreateViewHolder looks
 * that id up in the same ViewTypeRegistry and falls back to EmptyHolder. As a
 * DragHelper.DragAdapterCallback it also applies swipe removals and drag moves to items and
 * notifies the RecyclerView's current adapter.
 */
package com.galvenix.common.baseListView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 列表的基类
 */

public class BaseRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragHelper.DragAdapterCallback {
    /**
     * Set in onAttachedToRecyclerView and null before that. refresh checks for null, but
     * onItemSwiped and onItemMove call into it directly, so drag callbacks need the adapter to be
     * attached first.
     */
    private RecyclerView recyclerView;
    /**
     * Created lazily by ensureRegistry on the first registration or holder creation.
     * getItemViewType skips the registry lookup while it is null and returns -1.
     */
    private ViewTypeRegistry viewTypeRegistry;
    /**
     * When set, its non-empty answer takes precedence over the registry's own lookup in
     * getItemViewType.
     */
    private ViewTypeResolver viewTypeResolver;
    /**
     * Holders bound since they were last recycled. The contains check in onBindViewHolder keeps
     * each holder in the list at most once.
     */
    private List<SuperViewHolder> attachedHolders = new ArrayList<>();
    private int pendingCount = 0;
    private boolean trackHolders = false;
    /**
     * Upper bound applied only by setItems through trimItems; appendItems adds without trimming.
     */
    private int maxItemCount = 1000000;

    /**
     * getItems returns this list itself, so changes made through it alter the adapter's data
     * without any notification.
     */
    protected List<Object> items = new ArrayList<>();
    protected BaseActivityView viewHelper;

    public BaseRVAdapter(BaseActivityView viewHelper) {
        this.viewHelper = viewHelper;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Returns this so registrations can be chained. Registering the same name again replaces the
     * earlier factory, because the id is the name's hashCode.
     */
    public BaseRVAdapter registerItemType(String itemType, HolderFactory binder) {
        ensureRegistry();
        viewTypeRegistry.register(itemType, binder);

        return this;
    }

    /**
     * Keys the factory by the fully qualified class name, which is the name
     * ViewTypeRegistry.getViewType looks up for items that are not BaseModel.
     */
    public BaseRVAdapter registerItemType(Class itemType, HolderFactory binder) {
        return registerItemType(itemType.getName(), binder);
    }


    /**
     * Null empties the list. Passing the list that getItems returned skips the clear-and-copy;
     * otherwise clear would empty the source before addAll copied from it.
     */
    public void setItems(List items) {
        if (items == null) {
            this.items.clear();
            notifyDataSetChanged();
            return;
        }

        if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        // Keeps only the newest maxItemCount entries and drops the oldest from the front.
        trimItems(getMaxItemCount());
        notifyDataSetChanged();
    }

    public void refresh() {
        // RecyclerView正在计算布局时不能刷新，延迟后重试
        RecyclerView rv = getRecyclerView();
        if (rv != null && rv.isComputingLayout()) {
            // Retries every 100 ms until the layout pass has finished.
            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 100);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Example with maxCount 3 and 5 items: subList(2, 5) keeps indices 2 to 4, the last three.
     * items then becomes a view of the previous list. The return value tells whether anything was
     * dropped.
     */
    private boolean trimItems(int maxCount) {
        int count = getItemCount();
        if (count > maxCount) {
            items = items.subList(count - maxCount, count);
            return true;
        }

        return false;
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void addItems(List items) {
        appendItems(items, true);
    }

    /**
     * Null or empty input returns without notifying. With notify false, the caller has to notify
     * the adapter before the RecyclerView reads the new count.
     */
    public void appendItems(List items, boolean notify) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        this.items.addAll(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * A non-empty resolver answer is looked up by name and gives -1 if that name was never
     * registered. A null or empty answer falls through to the registry's lookup on the item
     * itself. -1 marks an item with no match.
     */
    @Override
    public int getItemViewType(int position) {
        if (viewTypeResolver != null) {
            String type = viewTypeResolver.resolveViewType(getItem(position), position);
            if (!TextUtils.isEmpty(type)) {
                return viewTypeRegistry.getTypeIdByName(type);
            }
        }

        Object data = getItem(position);
        if (viewTypeRegistry != null) {
            int type = viewTypeRegistry.getViewType(data);
            if (-1 != type) return type;
        }

        return -1;
    }

    /**
     * Looks up the factory registered under viewType. ensureRegistry lets this run even when
     * nothing was registered, and the result is then an EmptyHolder.
     */
    public SuperViewHolder createHolder(ViewGroup parent, int viewType) {
        ensureRegistry();
        return createHolderFor(getViewTypeRegistry().getByType(viewType), parent);
    }

    /**
     * ItemBinder objects get the registry as their listener before the holder is created. Anything
     * that is not a HolderFactory, or a factory that returns null, yields an EmptyHolder so the
     * RecyclerView never receives null.
     */
    private SuperViewHolder createHolderFor(Object object, ViewGroup parent) {

        if (object == null) return new EmptyHolder();

        if (object instanceof ItemBinder) {
            ItemBinder binder = (ItemBinder) object;
            binder.setListener(getViewTypeRegistry());
        }

        if (object instanceof HolderFactory) {
            HolderFactory holderFactory = (HolderFactory) object;
            SuperViewHolder holder = holderFactory.create(parent);
            if (holder != null) return holder;
        }

        return new EmptyHolder();
    }

    private ViewTypeRegistry getViewTypeRegistry() {
        return viewTypeRegistry;
    }

    /**
     * Payloads are passed as null here, so holders have to handle null as well as the list given
     * by the three-argument overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position, @NonNull List<Object> payloads) {


        if (holder instanceof SuperViewHolder) {
            SuperViewHolder baseViewHolder = (SuperViewHolder) holder;
            // bindItem with viewHelper runs only on a holder's first bind; later binds reuse it.
            if (!baseViewHolder.hasItem()) {
                baseViewHolder.bindItem(viewHelper);
            }
            // The position is stored before bindData so it is already current while the data is
            // bound.
            baseViewHolder.setPosition(position);

            Object item = getItem(position);
            baseViewHolder.bindData(item, payloads);
            baseViewHolder.rebind();


            // Every bound SuperViewHolder is remembered here until onViewRecycled removes it.
            if (null != attachedHolders) {
                if(!attachedHolders.contains(baseViewHolder)) {
                    attachedHolders.add(baseViewHolder);
                }
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Holders always leave attachedHolders; they get recycle() only while trackHolders is
        // true, and it starts false.
        attachedHolders.remove(holder);
        if (trackHolders) {
            if (holder instanceof Recyclable) {
                ((Recyclable) holder).recycle();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    /**
     * Removes the item at the swiped adapter position, then notifies whichever adapter the
     * RecyclerView currently holds. When this adapter sits inside another one, that outer adapter
     * receives the removal event.
     */
    @Override
    public void onItemSwiped(int position) {
        int fromIndex = position + 0;
        items.remove(fromIndex);

        if (recyclerView.getAdapter() != this) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            adapter.notifyItemRemoved(position);
        } else notifyItemRemoved(position);
    }

    /**
     * Swaps the two entries. Example: a move from 2 to 3 swaps items 2 and 3 and reports a move
     * from 2 to 3. Always returns true, which lets the drag continue.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        int from = fromPosition + 0;
        int to = toPosition + 0;
        Collections.swap(items, from, to);

        if (recyclerView.getAdapter() != this) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            adapter.notifyItemMoved(fromPosition, toPosition);
        } else notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    // =============================================================================================
    // helpers
    // =============================================================================================

    public List getItems() {
        return items;
    }

    private void ensureRegistry() {
        if (viewTypeRegistry == null) viewTypeRegistry = new ViewTypeRegistry();
    }


    /**
     * Generic holder with no added behaviour; its constructors forward to SuperViewHolder.
     */
    public static class BaseViewHolder<DATA> extends SuperViewHolder<DATA> {

        public BaseViewHolder() {

        }

        public BaseViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 兼容出错的ViewHolder
     */
    public static class EmptyHolder extends BaseViewHolder {
        /**
         * Created only in debuggable builds and null otherwise, which setData checks.
         */
        TextView textView;

        /**
         * Wraps an empty LinearLayout made from the application context, so in release builds the
         * holder shows nothing. In debuggable builds it adds a large white label on a randomly
         * tinted background so unmatched items stand out.
         */
        public EmptyHolder() {
            super(new LinearLayout(AppContext.getContext()));
            if (AppContext.isDebuggable()) {
                textView = new TextView(AppContext.getContext());
                textView.setBackgroundColor((int) (0xFFFF0000 / (Math.random() * 10)));
                ((ViewGroup) itemView).addView(textView);
                // addView with no params gives the label default layout params, which is why they
                // can be read and changed right after adding it.
                textView.getLayoutParams().height = 200;
                textView.getLayoutParams().width = 1080;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(50);
                textView.setTextColor(0xFFFFFFFF);
            }
        }

        @Override
        public void setData(Object data) {
            super.setData(data);

            if (textView != null) {
                // Shows the item's toString so the unmatched item can be identified on screen.
                textView.setText("empty data \n" + data);
            }
        }

        public BaseViewHolder createViewHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public SuperViewHolder create(ViewGroup parent) {
            return createViewHolder(parent);
        }
    }

    public interface ViewHolderBinder<VH> {
        void bind(VH data);
    }

    public interface HolderFactory<T extends SuperViewHolder> {
        T create(ViewGroup parent);
    }

    /**
     * Maps type names to integer ids, where each id is the name's hashCode, and maps ids to their
     * factories. Two names with equal hashCodes share one id, and the later factory replaces the
     * earlier one.
     */
    public static class ViewTypeRegistry {

        public final HashMap<Integer, Object> itemsByType = new HashMap<>();
        public final HashMap<String, Integer> typeIds = new HashMap<>();

        public void register(String type, Object binder) {
            typeIds.put(type, type.hashCode());
            itemsByType.put(typeIds.get(type), binder);
        }

        public Object getByType(int type) {
            return itemsByType.get(type);
        }

        /**
         * BaseModel items are looked up by their own view type name, other non-null items by class
         * name. Unregistered names and null data give -1. Example: an unregistered class makes
         * typeIds.get return null, which the last line turns into -1.
         */
        public Integer getViewType(Object data) {
            Integer viewType;
            if (data instanceof BaseModel) {
                viewType = typeIds.containsKey(((BaseModel) data).getViewType()) ? typeIds.get(((BaseModel) data).getViewType()) : -1;
            } else if (data != null) {
                viewType = typeIds.get(data.getClass().getName());
            } else {
                viewType = -1;
            }
            return viewType != null ? viewType : -1;
        }

        public Integer getTypeIdByName(String type) {
            return typeIds.containsKey(type) ? typeIds.get(type) : -1;
        }
    }


    /**
     * Picks a registered type name from each item and its position.
     */
    public interface ViewTypeResolver {
        String resolveViewType(Object data, Integer position);
    }

}
