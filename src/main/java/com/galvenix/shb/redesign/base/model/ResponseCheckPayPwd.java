package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse whose payload is a boxed Boolean, so the type admits null as well as true and
 * false.
 */
public class ResponseCheckPayPwd extends BaseResponse<Boolean>{
}
