/*
 * Hosts the gift-card selection screen. start launches it with no extras, and
 * createContentFragment returns a fresh SelectGiftCardFragment each call, so the fragment gets no
 * parameters from this activity's intent.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.SelectGiftCardFragment;

/**
 * 选择礼品卡
 */

public class SelectGiftCardActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new SelectGiftCardFragment();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectGiftCardActivity.class));
    }
}
