package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MCustomizationDetail payload, adding no fields.
 */
public class ResponseCustomizationDetail extends BaseResponse<MCustomizationDetail> {
}
