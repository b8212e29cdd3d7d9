package com.galvenix.shb.redesign.base.api;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.shb.bean.MyPlanDetailBean;
import com.galvenix.shb.redesign.base.model.ResponseChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.ResponseConfirmSolution;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationCart;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationDetail;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationList;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationTab;
import com.galvenix.shb.redesign.base.model.ResponseRecommendList;
import com.galvenix.shb.redesign.base.model.ResponseSolutionOrder;
import com.galvenix.shb.redesign.base.model.ResponseSolutionRecommend;
import com.galvenix.shb.redesign.base.model.ResponseSolutionRecord;
import com.galvenix.shb.redesign.base.model.solutionOrder.ResponseSolutionOrderList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description:个性组合接口类
 */
public interface SolutionApi {

    /**
     * 查询个性化定制列表
     *
     * @param key
     * @param oauthCode
     * @param productList
     * @param pageCount
     * @param curPage
     * @param cityCode
     * @param categoryCode
     * @param productType
     * @return
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponseCustomizationList> queryCustomizationList(@Field("key") String key,
                                                            @Field("oauthCode") String oauthCode,
                                                            @Field("productList") String productList,
                                                            @Field("pageCount") int pageCount,
                                                            @Field("curPage") int curPage,
                                                            @Field("cityCode") String cityCode,
                                                            @Field("categoryCode") String categoryCode,
                                                            @Field("productType") String productType);


    /**
     * 查询个性化定制商品详情
     *
     * @param key
     * @param oauthCode
     * @param productCode
     * @return
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponseCustomizationDetail> queryCustomizationDetail(@Field("key") String key,
                                                                @Field("oauthCode") String oauthCode,
                                                                @Field("productCode") String productCode);

    /**
     * 查询是否有购物车数据
     *
     * @param key
     * @param oauthCode
     * @param cityCode
     * @param productType
     * @return
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponseCustomizationCart> queryCustomizationCart(@Field("key") String key,
                                                            @Field("oauthCode") String oauthCode,
                                                            @Field("cityCode") String cityCode,
                                                            @Field("productType") String productType);

    /**
     * 加入购物车
     *
     * @param key         接口url
     * @param oauthCode   认证校验码
     * @param productCode 商品编码
     * @param cityCode    城市编码
     * @param operate     操作方式
     * @param productType 商品类型
     * @return
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponseChangeCustomizationCount> changeCustomizationCount(@Field("key") String key,
                                                                     @Field("oauthCode") String oauthCode,
                                                                     @Field("productCode") String productCode,
                                                                     @Field("cityCode") String cityCode,
                                                                     @Field("operate") int operate,
                                                                     @Field("productType") String productType);

    /**
     * 更新商品数量
     *
     * @param key         接口url
     * @param oauthCode   认证校验码
     * @param productCode 商品编码
     * @param cityCode    城市编码
     * @param amount      添加修改的数量
     * @param productType 商品类型
     * @return
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponseChangeCustomizationCount> updateCustomizationAmount(@Field("key") String key,
                                                                      @Field("oauthCode") String oauthCode,
                                                                      @Field("productCode") String productCode,
                                                                      @Field("cityCode") String cityCode,
                                                                      @Field("amount") int amount,
                                                                      @Field("productType") String productType);

    /**
     * 删除购物车商品
     *
     * @param oauthCode
     * @param cartId
     * @param productType
     * @return
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/cart/delSolutionCart")
    Observable<BaseResponse> deleteSolutionCart(@Field("oauthCode") String oauthCode,
                                                       @Field("cartId") String cartId,
                                                       @Field("productType") String productType);

    /**
     * 查询推荐服务组合
     *
     * @param key
     * @param id
     * @param cityCode
     * @return
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponseSolutionRecommend> querySolutionRecommend(@Field("key") String key,
                                                            @Field("id") String id,
                                                            @Field("cityCode") String cityCode);

    /**
     * 加入到服务组合
     *
     * @param oauthCode
     * @param solutionId 服务组合ID
     * @param itemString
     * @return
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/solution/addProduct")
    Observable<BaseResponse> addSolutionProduct(@Field("oauthCode") String oauthCode,
                                                       @Field("solutionId") String solutionId,
                                                       @Field("itemString") String itemString);

    /**
     * 查询已选服务
     *
     * @param oauthCode
     * @param cityCode
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/solution/querySelect")
    Observable<ResponseConfirmSolution> querySolutionConfirm(@Field("oauthCode") String oauthCode,
                                                        @Field("cityCode") String cityCode);

    /**
     * 确认下单
     *
     * @param addressId    地址id
     * @param city         城市编号
     * @param resource     判断是否是咨询服务下单
     * @param solutionList 产品type及数量等相关信息
     * @param remark       个人需求备注
     * @param solutionId   服务组合ID
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/order/solutionInsertOrder")
    Observable<ResponseSolutionOrder> insertSolutionOrder(@Field("oauthCode") String oauthCode,
                                                     @Field("addressId") String addressId,
                                                     @Field("city") String city,
                                                     @Field("resource") int resource,
                                                     @Field("remark") String remark,
                                                     @Field("solutionList") String solutionList,
                                                     @Field("solutionId") String solutionId);

    /**
     * 查询产品详情页tab菜单
     * @param key
     * @param oauthCode
     * @param productList
     * @param cityCode
     * @param productType
     * @return
     */
    @FormUrlEncoded
    @POST("apidisp/to/dispatcher")
    Observable<ResponseCustomizationTab> queryCustomizationTab(@Field("key") String key,
                                                          @Field("oauthCode") String oauthCode,
                                                          @Field("productList") String productList,
                                                          @Field("cityCode") String cityCode,
                                                          @Field("productType") String productType);

