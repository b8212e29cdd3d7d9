package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.bean.ResponseSearchHotKey;
import com.galvenix.shb.redesign.base.model.ResponseSearchData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description:搜索接口类
 */
public interface SearchApi {

    /**
     * 查询热搜词
     *
     * @return
     */
    @Headers("base_url:appmgr_https")
    @FormUrlEncoded
    @POST("/appMgr/product/querySearchKey")
    Observable<ResponseSearchHotKey> querySearchHotKey(@Field("oauthCode") String oauthCode);

    /**
     * 查询商品
     *
     * @return
     */
    @Headers("base_url:appmgr_https")
    @FormUrlEncoded
    @POST("/appMgr/product/queryProductByCategory")
    Observable<ResponseSearchData> queryProductByCategory(@Field("cityCode") String cityCode,
                                                     @Field("needPage") boolean needPage,
                                                     @Field("curPage") int curPage,
                                                     @Field("pageCount") int pageCount,
                                                     @Field("name") String name,
                                                     @Field("oauthCode") String oauthCode);

}
