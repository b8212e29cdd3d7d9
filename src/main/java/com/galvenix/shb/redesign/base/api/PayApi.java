/*
 * Declares payment endpoints for Retrofit: loading or creating an account bill for an order,
 * paying it from the balance, cancelling a split payment, checking the pay password, asking for
 * the third-party pay channel and config, and starting a WeChat payment. Each method sends its
 * parameters as form fields in one POST and emits the parsed response through an rx Observable.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.shb.redesign.base.model.ResponseCheckPayPwd;
import com.galvenix.shb.redesign.base.model.ResponsePayData;
import com.galvenix.shb.redesign.base.model.ResponseQueryPayWay;
import com.galvenix.shb.redesign.base.model.ResponseWechatNativePayData;
import com.galvenix.shb.redesign.base.model.ResponseWehatUMFPayData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * createWechatNativePay and createWechatUmfPay post the same fields to the same path and differ
 * only in the declared return type, so the method chosen decides which model the response body is
 * parsed into. Paths without a leading slash, such as threePayConfig, resolve relative to the base
 * URL's path rather than its host root.
 */
public interface PayApi {

    /**
     * 查询余额并加载创建账单
     */
    @FormUrlEncoded
    @POST("/appMgr/pay/loadOrCreateAccount")
    Observable<ResponsePayData> loadOrCreateAccount(@Field("orderId") String orderId,
                                               @Field("oauthCode") String oauthCode);

    /**
     * 取消分批支付
     */
    @FormUrlEncoded
    @POST("/appMgr/order/cancelPartOrder")
    Observable<BaseResponse> cancelPartOrder(@Field("oauthCode") String oauthCode,
                                                    @Field("accountId") String accountId);

    /**
     * 余额支付接口
     *
     * @param orderId
     * @param oauthCode
     * @param payKind
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/order/accountPay")
    Observable<ResponsePayData> accountPay(@Field("orderId") String orderId,
                                      @Field("oauthCode") String oauthCode,
                                      @Field("payKind") int payKind);

    /**
     * 对账户支付密码进行验证
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/user/proofPayPwd")
    Observable<ResponseCheckPayPwd> proofPayPassword(@Field("oauthCode") String oauthCode,
                                                @Field("payPwd") String payPassword);

    /**
     * 微信支付接口
     *
     * @param accountPayId
     * @param source
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/pay/appLinkageWechatPay")
    Observable<ResponseWechatNativePayData> createWechatNativePay(@Field("accountPayId") String accountPayId,
                                                             @Field("source") String source);

    /**
     * 微信支付接口
     *
     * @param accountPayId
     * @param source
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/pay/appLinkageWechatPay")
    Observable<ResponseWehatUMFPayData> createWechatUmfPay(@Field("accountPayId") String accountPayId,
                                                      @Field("source") String source);

    /**查询三方支付渠道和配置*/
    @FormUrlEncoded
    @POST("appMgr/pay/threePayConfig")
    Observable<ResponseQueryPayWay> queryThreePayConfig(@Field("payBusinessCode")String payBusinessCode,
                                                 @Field("accountId") String accountId);

}
