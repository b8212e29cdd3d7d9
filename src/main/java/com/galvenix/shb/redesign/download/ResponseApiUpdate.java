/*
 * Types the update-check response as a BaseResponse whose data payload is an MUpdateData.
 */
package com.galvenix.shb.redesign.download;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseApiUpdate extends BaseResponse<MUpdateData> {
}
