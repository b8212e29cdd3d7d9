/*
 * Launches a screen hosting AccountBalancePayFragment and passes one recharge entry under the
 * "data" extra. createContentFragment calls showLoading(false) before returning a fresh fragment.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.bean.RechargeInfo;
import com.galvenix.shb.redesign.base.fragments.AccountBalancePayFragment;

public class AccountBalancePayActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        showLoading(false);
        return new AccountBalancePayFragment();
    }

    /**
     * RechargeInfo.DataEntity must be Serializable or Parcelable for this putExtra overload to
     * compile, and a null entry is still stored under the key.
     */
    public static void start(Context context, RechargeInfo.DataEntity data) {
        Intent intent = new Intent(context, AccountBalancePayActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
}
