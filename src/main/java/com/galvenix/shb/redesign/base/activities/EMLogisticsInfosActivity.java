/*
 * Hosts an EMLogisticsInfoFragment as the content of a logistics information screen.
 * startLogisticsInfos opens the screen with the order id stored under the key "order_id".
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.EMLogisticsInfoFragment;

/**
 * 物流信息activity
 */

public class EMLogisticsInfosActivity extends EMBaseActivity {

    @Override
    public Fragment createContentFragment() {
        return new EMLogisticsInfoFragment();
    }

    public static void startLogisticsInfos(Context context, String orderId) {
        Intent intent = new Intent(context, EMLogisticsInfosActivity.class);
        // A null orderId is stored as it is, and a reader gets null back just as if the extra were
        // missing.
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }
}
