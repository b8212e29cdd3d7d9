/*
 * Lists a card's expense records in full. start stores the key both in the Intent and in a static
 * field, and createContentFragment gives the list fragment whichever one is present, along with
 * mode 100.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.CardExpendseRecordListFragment;

public class CardMoreExpendseActivity extends EMBaseActivity {
    /**
     * Last value stored by start(); the value passed in the Intent takes precedence.
     */
    private static String expenseKeyword;

    private static final String EXTRA_EXPENSE_KEYWORD = "extra_expense_keyword";

    @Override
    public Fragment createContentFragment() {
        CardExpendseRecordListFragment fragment = new CardExpendseRecordListFragment();
        // getStringExtra returns null when the extra is absent or start was given null. For
        // example, start(ctx, "k1") yields "k1" here, while a null key falls back to the static
        // value, which that same call also set to null.
        String key = getIntent().getStringExtra(EXTRA_EXPENSE_KEYWORD);
        fragment.setCardId(key != null ? key : expenseKeyword);
        fragment.setMode(100);

        return fragment;
    }

    /**
     * The static field is shared by every instance, so each later start call overwrites it.
     */
    public static void start(Context context, String expenseKey) {
        expenseKeyword = expenseKey;
        Intent intent = new Intent(context, CardMoreExpendseActivity.class);
        intent.putExtra(EXTRA_EXPENSE_KEYWORD, expenseKey);
        context.startActivity(intent);
    }
}
