/*
 * Lets a RecyclerView stop scrolling vertically at run time. setScrollEnabled sets a flag that
 * canScrollVertically checks on every query.
 */
package com.galvenix.shb.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 纵向 LinearLayoutManager, setScrollEnabled(false) 后列表自身不再滚动 (嵌在可滚动页面里时用).
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold. With the flag off, vertical scrolling is refused, and a horizontal
        // orientation still gets false from the parent whatever the flag says.
        return scrollEnabled && super.canScrollVertically();
    }
}
