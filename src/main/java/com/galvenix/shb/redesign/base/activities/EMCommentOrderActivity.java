/*
 * Hosts an EMCommentFragment as the content of an order-comment screen. startCommentOrder opens
 * the screen with the order id stored under the key "order_id".
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.EMCommentFragment;

/**
 * 订单评论界面
 */

public class EMCommentOrderActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new EMCommentFragment();
    }

    public static void startCommentOrder(Context context, String orderId) {
        Intent intent = new Intent(context, EMCommentOrderActivity.class);
        // A null orderId is stored as it is, and a reader gets null back just as if the extra were
        // missing.
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }
}
