/*
 * Declares one form POST that applies for a stored-value card; the @Headers line adds a literal
 * base_url request header, and amount is an int sent as decimal text.
 */
package com.galvenix.shb.redesign.api;

import com.galvenix.shb.redesign.model.ResponseBuyGiftCard;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface GiftCardApi {

    /*
    申请开通储值卡
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/card/buyGiftCard")
    Observable<ResponseBuyGiftCard> buyGiftCard(@Field("oauthCode") String oauthCode, @Field("id") String id, @Field("amount") int amount, @Field("mobile") String mobile, @Field("name") String name, @Field("idCardNum") String idCardNum);
}
