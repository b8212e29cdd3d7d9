// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeTrigger): the steps SwipeToLoadLayout
// reports to its header and footer views, in the order onPrepare, onMove, onRelease, onComplete, onReset.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    /** y: how far the view is pulled out, positive for the header and negative for the footer. */
    void onMove(int y, boolean isComplete);

    void onRelease();

    void onComplete();

    void onReset();
}
