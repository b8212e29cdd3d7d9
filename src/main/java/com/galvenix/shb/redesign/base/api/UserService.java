/*
 * Retrofit declarations for user data: user info, the home page popup, addresses, becoming a
 * member, news and certificates. Each posts form fields and returns an RxJava Observable. Only the
 * address call adds the appmgr_https base_url header.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.bean.ResponseHomePopBean;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.bean.ResponseVipOrderId;
import com.galvenix.shb.redesign.base.model.ResponseAboutUs;
import com.galvenix.shb.redesign.base.model.ResponseAddressList;
import com.galvenix.shb.redesign.base.model.ResponseTopicList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface UserService {


    @FormUrlEncoded
    @POST("/appMgr/user/userInfo")
    //获得用户信息
    Observable<ResponseUserLogin> queryUserInfo(@Field("oauthCode") String oauthCode);


    /**
     * The terminal parameter is sent as platform, and cityCode as a lowercase citycode field.
     */
    @FormUrlEncoded
    @POST("/appMgr/detail/queryHomePageModel")
    //获得首页弹窗
    Observable<ResponseHomePopBean> queryHomePageModel(@Field("platform") String terminal, @Field("citycode") String cityCode);

    /**
     * Sends the product code together with the city code and oauthCode.
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/address/queryAddressN")
    Observable<ResponseAddressList> queryAddressList(@Field("oauthCode") String
                                                             oauthCode, @Field("cityCode") String cityCode, @Field("productCode") String productCode);


    /**
     * vipLevel is sent as a string, while number is an int.
     */
    @FormUrlEncoded
    @POST("/appMgr/user/becomeMember")
    //vip 推荐人信息
    Observable<ResponseVipOrderId> becomeMember(@Field("oauthCode") String oauthCode, @Field("recommendUser") String recommendUser, @Field("vipLevel") String vipLevel, @Field("number") int number);


    /**
     * needPage is sent as a boolean form value together with curPage and pageCount.
     */
    @FormUrlEncoded
    @POST("/appMgr/infor/queryNews")
    Observable<ResponseTopicList> queryNews(@Field("cityCode") String cityCode,
                                            @Field("needPage") boolean needPage, @Field("curPage") int curPage, @Field("pageCount") int pageCount);

    @FormUrlEncoded
    @POST("/appMgr/returnLink/queryCertificate")
    Observable<ResponseAboutUs> queryCertificate(@Field("terminal") String terminal);

}
