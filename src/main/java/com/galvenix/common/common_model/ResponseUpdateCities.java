/*
 * Typed response wrapper whose payload is an MUpdateCitiesData.
 */
package com.galvenix.common.common_model;

public class ResponseUpdateCities extends BaseResponse<MUpdateCitiesData> {

}
