/*
 * Types the BaseResponse payload as a list of MSolutionData; adds nothing.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

public class ResponseRecommendList extends BaseResponse<List<MSolutionData>> {
}
