// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeRefreshTrigger): a header told when refreshing starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
