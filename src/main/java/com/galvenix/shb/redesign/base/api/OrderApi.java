/*
 * Declares order endpoints for Retrofit: listing orders and after-sales orders by page, fetching
 * one order's detail, its salary settlement and its payment breakdown, reading a comment, and
 * posting a new comment as multipart data. Each method builds one POST from its annotated
 * parameters and returns an rx Observable of the parsed response type. The list and after-sales
 * queries share ResponseOrderList, so one model serves both.
 */
package com.galvenix.shb.redesign.base.api;

import okhttp3.RequestBody;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.shb.redesign.base.model.ResponseOrderComment;
import com.galvenix.shb.redesign.base.model.ResponseOrderPayInfo;
import com.galvenix.shb.redesign.base.model.detailOrderSalary.ResponseOrderDetailSalary;
import com.galvenix.shb.redesign.base.model.orderDetail.ResponseOrderDetail;
import com.galvenix.shb.redesign.base.model.orderList.ResponseOrderList;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface OrderApi {

    /**
     * @param oauthCode
     * @param orderStatus 订单状态,为空则传空串
     * @param curPage
     * @param pageCount
     * @return
     * @description 查询订单列表
     */
    @FormUrlEncoded
    @POST("/appMgr/detail/queryOrderList")
    Observable<ResponseOrderList> queryOrderList(@Field("oauthCode") String oauthCode,
                                            @Field("orderStatus") String orderStatus,
                                            @Field("curPage") int curPage,
                                            @Field("pageCount") int pageCount);

    /**
     * @param oauthCode
     * @param curPage
     * @param pageCount
     * @return
     * @description 查询售后订单列表
     */
    @FormUrlEncoded
    @POST("/appMgr/order/queryAfterSales")
    Observable<ResponseOrderList> queryAfterSalesOrders(@Field("oauthCode") String oauthCode,
                                                   @Field("curPage") int curPage,
                                                   @Field("pageCount") int pageCount);

    /**
     * 查询订单详情
     */
    @FormUrlEncoded
    @POST("/appMgr/detail/orderDetail")
    Observable<ResponseOrderDetail> queryOrderDetail(@Field("oauthCode") String oauthCode,
                                                @Field("id") String orderId);

    /**
     * 订单个人评价
     *
     * @param param 评价内容的表单分段
     * @return
     */
    @Multipart
    @POST("/appMgr/orderComment/addComment")
    Observable<BaseResponse> addComment(@PartMap Map<String, RequestBody> param);

    /**
     * 查询评论
     */
    @FormUrlEncoded
    @POST("/appMgr/orderComment/getPersonalByOrder")
    Observable<ResponseOrderComment> queryPersonalComment(@Field("orderId") String orderId);

    /**
     * 查询订单结算薪资
     */
    @FormUrlEncoded
    @POST("appMgr/detail/settlementSalary")
    Observable<ResponseOrderDetailSalary> querySettlementSalary(@Field("orderId") String orderId);

    /**查询订单的支付金额明细*/
    @FormUrlEncoded
    @POST("appMgr/detail/paymentAmountDetails")
    Observable<ResponseOrderPayInfo> queryPaymentDetails(@Field("orderId")String orderId);
}
