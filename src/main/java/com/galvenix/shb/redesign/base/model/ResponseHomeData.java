/*
 * Types the BaseResponse payload as MHomeData and declares nothing else.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseHomeData extends BaseResponse<MHomeData> {
}
