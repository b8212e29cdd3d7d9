// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout.OnLoadMoreListener): told when the layout starts loading more.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
