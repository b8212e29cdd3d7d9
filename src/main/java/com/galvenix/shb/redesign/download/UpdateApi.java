/*
 * Declares the Retrofit GET endpoint for the update check, sending version and channel as query
 * parameters and returning an Rx Observable.
 */
package com.galvenix.shb.redesign.download;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UpdateApi {
    @GET("/appMgr/gjbUpdate.jsp")
    Observable<ResponseApiUpdate> checkUpdate(@Query("version") String version,
                                                @Query("channel") String channel);
}
