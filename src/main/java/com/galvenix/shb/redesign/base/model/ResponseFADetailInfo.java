package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MFADetailInfo payload, adding no fields.
 */
public class ResponseFADetailInfo extends BaseResponse<MFADetailInfo> {
}
