/*
 * Retrofit declarations for account calls: each posts a form-encoded oauthCode, one fetching the
 * account detail and the other logging out, and returns an RxJava Observable of the parsed
 * response.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.shb.bean.ResponseAccount;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AccountService {
    @FormUrlEncoded
    @POST("/appMgr/account/detail")
        //获取账户
    Observable<ResponseAccount> getAccountDetail(@Field("oauthCode") String oauthCode);

    @FormUrlEncoded
    @POST("/appMgr/user/logout")
        //登出
    Observable<BaseResponse> logout(@Field("oauthCode") String oauthCode);
}
