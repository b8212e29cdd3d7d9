/*
 * Declares three form POSTs, each adding a literal base_url header: a VIP price list and VIP info,
 * both keyed by channel and levels, and a level lookup by city code and channel.
 */
package com.galvenix.shb.redesign.api;

import com.galvenix.shb.redesign.model.ResponseQueryLevel;
import com.galvenix.shb.redesign.model.ResponseQueryVipInfo;
import com.galvenix.shb.redesign.model.ResponseVipPriceList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface VipApi {

    /*
    vip商品列表
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/vip/vipPriceList")
    Observable<ResponseVipPriceList> queryVipPriceList(@Field("channel") String channel, @Field("levels") String levels);

    /**
     * Sends the same two fields as queryVipPriceList to a different path; levels is one string, so
     * several levels travel encoded in it.
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/vip/queryVipInfo")
    Observable<ResponseQueryVipInfo> queryVipInfo(@Field("channel") String channel, @Field("levels") String levels);

    /*
    根据城市编码查询等级
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/cityHierarchy/queryLevevByCityCode")
    Observable<ResponseQueryLevel> queryLevelByCityCode(@Field("cityCode") String cityCode, @Field("channel") String channel);
}
