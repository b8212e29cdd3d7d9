/*
 * Declares two form POSTs. One queries recommended products for a city, display position, account
 * and order, and adds a literal base_url header; the other fetches one page of tickets.
 */
package com.galvenix.shb.redesign.api;

import com.galvenix.shb.redesign.base.model.ResponseTickets;
import com.galvenix.shb.redesign.model.ResponseInterViewGoods;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface RecommendTicketApi {
    /**
     * @Description: 查询推荐商品
     */
    @FormUrlEncoded
    @POST("/appMgr/recommend/queryRecommendProduct")
    @Headers("base_url:appmgr_https")
    Observable<ResponseInterViewGoods> queryRecommendProduct(@Field("cityCode") String cityCode, @Field("displayPosition") int displayPosition, @Field("accountId") String accountId, @Field("orderId") String orderId, @Field("oauthCode") String oauthCode);


    /**
     * This call adds no base_url header; curPage and pageCount are ints sent as decimal text, e.g.
     * 2 as "2".
     */
    @FormUrlEncoded
    @POST("/appMgr/ticket/getTicketByInfo")
    Observable<ResponseTickets> getTicketByInfo(@Field("oauthCode") String oauthCode
            , @Field("productCode") String productCode
            , @Field("categoryCode") String categoryCode
            , @Field("cityCode") String cityCode
            , @Field("curPage") int curPage
            , @Field("pageCount") int pageCount);
}
