/*
 * Hosts a tabbed order list screen. start passes the initial page index ("currentPage") and a
 * caller label ("source") as intent extras, and createContentFragment returns a new, argument-free
 * OrderTabListFragment, so those values are available only from the activity's intent.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.fragment.OrderTabListFragment;

/**
 * 订单列表 - （计划外、周期预约）
 */

public class OrderListTabActivity extends EMBaseActivity {
    public static void start(Context context,int currentPage,String source) {
        Intent intent = new Intent(context, OrderListTabActivity.class);
        intent.putExtra("currentPage",currentPage);
        intent.putExtra("source",source);
        context.startActivity(intent);
    }

    @Override
    public Fragment createContentFragment() {
        return new OrderTabListFragment();
    }


}
