/*
 * Opens a payment screen for the other part of an order, putting the amount, account id, order id
 * and order type into the launch intent as extras for the hosted TheOtherPartPayFragment. Back
 * presses are routed by the order_type extra. Some types return to a tab of the main screen, one
 * reopens the solution order list, others just close, and any other value uses the default back
 * handling.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.redesign.base.fragments.TheOtherPartPayFragment;

public class TheOtherPartPayActivity extends EMBaseActivity {
    /**
     * Static; holds the value the most recent start call stored. onBackPressed reads the extra in
     * this instance's intent instead.
     */
    private static int orderType;

    @Override
    public Fragment createContentFragment() {
        return new TheOtherPartPayFragment();
    }

    public static void start(Context context, String otherMoney, String accountId, String orderId, int orderType) {
        // Stored before the launch; back handling reads the order_type extra of the intent.
        TheOtherPartPayActivity.orderType = orderType;
        Intent intent = new Intent(context, TheOtherPartPayActivity.class);
        intent.putExtra("other_money", otherMoney);
        intent.putExtra("account_id", accountId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // A missing extra yields 0, which matches no case and falls to the default branch.
        switch (getIntent().getIntExtra("order_type", 0)) {
            case 1000:
            case 1001:
            case 1003:{
                returnToMainTab();
            }
            break;
            case 1004:{
                // Opens the order list first and then finishes, so back leads to that list instead
                // of the screen that launched this one.
                SolutionOrderListActivity.start(getActivity());
                finish();
            }
            break;

            case 1005:
            case 1006:
            case 1007:
            case 1008:
            case 1009: {
               finish();
            }
            break;

            default:
                super.onBackPressed();
                break;
        }

    }

    /**
     * Selects tab 2 only when a main screen instance exists, and finishes either way.
     */
    private void returnToMainTab() {
        if (MainActivity.getInstance() != null) {

            MainActivity.getInstance().selectTab(2);
        }
        finish();
    }
}
