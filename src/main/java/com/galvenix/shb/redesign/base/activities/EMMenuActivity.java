package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.fragments.EMMenuFragment;

/**
 * Menu界面
 */

public class EMMenuActivity extends EMBaseActivity {

    @Override
    public Fragment createContentFragment() {
        return new EMMenuFragment();
    }

    @Override
    protected void onPreCreate() {
        // Fades in on open; the paired fade-out is set when the activity finishes.
        overridePendingTransition(R.anim.fast_fade_in, 0);
    }

    @Override
    protected void onActivityFinish() {
        overridePendingTransition(0, R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen while a content fragment exists. An EMMenuFragment gets
        // closeWithAnimation, and any other fragment type ignores back. The default handling runs only
        // with no fragment.
        if (getContentFragment() != null) {
            if (getContentFragment() instanceof EMMenuFragment) {

                ((EMMenuFragment) getContentFragment()).closeWithAnimation();
            }
        } else {
            super.onBackPressed();
        }
    }

    public static void startMenu(Context context) {
        context.startActivity(new Intent(context, EMMenuActivity.class));
    }
}
