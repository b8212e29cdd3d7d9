package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MAdStartPage as its payload, adding nothing else.
 */
public class ResponseAd extends BaseResponse<MAdStartPage> {
}
