/*
 * Retrofit declaration of a single call that posts a product code, a category code and an integer
 * source as form fields, with the base_url:appmgr_https header, and returns an Observable of
 * ResponseAllCityWithGroup.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponseAllCityWithGroup;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface CityService {
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/city/queryCity")
    Observable<ResponseAllCityWithGroup> queryCity(@Field("productCode") String
                                                           productCode, @Field("categoryCode")
                                                           String categoryCode, @Field
                                                           ("source") int source);
}
