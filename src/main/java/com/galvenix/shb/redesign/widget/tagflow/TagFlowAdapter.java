/*
 * Supplies tag views and selection callbacks to TagFlowLayout. The layout sets the layout field
 * when the adapter is attached and reads the stored positions at that point.
 */
package com.galvenix.shb.redesign.widget.tagflow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据：getView 给出每个标签的 View，onSelected / onUnselected 在标签选中、取消时调用
 */
public abstract class TagFlowAdapter<T> {
    private final List<T> datas;
    private int[] selectedPositions = new int[0];
    TagFlowLayout layout;

    public TagFlowAdapter(List<T> datas) {
        // The list is kept by reference. The layout builds its views only in setAdapter, so
        // changes to the list need another setAdapter call to appear.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }

    /** 选中这些位置的标签（布局已设置时立即生效） */
    public void setSelectedPositions(int... positions) {
        // Positions are stored even before attachment, so setAdapter can apply them later. Calling
        // with no arguments stores an empty array.
        selectedPositions = positions;
        if (layout != null) {
            layout.selectPositions(positions);
        }
    }

    int[] getSelectedPositions() {
        return selectedPositions;
    }
}
