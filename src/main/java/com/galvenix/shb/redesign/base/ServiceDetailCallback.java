/*
 * Callback that receives a loaded common service detail response.
 */
package com.galvenix.shb.redesign.base;

import com.galvenix.shb.redesign.base.model.ResponseCommonServiceDetail;

public interface ServiceDetailCallback {
    void onServiceDetailLoaded(ResponseCommonServiceDetail response);
}
