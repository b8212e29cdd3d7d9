/*
 * Types BaseResponse with a list of MCityInfo, adding nothing else.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

public class ResponseCityList extends BaseResponse<List<MCityInfo>> {
}
