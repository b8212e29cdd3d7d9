/*
 * Opens a screen whose whole content is the recommendation list fragment returned by
 * createContentFragment. The static starter launches it from any context with no extras.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.HouseKeepingRecommendListFragment;

/**
 * 家政服务——推荐页列表
 */
public class HouseKeepingRecommendActivity extends EMBaseActivity{

    @Override
    public Fragment createContentFragment() {
        // Each call returns a new fragment that holds no state from an earlier one.
        return new HouseKeepingRecommendListFragment();
    }

    //-------Public Start--------------
    public static void startHouseKeepingRecommend(Context context){
        context.startActivity(new Intent(context, HouseKeepingRecommendActivity.class));
    }
    //-------Public End--------------
}
