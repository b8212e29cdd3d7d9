/*
 * Single-selection tag strip. setAdapter builds one child per adapter item and wires each child's
 * click to toggle. selected holds the chosen index, or -1 when nothing is chosen. Every change
 * goes through toggle, which calls the adapter's onUnselected for the old tag before onSelected
 * for the new one.
 */
package com.galvenix.shb.redesign.widget.tagflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可选择的标签流式布局：一次选中一个标签，点击另一个标签时取消原来的，再点已选中的标签取消选择
 */
public class TagFlowLayout extends FlowLayout {
    private TagFlowAdapter adapter;
    private int selected = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagFlowAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        // Reset because the old children are gone. No onUnselected call is made for them.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(view);
        }
        // Applies positions stored by setSelectedPositions before this adapter was attached.
        selectPositions(adapter.getSelectedPositions());
    }

    void selectPositions(int[] positions) {
        for (int p : positions) {
            // Out-of-range and already-selected positions are skipped, so this never deselects
            // anything. With {1, 3}, tag 1 is selected, then 3 replaces it, leaving only 3.
            if (p >= 0 && p < getChildCount() && p != selected) {
                toggle(p);
            }
        }
    }

    private void toggle(int position) {
        if (selected == position) {
            selected = -1;
            // The child index equals the adapter position because setAdapter adds exactly one
            // child per item, in order.
            adapter.onUnselected(position, getChildAt(position));
            return;
        }
        if (selected != -1) {
            int old = selected;
            selected = -1;
            adapter.onUnselected(old, getChildAt(old));
        }
        selected = position;
        adapter.onSelected(position, getChildAt(position));
    }
}
