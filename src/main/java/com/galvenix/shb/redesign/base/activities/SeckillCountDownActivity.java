/*
 * Hosts the flash-sale countdown screen. start launches it with no extras, and
 * createContentFragment hands the base activity a new SeckillTabFragment each time it is called,
 * so the fragment receives no launch data from here.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.SeckillTabFragment;

/**
 * 抢购-秒杀
 */

public class SeckillCountDownActivity extends EMBaseActivity {

    @Override
    public Fragment createContentFragment() {
        return new SeckillTabFragment();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeckillCountDownActivity.class));
    }
}
