/*
 * Binds BaseResponse to MServiceCatogoryData as payload and adds no members.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseServiceCategoryData extends BaseResponse<MServiceCatogoryData> {
}
