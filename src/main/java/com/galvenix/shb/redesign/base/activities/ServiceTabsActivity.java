/*
 * Hosts the service tabs screen for one category. start stores the category code in the intent
 * under "categoryCode", and createContentFragment returns a new ServiceTabsFragment with no
 * arguments, so the code is reachable only through the activity's intent.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.fragment.ServiceTabsFragment;

/**
 * 服务Tabs
 */

public class ServiceTabsActivity extends EMBaseActivity {

    public static void start(Context context,String categoryCode) {
        Intent intent = new Intent(context, ServiceTabsActivity.class);
        intent.putExtra("categoryCode",categoryCode);
        context.startActivity(intent);
    }

    @Override
    public Fragment createContentFragment() {
        return new ServiceTabsFragment();
    }
}
