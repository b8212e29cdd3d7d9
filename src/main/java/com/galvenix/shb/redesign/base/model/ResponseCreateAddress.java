package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MCreateAddressData payload, adding no fields.
 */
public class ResponseCreateAddress extends BaseResponse<MCreateAddressData> {
}
