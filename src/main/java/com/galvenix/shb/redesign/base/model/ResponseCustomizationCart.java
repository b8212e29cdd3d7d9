package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MCustomizationCartData payload, adding no fields.
 */
public class ResponseCustomizationCart extends BaseResponse<MCustomizationCartData> {
}
