/*
 * Shows details of one card: start packs an MCardData under the "cardsBean" extra, and the base
 * activity gets a new CardDetailInfoFragment as its content.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.CardDetailInfoFragment;
import com.galvenix.shb.redesign.base.model.MCardData;

/**
 * 卡详情数据页面
 */
public class CardDetailInfoActivity extends EMBaseActivity {

    @Override
    public Fragment createContentFragment() {
        return new CardDetailInfoFragment();
    }

    /**
     * MCardData must be Serializable or Parcelable for this putExtra call to compile, and the
     * context should be an Activity because no new-task flag is added.
     */
    public static void start(Context context, MCardData cardsBean) {
        Intent intent = new Intent(context, CardDetailInfoActivity.class);
        intent.putExtra("cardsBean", cardsBean);
        context.startActivity(intent);
    }
}
