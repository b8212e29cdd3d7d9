/*
 * Retrofit description of the city list request: a form-encoded POST that sends the client's city
 * data version and emits the parsed ResponseUpdateCities as an Rx Observable.
 */
package com.galvenix.common.utils;

import com.galvenix.common.common_model.ResponseUpdateCities;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface CityApi {

    @FormUrlEncoded
    @POST("/appMgr/city/queryChina")
    @Headers("base_url:appmgr_https")
    Observable<ResponseUpdateCities> fetchCities(@Field("cityVersion") String cityVersion);
}
