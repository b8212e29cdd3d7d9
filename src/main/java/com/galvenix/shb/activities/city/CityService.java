/*
 * Retrofit interface for city data. Each method posts one form-encoded field and returns an RxJava
 * Observable of the parsed response, with a base_url header naming the host group.
 */
package com.galvenix.shb.activities.city;

import com.galvenix.shb.bean.ResponseCityCodeByName;
import com.galvenix.shb.bean.ResponseCityList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface CityService {

    /**
     * 获取全城的城市列表
     */
    @POST("/appMgr/category/queryALLCity")
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    Observable<ResponseCityList> queryAllCities(@Field("test") String body);

    /**
     * 通过城市名称获取该城市的信息
     */
    @POST("/appMgr/city/loadCityByCityname")
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    Observable<ResponseCityCodeByName> loadCityByName(@Field("name") String body);

}
