/*
 * Retrofit declarations for payment. Two calls share one dispatcher path and differ in the form
 * fields they send alongside key, and a third settles a delayed service order. All of them post
 * form fields and return RxJava Observables.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponsePayContinueOrder;
import com.galvenix.shb.redesign.base.model.ResponsePaySalaryData;
import com.galvenix.shb.redesign.base.model.ResponsePaySalaryDisCount;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface PayService {
    /**
     * 计算支付金额
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponsePaySalaryData> querySalaryData(
            @Field("key") String key,
            @Field("id") String id,
            @Field("inputMoney") String inputMoney,
            @Field("oauthCode") String oauthCode
    );

    /**
     * 获取优惠金额
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponsePaySalaryDisCount> querySalaryDiscount(
            @Field("key") String key,
            @Field("id") String id
    );

    /**
     * The only call here with the appmgr_https base_url header. Some Java parameter names differ
     * from the field names, e.g. account is sent as accountAmount and comPutingMoney as
     * uiComputingMoney, and money values go as strings.
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/order/delayedServerSettlement")
    Observable<ResponsePayContinueOrder> delayedServerSettlement(
            @Field("orderId") String orderId,
            @Field("oauthCode") String oauthCode,
            @Field("prestoreId") String prestoreId,
            @Field("payKind") int payKind,
            @Field("accountAmount") String account,
            @Field("isAccount") String isAccount,
            @Field("ticketNmu") String ticketNmu,
            @Field("cardNumList") String cardNumList,
            @Field("uiComputingMoney") String comPutingMoney);

}
