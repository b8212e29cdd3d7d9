/*
 * Declares Retrofit POSTs that fetch seckill products for a city page by page and the seckill
 * content for a user, each emitting the parsed model through an rx Observable.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponseSeckill;
import com.galvenix.shb.redesign.base.model.ResponseSeckillContent;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SeckillApi {

    /**查询秒杀商品*/
    @FormUrlEncoded
    @POST("/appMgr/FAProduct/querySeckillProductInfo")
    Observable<ResponseSeckill> querySeckillProducts(@Field("cityCode")String cityCode,
                                                @Field("activityStarting") int activityStarting,
                                                @Field("oauthCode") String oauthCode,
                                                @Field("pageCount") int pageCount,
                                                @Field("curPage") int curPage);

    /**
     * Sends only the oauth code; unlike querySeckillProducts it takes no city or paging fields.
     */
    @FormUrlEncoded
    @POST("/appMgr/FAProduct/seckillProductContent")
    Observable<ResponseSeckillContent> querySeckillContent(@Field("oauthCode") String oauthCode);
}
