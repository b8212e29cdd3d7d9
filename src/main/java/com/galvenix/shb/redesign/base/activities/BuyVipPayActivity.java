/*
 * Starts the VIP purchase payment screen hosting BuyVipPayFragment, calling showLoading(false)
 * before the fragment is returned.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.BuyVipPayFragment;

public class BuyVipPayActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        showLoading(false);
        return new BuyVipPayFragment();
    }

    /**
     * Level and price both travel as strings under "vipLevel" and "price", so any number parsing
     * is left to the code that reads them.
     */
    public static void start(Context context, String level ,String price) {
        Intent intent = new Intent(context, BuyVipPayActivity.class);
        intent.putExtra("vipLevel", level);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }
}
