/*
 * Fills a flow layout with one child per adapter item and rebuilds all children whenever the
 * adapter reports a change. setAdapter moves the DataSetObserver from the old adapter to the new
 * one and loads at once. Each tag's click handler first toggles the tag's selected state when
 * tagCheckedMode is non-zero, then reports the layout, the tag view and its position to the
 * listener.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.galvenix.shb.redesign.widget.tagflow.FlowLayout;
import com.galvenix.shb.tools.OnFlowTagClickListener;

/**
 * 标签流式布局：标签 View 来自 ListAdapter，数据变化时重建；点击标签通知 OnFlowTagClickListener。
 * checkedMode 0 表示标签不可选中，只响应点击
 */
public class FlowTagLayout extends FlowLayout {
    private ListAdapter adapter;
    private OnFlowTagClickListener onTagClickListener;
    private int tagCheckedMode;
    /**
     * A single observer instance is kept so it can be unregistered from the adapter it was
     * registered on.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnFlowTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTagCheckedMode(int tagCheckedMode) {
        this.tagCheckedMode = tagCheckedMode;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // adapter must be non-null here. Unregistering first means a replaced adapter no longer
        // rebuilds this layout.
        adapter.registerDataSetObserver(observer);
        reload();
    }

    private void reload() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so each reload asks the adapter for a fresh view per item.
            final View view = adapter.getView(i, null, this);
            // The index is copied into a final local because the anonymous listener captures it,
            // and view is captured the same way.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any non-zero mode toggles selection, so tapping a tag twice returns it to
                    // unselected. Mode 0 leaves selection as it is.
                    if (tagCheckedMode != 0) {
                        view.setSelected(!view.isSelected());
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(FlowTagLayout.this, view, position);
                    }
                }
            });
            addView(view);
        }
    }
}
