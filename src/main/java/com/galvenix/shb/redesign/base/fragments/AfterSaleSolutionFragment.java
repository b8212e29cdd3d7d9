/*
 * Lists the user's after-sales solution orders page by page, drawn with SolutionOrderItemHolder.
 * Before building the request it checks the login state. A REFRESH_SOLUTION_ORDER event reloads
 * the list. An empty result shows a dedicated icon and note.
 */
package com.galvenix.shb.redesign.base.fragments;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.base.holder.SolutionOrderItemHolder;
import com.galvenix.shb.redesign.base.model.solutionOrder.MSolutionOrderData;
import com.galvenix.shb.redesign.base.model.solutionOrder.ResponseSolutionOrderList;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 *  获取售后方案列表
 */
public class AfterSaleSolutionFragment extends ElvisBaseListFragment<MSolutionOrderData> {

    @Override
    protected Observable<List<MSolutionOrderData>> createListRequest() {

        // When logged out, this opens the login screen and finishes the host activity. The method
        // still goes on to build and return the request below.
        if (!UserSession.isLogin()) {
            LoginActivity.start(getActivity());
            getActivity().finish();
        }

        return getSolutionApi().queryAfterSaleSolutionOrders(UserSession.getOauthCode(),
                pageIndex, pageSize).compose(RxUtils.<ResponseSolutionOrderList>ioToMainTransformer())
                .map(new Func1<ResponseSolutionOrderList, List<MSolutionOrderData>>() {
                    @Override
                    public List<MSolutionOrderData> call(ResponseSolutionOrderList orderData) {
                        return extractList(orderData);
                    }

                    public List<MSolutionOrderData> extractList(ResponseSolutionOrderList orderData) {
                        // Returns the data only for code "0". Any other code gives null instead of
                        // a list.
                        if ("0".equals(orderData.getCode())) {
                            return orderData.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    public void onEventMainThread(MEventBusEntity message) {
        super.onEventMainThread(message);
        // Only REFRESH_SOLUTION_ORDER triggers a reload. Other event types are handled by super
        // alone.
        switch (message.getEventBusType()) {
            case REFRESH_SOLUTION_ORDER:
                loadData();
                break;
        }
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        // Replaces the base empty state with the after-sales icon and message.
        setStatusMessage(R.mipmap.icon_empty_seckill, getString(R.string.after_sale_empty_note));
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MSolutionOrderData.class, new SolutionOrderItemHolder());
    }

    private SolutionApi getSolutionApi() {
        return ApiClient.createService(SolutionApi.class);
    }

}
