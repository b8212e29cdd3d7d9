package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MChangeCustomizationCount payload, with nothing else added.
 */
public class ResponseChangeCustomizationCount extends BaseResponse<MChangeCustomizationCount> {
}
