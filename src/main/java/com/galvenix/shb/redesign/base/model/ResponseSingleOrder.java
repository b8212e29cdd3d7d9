/*
 * Binds BaseResponse to MSingleOrderProductData as payload and adds no members.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseSingleOrder extends BaseResponse<MSingleOrderProductData> {
}
