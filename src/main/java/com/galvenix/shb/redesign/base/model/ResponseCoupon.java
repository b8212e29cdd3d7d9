package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MCouponData payload, adding no fields.
 */
public class ResponseCoupon extends BaseResponse<MCouponData> {
}
