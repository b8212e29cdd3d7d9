/*
 * Retrofit declarations for product categories and the cart: fetching FA product categories and
 * service categories for a city, paging FA products in one category, and updating a cart item's
 * amount. None of them adds a base_url header. Each posts form fields and returns an RxJava
 * Observable.
 */
package com.galvenix.shb.redesign.base.api;

import com.galvenix.shb.redesign.base.model.ResponseFAClassificationTitle;
import com.galvenix.shb.redesign.base.model.ResponseFAListCategory;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;
import com.galvenix.shb.redesign.base.model.ResponseServiceCategoryData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ProductCategoryService {

    @FormUrlEncoded
    @POST("/appMgr/FAProduct/queryFAProductCategory")
    Observable<ResponseFAClassificationTitle> queryFaProductCategory
            (@Field("oauthCode") String oauthCode,@Field("cityCode") String cityCode);

    @FormUrlEncoded
    @POST("/appMgr/category/queryClassify_v4")
    Observable<ResponseServiceCategoryData> queryServiceClassify
            (@Field("oauthCode") String oauthCode,
             @Field("cityCode") String cityCode,
             @Field("flag") int flag);

    /**
     * Parameter paperCount is sent as pageCount and page as curPage. Callers must pass the city,
     * the category, the page size and then the page number, an order unlike the other paged calls.
     */
    @FormUrlEncoded
    @POST("/appMgr/FAProduct/queryFAProductListByCate")
    Observable<ResponseFAListCategory> queryFaProductListByCategory
            (@Field("cityCode") String cityCode, @Field("categoryCode") String
                    categoryCode, @Field("pageCount") int paperCount, @Field("curPage") int
                     page, @Field("oauthCode") String oauthCode);

    /**
     * Sends the new amount as an int with the item id, product code and city code.
     */
    @FormUrlEncoded
    @POST("/appMgr/cart/updateCartAmount")
    Observable<ResponseQueryFaOrder> updateCartAmount
            (@Field("oauthCode") String oauthCode, @Field("amount") int amount
                    ,@Field("id") String id, @Field("productCode") String productCode
                    ,@Field("cityCode") String cityCode);
}
