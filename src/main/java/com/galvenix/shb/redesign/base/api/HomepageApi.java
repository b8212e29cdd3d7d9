package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponseHomeData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description:首页接口类
 */
public interface HomepageApi {

    /**
     * 查询首页相关内容
     *
     * @param cityCode     城市编号
     * @param homepageType 首页类型
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/homepage/getPageInfoByCityCode")
    Observable<ResponseHomeData> queryHomepageInfo(@Field("cityCode") String cityCode,
                                              @Field("homepageType") String homepageType);

}
