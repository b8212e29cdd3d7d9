/*
 * An ItemTouchHelper callback that turns long-press drags and swipes into calls on a
 * DragAdapterCallback such as BaseRVAdapter. getMovementFlags stores the RecyclerView and sets
 * what can move: four-way drags without swipes in grids, and vertical drags with horizontal swipes
 * in other layouts. onMove forwards adapter positions for moves between items of the same view
 * type. onSwiped forwards the removed position using the stored RecyclerView. During a swipe the
 * row fades with its offset, and holders that implement DragStateListener are told when a drag or
 * swipe starts and ends.
 */
package com.galvenix.common.baseListView;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动删除刷新列表公用类
 */

public class DragHelper extends ItemTouchHelper.Callback {
    /**
     * onMove and onSwiped call this, and the no-argument constructor leaves it null.
     */
    private DragAdapterCallback callback;
    /**
     * Stored by getMovementFlags because onSwiped receives no RecyclerView of its own.
     */
    private RecyclerView attachedRecyclerView;

    public DragHelper() {
    }

    public DragHelper(DragAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        attachedRecyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return makeMovementFlags(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Items of different view types cannot trade places; returning false leaves both where
        // they are.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        callback.onItemMove(adapterPositionOf(recyclerView, source),
                adapterPositionOf(recyclerView, target));

        return true;
    }

    private int adapterPositionOf(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        callback.onItemSwiped(adapterPositionOf(attachedRecyclerView, viewHolder));
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // Example: a row 1080 px wide swiped 270 px gets alpha 0.75. dX is negative for
            // leftward swipes, hence abs.
            float opacity = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(opacity);
            // The default drawing is skipped for swipes, so the translation has to be applied
            // here.
            viewHolder.itemView.setTranslationX(dX);
        } else
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Fires for both drag and swipe selections. IDLE means the previous item was released,
        // which clearView handles.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DragStateListener)
                ((DragStateListener) viewHolder).onDragStart();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha that onChildDraw lowered, so a reused item view does not keep the
        // fade.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof DragStateListener)
            ((DragStateListener) viewHolder).onDragEnd();
    }

    public interface DragAdapterCallback {
        void onItemSwiped(int pos);

        boolean onItemMove(int fromPosition, int toPosition);
    }

    public interface DragStateListener {
        void onDragStart();

        void onDragEnd();
    }
}
