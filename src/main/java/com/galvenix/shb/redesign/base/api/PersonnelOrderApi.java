/*
 * Declares one Retrofit POST that loads a personnel order from four form fields and emits the
 * parsed ResponsePersonInfo.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponsePersonInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface PersonnelOrderApi {

    /**
     * Retrofit omits any of the four fields whose value is null rather than sending it empty.
     */
    @Headers("base_url:appmgr_https")
    @FormUrlEncoded
    @POST("/appMgr/perOrder/loadPersonnelOrder")
    Observable<ResponsePersonInfo> loadPersonnelOrder(@Field("id") String id,
                                                 @Field("workTypeLevelId") String workTypeLevelId,
                                                 @Field("productCode") String productCode,
                                                 @Field("city") String city);

}
