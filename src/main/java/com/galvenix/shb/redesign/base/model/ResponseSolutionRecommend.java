/*
 * Binds BaseResponse to MSolutionRecommendData as payload and adds no members.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseSolutionRecommend extends BaseResponse<MSolutionRecommendData> {
}
