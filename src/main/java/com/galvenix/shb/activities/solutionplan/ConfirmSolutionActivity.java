/*
 * Shows ConfirmSolutionFragment as its only content, and start packs the chosen products, the
 * total and saved prices, the solution id and the product count into the launching intent.
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.ConfirmSolutionFragment;
import com.galvenix.shb.redesign.base.model.MSolutionProduct;

import java.io.Serializable;
import java.util.List;

public class ConfirmSolutionActivity extends EMBaseActivity {

    @Override
    public Fragment createContentFragment() {
        return new ConfirmSolutionFragment();
    }

    public static void start(Context context, List<MSolutionProduct> list, String totalPrice, String savePrice, String solutionId, String productNum) {
        Intent intent = new Intent(context, ConfirmSolutionActivity.class);
        // The list is cast to Serializable to fit into the intent, so the List passed in must
        // implement it, or the cast throws ClassCastException.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("savePrice", savePrice);
        intent.putExtra("solutionId", solutionId);
        intent.putExtra("productNum", productNum);
        context.startActivity(intent);
    }

}
