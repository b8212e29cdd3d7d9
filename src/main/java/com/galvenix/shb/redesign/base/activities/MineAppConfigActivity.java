/*
 * Opens a screen whose content is the settings fragment from createContentFragment.
 * startMineAppConfig launches it from any context with no extras.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.MineAppConfigFragment;

/**
 * 我的——应用设置
 */
public class MineAppConfigActivity extends EMBaseActivity{

    @Override
    public Fragment createContentFragment() {
        // A new fragment instance is created on every call.
        return new MineAppConfigFragment();
    }

    //-------Public Start--------------
    public static void startMineAppConfig(Context context){
        context.startActivity(new Intent(context, MineAppConfigActivity.class));
    }
    //-------Public End--------------
}
