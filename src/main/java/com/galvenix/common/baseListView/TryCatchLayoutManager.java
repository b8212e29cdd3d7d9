/*
 * Linear RecyclerView layout whose child layout pass catches IndexOutOfBoundsException and logs
 * it, instead of letting it propagate out of the layout.
 */
package com.galvenix.common.baseListView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager that logs the RecyclerView inconsistency exception instead of crashing.
 */
public class TryCatchLayoutManager extends LinearLayoutManager {

    public TryCatchLayoutManager(Context context) {
        super(context);
    }

    public TryCatchLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TryCatchLayoutManager", "onLayoutChildren", e);
        }
    }
}
