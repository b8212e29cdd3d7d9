/*
 * Retrofit declarations for gift cards and tickets: listing and counting the usable tickets and
 * cards for a product list, querying cards by city, paging a card's spending records, and fetching
 * the in-app pay setup for an order. Every call posts form-encoded fields and returns an RxJava
 * Observable. Several calls add a base_url header with the value appmgr_https; the rest send none.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.bean.ResponseGiftCard;
import com.galvenix.shb.redesign.base.model.ResponseCardData;
import com.galvenix.shb.redesign.base.model.ResponseCardExpendseRecord;
import com.galvenix.shb.redesign.base.model.ResponseCommonHolder;
import com.galvenix.shb.redesign.base.model.ResponseTickets;
import com.galvenix.shb.redesign.base.model.ResponseTicketsCount;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface CardTicketService {
    @FormUrlEncoded
    @POST("/appMgr/card/queryCard")
    Observable<ResponseGiftCard> queryCard(@Field("cityCode") String cityCode);

    /**
     * Paged by curPage and pageCount; status goes as an int while orderType goes as a string.
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/ticket/getTicketsByProductCodes")
    Observable<ResponseTickets> getTicketsByProductCodes
            (@Field("oauthCode") String oauthCode,
             @Field("productList") String productList,
             @Field("status") int status,
             @Field("curPage") int curPage,
             @Field("pageCount") int pageCount,
             @Field("orderType") String orderType,
             @Field("cityCode") String cityCode);

    /**
     * Takes the same parameters as getUseableCardCounts and returns the same count response type.
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/ticket/getUseableTicketCounts")
    Observable<ResponseTicketsCount> getUseableTicketCounts(
            @Field("oauthCode") String oauthCode,
            @Field("productList") String productList,
            @Field("orderType") String orderType,
            @Field("cityCode") String cityCode
    );

    /**
     * The only path here without a leading slash, so Retrofit resolves it against the base URL's
     * path instead of the host root.
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("appMgr/pay/payConfigOfInside")
    Observable<ResponseCommonHolder> payConfigOfInside(
            @Field("oauthCode") String oauthCode,
            @Field("city") String city,
            @Field("productList") String productList,
            @Field("payBusinessCode") String payBusinessCode,
            @Field("orderId") String orderId
    );

    /**
     * Sends no header, unlike the card-by-product call, and is paged by curPage and pageCount like
     * the ticket and card lists.
     */
    @FormUrlEncoded
    @POST("/appMgr/card/queryCostcard")
    Observable<ResponseCardExpendseRecord> queryCostCard(@Field("oauthCode") String oauthCode, @Field("id") String id,
                                                         @Field("curPage") int
                                                                 curPage, @Field("pageCount") int pageCount);

    /**
     * Same fields and header as getTicketsByProductCodes, returning card data instead of tickets.
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/card/getCardByProductCodes")
    Observable<ResponseCardData> getCardByProductCodes(
            @Field("oauthCode") String oauthCode,
            @Field("productList") String productList,
            @Field("status") int status,
            @Field("curPage") int curPage,
            @Field("pageCount") int pageCount,
            @Field("orderType") String orderType,
            @Field("cityCode") String cityCode
    );

    /**
     * Reuses the ticket count response type for card counts.
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/card/getUseableCardCounts")
    Observable<ResponseTicketsCount> getUseableCardCounts(
            @Field("oauthCode") String oauthCode,
            @Field("productList") String productList,
            @Field("orderType") String orderType,
            @Field("cityCode") String cityCode
    );
}