    /**
     * 查询我的服务组合
     * @param oauthCode
     * @param pageIndex
     * @param eachNumber
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/solution/queryMySolution")
    Observable<ResponseSolutionOrderList> queryMySolutionOrders(@Field("oauthCode") String oauthCode,
                                                     @Field("curPage") int pageIndex,
                                                     @Field("pageCount") int eachNumber);


    /**
     * 取消合并订单
     * @param orderId
     * @param oauthCode
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/solution/updateOrder")
    Observable<BaseResponse> updateSolutionOrder(@Field("id") String orderId,
                                                          @Field("oauthCode") String oauthCode);

    /**
     * 确认合并订单
     * @param orderId
     * @param oauthCode
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/order/confirm")
    Observable<BaseResponse> confirmOrder(@Field("id") String orderId,
                                               @Field("oauthCode") String oauthCode);

    /**
     * 查询我的售后订单
     * @param oauthCode
     * @param pageIndex
     * @param eachNumber
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/order/queryAfterSaleSolution")
    Observable<ResponseSolutionOrderList> queryAfterSaleSolutionOrders(@Field("oauthCode") String oauthCode,
                                                             @Field("curPage") int pageIndex,
                                                             @Field("pageCount") int eachNumber);

    /**
     * 查询我的定制化方案详情
     * @param oauthCode
     * @param solutionCustId
     * @return
     */
    @FormUrlEncoded
    @Headers("base_url:appmgr_https")
    @POST("/appMgr/solution/queryMyCombos")
    Observable<MyPlanDetailBean> queryMyPlanDetail(@Field("oauthCode") String oauthCode,
                                            @Field("solutionCustId") String solutionCustId);

    /**
     * 查询服务记录
     * @param oauthCode
     * @param iTemId
     * @param curPage
     * @param pageCount
     * @return
     */
    @FormUrlEncoded
    @POST("/appMgr/solution/queryServiceRecord")
    Observable<ResponseSolutionRecord> queryServiceRecord(@Field("oauthCode") String oauthCode,
                                                     @Field("iTemId") String iTemId,
                                                     @Field("curPage") int curPage,
                                                     @Field("pageCount") int pageCount);

    /**
     * 查询推荐服务组合列表
     * @param cityCode
     * @param curPage
     * @param pageCount
     */
    @FormUrlEncoded
    @POST("/appMgr/solution/querySolution")
    Observable<ResponseRecommendList> queryRecommendList(@Field("cityCode") String cityCode,
                                                    @Field("curPage") int curPage,
                                                    @Field("pageCount") int pageCount);
}
