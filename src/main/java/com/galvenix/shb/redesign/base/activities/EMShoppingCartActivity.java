/*
 * Hosts an EMShoppingCartFragment as the content of the shopping cart screen. startShoppingCart
 * opens the screen with the city code stored under the key "cityCode".
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.EMShoppingCartFragment;

/**
 * 购物车
 */

public class EMShoppingCartActivity extends EMBaseActivity {

    @Override
    public Fragment createContentFragment() {
        return new EMShoppingCartFragment();
    }

    public static void startShoppingCart(Context context, String cityCode) {
        Intent intent = new Intent(context, EMShoppingCartActivity.class);
        // A null cityCode is stored as it is, and a reader gets null back just as if the extra
        // were missing.
        intent.putExtra("cityCode", cityCode);
        context.startActivity(intent);
    }
}
