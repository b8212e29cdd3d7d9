/*
 * Binds BaseResponse to MFaProductData as payload and adds no members.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseQueryFaOrder extends BaseResponse<MFaProductData> {
}
