/*
 * Hosts the solution order list screen: the base activity asks createContentFragment for its
 * content, which returns a new SolutionOrderListFragment, and the static start method launches the
 * activity from any context.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.SolutionOrderListFragment;

public class SolutionOrderListActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new SolutionOrderListFragment();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SolutionOrderListActivity.class);
        context.startActivity(intent);
    }


}
