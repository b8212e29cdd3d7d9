package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.CardExpendseRecordListFragment;

public class CardMoreExpendseActivity extends EMBaseActivity {
    /**
     * Passed from start() to createContentFragment() through a static field rather than the
     * Intent, so it holds whatever start() stored last.
     */
    private static String expenseKeyword;

    @Override
    public Fragment createContentFragment() {
        CardExpendseRecordListFragment fragment = new CardExpendseRecordListFragment();
        fragment.setCardId(expenseKeyword);
        fragment.setMode(100);

        return fragment;
    }

    public static void start(Context context, String expenseKey) {
        // Must be stored before startActivity so the new screen's fragment picks it up.
        expenseKeyword = expenseKey;
        Intent intent = new Intent(context, CardMoreExpendseActivity.class);
        context.startActivity(intent);
    }
}
