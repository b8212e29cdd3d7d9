/*
 * Opens a screen whose only content is an AboutUsListImageFragment. start builds an explicit
 * Intent with no extras, and createContentFragment hands the base activity a new fragment on each
 * call.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.AboutUsListImageFragment;

public class AboutUsActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new AboutUsListImageFragment();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
}
