/*
 * Checks an address id against the default address saved as JSON in preferences, parsing that JSON
 * with Gson on every call.
 */
package com.galvenix.shb.tools;

import android.text.TextUtils;

import com.galvenix.common.utils.PrefsHelper;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.redesign.base.activities.QuickContinueSingleOrderActivity;
import com.google.gson.Gson;

/**
 * 本地保存的默认地址
 */
public class AddressUtils {

    /**
     * 地址 id 是否为本地保存的默认地址（QuickContinueSingleOrderActivity.addressBeanKey）
     */
    public static boolean isDefaultAddress(String addressId) {
        String json = PrefsHelper.getInstance().getString(QuickContinueSingleOrderActivity.addressBeanKey, "");
        // No saved JSON or a null id both mean the address is not the default.
        if (TextUtils.isEmpty(json) || addressId == null) {
            return false;
        }
        MAddressBean bean = new Gson().fromJson(json, MAddressBean.class);
        // Uses exact, case-sensitive equality with the saved bean's id, so a null saved id never
        // matches.
        return bean != null && addressId.equals(bean.getId());
    }
}
