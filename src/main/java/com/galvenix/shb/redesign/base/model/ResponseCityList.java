package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

/**
 * Typed BaseResponse whose payload is a list of MCityData entries.
 */
public class ResponseCityList extends BaseResponse<List<MCityData>>{
}
