/*
 * An item decoration that reserves a gap after each item and paints it. getItemOffsets adds size
 * pixels below each child in a vertical list, or to its right in a horizontal one, and onDraw
 * fills exactly that gap with the paint colour. Any orientation value other than VERTICAL is
 * treated as horizontal.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: 每项后留 size 像素并涂上 color; margin 为分割线两端留白 (横向列表时为上下留白).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final int margin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * margin defaults to 0, so the line spans the full padded width.
     */
    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        this(context, orientation, size, color, 0);
    }

    public RecyclerViewDivider(Context context, int orientation, int size, int color, int margin) {
        this.orientation = orientation;
        this.size = size;
        this.margin = margin;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets a gap too, so a line is also drawn after it.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently attached to the RecyclerView are looped over.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The gap starts just past the child's bottom margin, where the offset was
                // reserved. For example, child bottom 200, bottomMargin 8 and size 2 give a band
                // from y 208 to 210.
                int top = child.getBottom() + lp.bottomMargin;
                // Horizontally the band runs from left padding plus margin to width minus right
                // padding minus margin. For example, width 1080, no padding and margin 30 give 30
                // to 1050.
                c.drawRect(parent.getPaddingLeft() + margin, top, parent.getWidth() - parent.getPaddingRight() - margin, top + size, paint);
            } else {
                // The same layout turned sideways: the band starts past the right margin, and
                // margin trims its top and bottom.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + margin, left + size, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}
