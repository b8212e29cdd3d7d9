/*
 * Lets subclasses react to selection by overriding onItemSelected and onItemUnselected. The
 * onSelected and onUnselected overrides forward to them with the same position and view.
 */
package com.galvenix.shb.redesign.widget.tagflow;

import android.view.View;

import java.util.List;

/**
 * TagFlowAdapter 的另一种写法：onItemSelected / onItemUnselected
 */
public abstract class TagAdapter<T> extends TagFlowAdapter<T> {

    public TagAdapter(List<T> datas) {
        super(datas);
    }

    public void onItemSelected(int position, View rootView) {
    }

    public void onItemUnselected(int position, View rootView) {
    }

    /**
     * A subclass that overrides onSelected itself bypasses onItemSelected.
     */
    @Override
    public void onSelected(int position, View view) {
        onItemSelected(position, view);
    }

    @Override
    public void onUnselected(int position, View view) {
        onItemUnselected(position, view);
    }
}
