/*
 * Declares Retrofit calls for cart, ordering and product lookups. Each method is a form-encoded
 * POST to a fixed path and sends each parameter as the form field its @Field names. Each returns
 * an RxJava Observable of the response model, and no request is made until it is subscribed.
 * Collections such as product lists, cart ids and skus travel as one string, so callers encode
 * them before calling. Every call except getProductDetailUrl carries oauthCode for the user.
 */
package com.galvenix.shb.redesign.api;

import com.galvenix.shb.bean.ResponseCountCart;
import com.galvenix.shb.redesign.base.model.ResponseFADetailInfo;
import com.galvenix.shb.redesign.base.model.ResponseFADetailUrl;
import com.galvenix.shb.redesign.base.model.ResponseFaSubmitOrder;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Non-String values are sent as their text: isValid true becomes "true", and productType 1 becomes
 * "1". A null argument leaves that field out of the form.
 */
public interface FaCartApi {

    /**
     * The leading slash resolves the path against the base URL's host and replaces any path the
     * base URL has. deliverPay is a double, so 8 goes out as "8.0"; field names such as ticketNmu
     * are sent exactly as spelled.
     */
    @FormUrlEncoded
    @POST("/appMgr/order/cartInsertOrder")
    Observable<ResponseFaSubmitOrder> cartInsertOrder(@Field("oauthCode") String oauthCode,
                                          @Field("productList") String productList, @Field("addressId") String addressId,
                                          @Field("deliverPay") double deliverPay, @Field("remark") String remark, @Field("city") String city,
                                          @Field("isAccount") String isAccount, @Field("ticketNmu") String ticketNmu, @Field("cardNumList") String cardNumList, @Field("uiComputingMoney") String uiComputingMoney);
    /**
     * Takes the same fields as cartInsertOrder and differs only in path, so keeping the two alike
     * means editing both signatures.
     */
    @FormUrlEncoded
    @POST("/appMgr/order/cartInsertOrderImmediately")
    Observable<ResponseFaSubmitOrder> cartInsertOrderImmediately(@Field("oauthCode") String oauthCode,
                                                     @Field("productList") String productList, @Field("addressId") String addressId,
                                                     @Field("deliverPay") double deliverPay, @Field("remark") String remark, @Field("city") String city,
                                                     @Field("isAccount") String isAccount, @Field("ticketNmu") String ticketNmu, @Field("cardNumList") String cardNumList, @Field("uiComputingMoney") String uiComputingMoney);
    /**
     * @param productCode  商品ID
     * @param cityCode  top的cityCode
     */
    @FormUrlEncoded
    @POST("/appMgr/FAProduct/getFAProductDetailUrl")
    Observable<ResponseFADetailUrl> getProductDetailUrl(@Field("productCode") String productCode, @Field("cityCode") String cityCode);

    /**
     * @param productList 购物车ID，多个用逗号隔开
     */
    @FormUrlEncoded
    @POST("/appMgr/FAProduct/queryProductByCity")
    Observable<ResponseQueryFaOrder> queryProductByCity(@Field("oauthCode") String oauthCode,
                                                 @Field("cityCode") String cityCode,
                                                 @Field("productList") String productList);

    /**
     * Here productCode comes before oauthCode, unlike most methods, so positional arguments must
     * follow this order; the form fields go out in parameter order.
     */
    @FormUrlEncoded
    @POST("/appMgr/FAProduct/queryProductDetail")
    Observable<ResponseFADetailInfo> queryProductDetail(@Field("productCode") String productCode,  @Field("oauthCode") String oauthCode,
                                       @Field("cityCode") String cityCode);


    /**
     *  删除购物车
     * @param oauthCode  用户登录标识
     * @param ids  购物车id,多个id用“,"分隔
     */

    @FormUrlEncoded
    @POST("/appMgr/cart/delCarts")
    Observable<ResponseQueryFaOrder> delCarts(@Field("oauthCode") String oauthCode,
                                       @Field("cityCode") String cityCode,
                                       @Field("ids") String ids);

    /**
     *  添加至购物车
     * @param oauthCode   用户登录标识
     * @param skus   商品集合  这样id：商品id    commodityId：商产品编码  type：商品类型
     */
    @FormUrlEncoded
    @POST("/appMgr/cart/insertCart")
    Observable<ResponseQueryFaOrder> insertCart(@Field("skus") String skus,
                                         @Field("oauthCode") String oauthCode,
                                         @Field("cityCode") String cityCode);

    /**
     * 查询购物车数
     * @param oauthCode  用户登录唯一验证key
     */
    @FormUrlEncoded
    @POST("/appMgr/cart/countCart")
    Observable<ResponseCountCart> countCart(@Field("oauthCode") String oauthCode,
                                     @Field("cityCode") String cityCode);

    /**
     *   用户查询购物车
     * @param oauthCode 用户登录唯一验证key
     * @param isselect   购物车信息勾选   勾选传1
     * @param isValid 购物有效信息勾选   有效传true
     */
    @FormUrlEncoded
    @POST("/appMgr/cart/queryCarts")
    Observable<ResponseQueryFaOrder> queryCarts(@Field("oauthCode") String oauthCode,
                                         @Field("cityCode") String cityCode,
                                         @Field("isselect") String isselect, @Field("isValid") boolean isValid);

    /**
     *   用户勾选失效购物车
     * @param oauthCode  用户登录唯一验证key
     * @param id  购物车id
     * @param productType  商品类型   0:单次服务包；1:弹性服务包
     * @param isselect  购物车信息勾选   勾选传1
     */
    @FormUrlEncoded
    @POST("/appMgr/cart/chooseCart")
    Observable<ResponseQueryFaOrder> chooseCart(@Field("oauthCode") String oauthCode,
                                         @Field("cityCode") String cityCode,
                                         @Field("id") String id,
                                         @Field("productType") int productType,
                                         @Field("isselect") int isselect);
}
