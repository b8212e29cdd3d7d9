/*
 * Response type that binds BaseResponse to MLinkeAgeData and declares no members of its own.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseWehatPayData extends BaseResponse<MLinkeAgeData> {
}
