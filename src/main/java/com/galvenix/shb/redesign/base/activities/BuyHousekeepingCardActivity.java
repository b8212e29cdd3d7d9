/*
 * Opens the screen for buying one housekeeping card, with BuyHousekeepingCardFragment as its
 * content and the chosen card plus its introduction text passed as extras.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.bean.CardsBean;
import com.galvenix.shb.redesign.base.fragments.BuyHousekeepingCardFragment;

public class BuyHousekeepingCardActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new BuyHousekeepingCardFragment();
    }

    /**
     * The card goes under "giftCard" and the text under "introduce". No showLoading call is made
     * before the fragment is created, unlike the payment screens.
     */
    public static void start(Context context, CardsBean cardsBean, String giftIntroduce) {
        Intent intent = new Intent(context, BuyHousekeepingCardActivity.class);
        intent.putExtra("giftCard", cardsBean);
        intent.putExtra("introduce", giftIntroduce);
        context.startActivity(intent);
    }
}
