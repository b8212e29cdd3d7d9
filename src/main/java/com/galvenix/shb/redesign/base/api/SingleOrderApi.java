/*
 * Declares Retrofit POSTs for placing a single-service order: setting up the order info for a
 * product and city, listing addresses, loading service times and creating a quick order.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponseAddressList;
import com.galvenix.shb.redesign.base.model.ResponseOrderID;
import com.galvenix.shb.redesign.base.model.ResponseSingleOrder;
import com.galvenix.shb.redesign.base.model.ResponseSingleOrderTime;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface SingleOrderApi {

    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/personnel/setSingleServiceOrderInfo")
    Observable<ResponseSingleOrder> setSingleServiceOrderInfo(@Field("productCode") String productCode,
                                                         @Field("cityCode") String cityCode,
                                                         @Field("oauthCode") String oauthCode
    );

    /**
     * Every map entry becomes a form field, with each value turned into a string by Retrofit; a
     * null key or value makes Retrofit throw instead of sending the request.
     */
    @FormUrlEncoded
    @POST("/appMgr/order/quick")
    Observable<ResponseOrderID> createQuickOrder(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/address/queryAddressN")
    Observable<ResponseAddressList> queryAddressList(@Field("oauthCode") String oauthCode,
                                                @Field("cityCode") String cityCode,
                                                @Field("productCode") String productCode);

    /**
     * Unlike the fixed-field calls, the server sees only the keys the caller puts in this map.
     */
    @FormUrlEncoded
    @POST("/appMgr/personnel/loadServiceTime")
    Observable<ResponseSingleOrderTime> loadServiceTime(@FieldMap Map<String, String> params);
}
