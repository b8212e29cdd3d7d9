/*
 * Starts the gift card payment screen with a phone string, a CardsBean and a
 * GiftOrderInfo.GiftOrder stored under "phone", "cardBean" and "order". The hosted
 * BuyGiftCardPayFragment is created after a showLoading(false) call.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.bean.CardsBean;
import com.galvenix.shb.bean.GiftOrderInfo;
import com.galvenix.shb.redesign.base.fragments.BuyGiftCardPayFragment;

public class BuyGiftCardPayActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        showLoading(false);
        return new BuyGiftCardPayFragment();
    }

    /**
     * Both bean arguments must be Serializable or Parcelable for putExtra to accept them, and a
     * null phone is stored as a null extra rather than left out.
     */
    public static void start(Context context, String phone, CardsBean cardBean, GiftOrderInfo.GiftOrder giftOrder) {
        Intent intent = new Intent(context, BuyGiftCardPayActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("cardBean", cardBean);
        intent.putExtra("order", giftOrder);
        context.startActivity(intent);
    }
}
