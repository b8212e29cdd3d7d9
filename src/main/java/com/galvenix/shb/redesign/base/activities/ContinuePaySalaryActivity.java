/*
 * Opens the screen for continuing a salary payment on an existing order, passing the order id
 * under "order_id" and hosting a new ContinuePaySalaryFragment.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.ContinuePaySalaryFragment;

public class ContinuePaySalaryActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new ContinuePaySalaryFragment();
    }

    /**
     * A null orderID is still put, so the extra key exists with a null value.
     */
    public static void start(Context context, String orderID) {
        Intent intent = new Intent(context, ContinuePaySalaryActivity.class);
        intent.putExtra("order_id", orderID);
        context.startActivity(intent);
    }
}
