package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

/**
 * Typed BaseResponse whose payload is a list of MCityDataWithGroup.
 */
public class ResponseAllCityWithGroup extends BaseResponse<List<MCityDataWithGroup>> {

}
