package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MComment payload, adding no fields.
 */
public class ResponseComment extends BaseResponse<MComment> {
}
