/*
 * Hosts a CustomizationDetailFragment as the content of this screen. startCustomizationDetail
 * opens the screen with the chosen customization product stored in the intent under the key
 * "customizationProduct".
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.CustomizationDetailFragment;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;

/**
 * 定制类详情Activity
 */

public class CustomizationDetailActivity extends EMBaseActivity {

    @Override
    public Fragment createContentFragment() {
        return new CustomizationDetailFragment();
    }

    /**
     * 定制类详情
     *
     * @param context           上下文
     * @param customizationProduct 定制类产品详情
     */
    public static void startCustomizationDetail(Context context, MCustomizationProduct customizationProduct) {
        Intent intent = new Intent(context, CustomizationDetailActivity.class);
        // putExtra only takes an object that is Parcelable or Serializable, so
        // MCustomizationProduct is one of these.
        intent.putExtra("customizationProduct", customizationProduct);
        context.startActivity(intent);
    }

}
