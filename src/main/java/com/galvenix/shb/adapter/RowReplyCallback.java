package com.galvenix.shb.adapter;

import org.xutils.common.Callback;

/**
 * The reply to one row's delete request, handed on to the adapter's shared callback. Before
 * onSuccess is handed on, locate stores the row's current index where the shared callback reads
 * it, so each reply removes its own row even when another delete went out first. A row no longer
 * listed is skipped.
 */
abstract class RowReplyCallback implements Callback.CommonCallback<String> {
    private final Callback.CommonCallback<String> shared;

    RowReplyCallback(Callback.CommonCallback<String> shared) {
        this.shared = shared;
    }

    /** Stores and returns the row's current index, negative when it is gone. */
    abstract int locate();

    @Override
    public void onSuccess(String result) {
        if (locate() >= 0) {
            shared.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        shared.onError(ex, isOnCallback);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        shared.onCancelled(cex);
    }

    @Override
    public void onFinished() {
        shared.onFinished();
    }
}
