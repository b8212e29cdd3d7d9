/*
 * Retrofit declaration that posts a terminal field and returns the start page response as an
 * RxJava Observable.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponseAd;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface StartPageService {
    @FormUrlEncoded
    @POST("/appMgr/startPage/queryStartPage")
    Observable<ResponseAd> queryStartPage(@Field("terminal") String terminal);
}
