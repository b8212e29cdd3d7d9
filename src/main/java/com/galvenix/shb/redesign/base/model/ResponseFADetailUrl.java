package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MFADetailUrl payload, adding no fields.
 */
public class ResponseFADetailUrl extends BaseResponse<MFADetailUrl> {
}
