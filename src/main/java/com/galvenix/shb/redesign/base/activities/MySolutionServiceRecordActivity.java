/*
 * Opens a screen whose content is the service record list fragment from createContentFragment,
 * with the solution id carried in the starting intent.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.MySolutionServiceRecordFragment;

/**
 * 我的原方案——服务记录列表
 */
public class MySolutionServiceRecordActivity extends EMBaseActivity{

    @Override
    public Fragment createContentFragment() {
        // The fragment is created without arguments, and this activity never reads the extra
        // itself.
        return new MySolutionServiceRecordFragment();
    }

    //-------Public Start--------------
    public static void startMySolutionServiceRecord(Context context,String solutionId){
        Intent intent = new Intent(context, MySolutionServiceRecordActivity.class);
        // The extra is stored under the key "solutionId", and anything reading this intent must
        // use exactly that key.
        intent.putExtra("solutionId", solutionId);
        context.startActivity(intent);
    }
    //-------Public End--------------
}
