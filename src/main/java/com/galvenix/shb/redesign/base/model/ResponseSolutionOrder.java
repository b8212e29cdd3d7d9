/*
 * Types the BaseResponse payload as a plain String; adds no members.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseSolutionOrder extends BaseResponse<String> {
}
