/*
 * Hosts the salary-detail list screen for one order. start puts the order id into the launch
 * intent under "order_id", and createContentFragment supplies a new OrderDetailSalaryListFragment
 * built without arguments, so the id travels only in the activity's intent.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.OrderDetailSalaryListFragment;

/**
 * 薪资明细
 */

public class OrderDetailSalaryActivity extends EMBaseActivity {


    @Override
    public Fragment createContentFragment() {
        return new OrderDetailSalaryListFragment();
    }

    public static void start(Context context,String orderId) {
        Intent intent = new Intent(context, OrderDetailSalaryActivity.class);
        intent.putExtra("order_id",orderId);
        context.startActivity(intent);
    }

}
