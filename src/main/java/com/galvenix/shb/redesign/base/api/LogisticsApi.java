/*
 * Declares a Retrofit call that posts an order id and oauth code as form fields to the logistics
 * endpoint, adds a static base_url header, and emits the parsed ResponseLogisticsData.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponseLogisticsData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface LogisticsApi {

    /**
     * 快递信息接口
     */
    @Headers("base_url:appmgr_https")
    @FormUrlEncoded
    @POST("/appMgr/order/logistics")
    Observable<ResponseLogisticsData> queryLogistics(@Field("id") String orderId,
                                                    @Field("oauthCode") String oauthCode);

}
