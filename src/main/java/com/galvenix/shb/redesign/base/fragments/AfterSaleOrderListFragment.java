/*
 * Lists the logged-in user's after-sales orders page by page. Each request sends the session's
 * oauth code and the base class's current pageIndex and pageSize. The response is reduced to its
 * data list, and OrderItemHolder draws each row.
 */
package com.galvenix.shb.redesign.base.fragments;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.redesign.base.holder.OrderItemHolder;
import com.galvenix.shb.redesign.base.model.orderList.MOrderItemData;
import com.galvenix.shb.redesign.base.model.orderList.ResponseOrderList;
import com.galvenix.shb.redesign.base.api.OrderApi;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 *  获取订单方法
 */
public class AfterSaleOrderListFragment extends ElvisBaseListFragment<MOrderItemData> {

    @Override
    protected Observable<List<MOrderItemData>> createListRequest() {
        // pageIndex and pageSize are read from the base class when the request is built, so each
        // call fetches whatever page the base is on.
        return getOrderApi().queryAfterSalesOrders(UserSession.getOauthCode(), pageIndex, pageSize)
                .compose(RxUtils.<ResponseOrderList>ioToMainTransformer())
                .map(new Func1<ResponseOrderList, List<MOrderItemData>>() {
                    @Override
                    public List<MOrderItemData> call(ResponseOrderList orderList) {
                        return extractList(orderList);
                    }

                    public List<MOrderItemData> extractList(ResponseOrderList orders) {
                        // Returns null instead of a list when the response is missing or its code
                        // is not "0".
                        if (orders == null || !"0".equals(orders.getCode())) {
                            return null;
                        }
                        return orders.getData();
                    }
                });
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MOrderItemData.class, new OrderItemHolder());
    }

    private OrderApi getOrderApi() {
        // Builds the OrderApi service anew on every request.
        return ApiClient.createService(OrderApi.class);
    }
}
