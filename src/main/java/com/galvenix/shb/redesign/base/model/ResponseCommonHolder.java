package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MCommonHolderData payload, adding no fields.
 */
public class ResponseCommonHolder extends BaseResponse<MCommonHolderData> {
}
