/*
 * Hosts the detail screen for one solution. start puts the id into the launch intent under
 * "solutionId", and createContentFragment returns a new SolutionDetailFragment built without
 * arguments, so the id reaches the screen only through that intent.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.SolutionDetailFragment;

/**
 * 解决方案
 */

public class SolutionDetailActivity extends EMBaseActivity {

    public static void start(Context context,String solutionId) {
        Intent intent = new Intent(context,SolutionDetailActivity.class);
        intent.putExtra("solutionId",solutionId);
        context.startActivity(intent);
    }

    @Override
    public Fragment createContentFragment() {
        return new SolutionDetailFragment();
    }
}
