/*
 * Shows one paged list of orders for a single order type, fetched from OrderApi and drawn with
 * OrderItemHolder rows. The type is set through newInstance or setOrderType, and createListRequest
 * combines it with the base class's pageIndex and pageSize. Each resume while logged in, and each
 * LOGIN_SUCCESS or ORDER_LIST_REFRESH event, resets pageIndex to 1 and reloads, so the list
 * restarts from its first page. A response code of "-4" clears the session and opens the login
 * screen.
 */
package com.galvenix.shb.redesign.fragment;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.base.holder.OrderItemHolder;
import com.galvenix.shb.redesign.base.model.orderList.MOrderItemData;
import com.galvenix.shb.redesign.base.model.orderList.ResponseOrderList;
import com.galvenix.shb.redesign.base.api.OrderApi;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class OrderListFragment extends ElvisBaseListFragment<MOrderItemData> {

    /**
     * Sent as the order-type parameter of queryOrderList; OrderTabListFragment passes its tab key
     * here, for example "9" for its fourth tab.
     */
    private String orderType;

    /**
     * Uses a plain setter instead of fragment arguments, so the type lives only on this instance;
     * the pager adapter sets it again in instantiateItem.
     */
    public static OrderListFragment newInstance(String orderType) {
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.setOrderType(orderType);
        return orderListFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        //隐藏加载动画
        setLoadingVisible(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads only with a session, because the request needs the OAuth code; while logged out
        // nothing is fetched here, and a later LOGIN_SUCCESS event triggers the load instead.
        if (UserSession.isLogin()) {
            // Reset to the first page so a resume replaces the list rather than fetching the next
            // page.
            pageIndex = 1;
            loadData();
        }

    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    protected Observable<List<MOrderItemData>> createListRequest() {
        // Runs the call through RxUtils' io-to-main transformer, then unwraps the reply: code "0"
        // yields its data list, and every other case yields null.
        return getOrderService()
                .queryOrderList(UserSession.getOauthCode(), orderType, pageIndex, pageSize)
                .compose(RxUtils.<ResponseOrderList>ioToMainTransformer())
                .map(new Func1<ResponseOrderList, List<MOrderItemData>>() {
                    @Override
                    public List<MOrderItemData> call(ResponseOrderList response) {
                        if (response != null) {
                            if ("0".equals(response.getCode())) {
                                return response.getData();
                            } else if ("-4".equals(response.getCode())) {
                                // Skips the redirect when the login screen is already on top, so
                                // repeated "-4" replies do not clear the session again and stack
                                // more login screens.
                                if (!(AppManager.getTopActivity() instanceof LoginActivity)) {
                                    //清除登录信息并跳转到LoginActivity
                                    UserSession.clear();
                                    LoginActivity.start(getActivity());
                                }
                            }
                        }
                        // Reached for a null response, for "-4", and for any other code that is
                        // not "0".
                        return null;
                    }
                });
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        // Runs after the base empty state is shown and replaces its icon and text with the
        // order-specific ones.
        setStatusMessage(R.mipmap.icon_order_empty, getString(R.string.have_no_this_type_order));
    }

    /**
     * 注册订单样式
     */
    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MOrderItemData.class, new OrderItemHolder());
    }

    private OrderApi getOrderService() {
        return ApiClient.createService(OrderApi.class);
    }

    @Override
    public void onEventMainThread(MEventBusEntity entity) {
        super.onEventMainThread(entity);
        // Both events restart from page 1; any other event type gets only the base handling.
        switch (entity.getEventBusType()) {
            case LOGIN_SUCCESS:
            case ORDER_LIST_REFRESH:
                pageIndex = 1;
                loadData();
                break;
        }
    }
}
