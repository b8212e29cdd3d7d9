/*
 * Declares Retrofit POSTs behind service detail pages: a page of comments about a person filtered
 * by level, category and product, a page of coupon tickets for a product, category and city, and
 * the category message used by the common detail page. Each method turns its parameters into form
 * fields of one POST and emits the parsed response model through an rx Observable.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponseComment;
import com.galvenix.shb.redesign.base.model.ResponseCommonServiceDetail;
import com.galvenix.shb.redesign.base.model.ResponseTickets;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The curPage and pageCount ints are always sent, while Retrofit skips any String field that is
 * null, so leaving level, reId or a code null drops that field from the request instead of sending
 * an empty value. Two of the three calls add a static base_url header; queryTickets posts without
 * it.
 */
public interface ServiceApi {

    /**
     * Description: 分页获取获取个人的评价
     *
     * @param curPage      页码
     * @param pageCount    个数
     * @param level        评价等级
     * @param reId
     * @param categoryCode 岗位Code
     * @param productCode  产品code
     */
    @Headers("base_url:appmgr_https")
    @FormUrlEncoded
    @POST("/appMgr/orderComment/queryCommentForPerson")
    Observable<ResponseComment> queryCommentsForPerson(@Field("curPage") int curPage,
                                                  @Field("pageCount") int pageCount,
                                                  @Field("level") String level,
                                                  @Field("reId") String reId,
                                                  @Field("categoryCode") String categoryCode,
                                                  @Field("productCode") String productCode);

    /**
     * Description: 获取优惠券列表数据接口
     *
     * @param oauthCode
     * @param productCode
     * @param categoryCode
     * @param cityCode
     * @param curPage
     * @param pageCount
     */
    @FormUrlEncoded
    @POST("/appMgr/ticket/getTicketByInfo")
    Observable<ResponseTickets> queryTickets(@Field("oauthCode") String oauthCode,
                                                    @Field("productCode") String productCode,
                                                    @Field("categoryCode") String categoryCode,
                                                    @Field("cityCode") String cityCode,
                                                    @Field("curPage") int curPage,
                                                    @Field("pageCount") int pageCount);

    /**
     * Description: 获取通用详情页接口(主要用于咨询的服务)
     *
     * @param oauthCode
     * @param cityCode     城市code
     * @param categoryCode
     * @param productCode  商品编号
     * @return
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/category/loadCategoryMessage")
    Observable<ResponseCommonServiceDetail> loadCategoryMessage(@Field("oauthCode") String oauthCode,
                                                           @Field("cityCode") String cityCode,
                                                           @Field("categoryCode") String categoryCode,
                                                           @Field("productCode") String productCode);
}
