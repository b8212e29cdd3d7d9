package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MConfirmSolutionData payload, adding no fields.
 */
public class ResponseConfirmSolution extends BaseResponse<MConfirmSolutionData> {
}
