/*
 * Lists the logged-in user's solution orders a page at a time. Each page request sends the user's
 * OAuth code with pageIndex and pageSize, and the response is unwrapped to its data list. An empty
 * result shows a button that leads to the customization tabs, and refresh or payment-success
 * events reload the list.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.activity.solutionplan.CustomizationTabActivity;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.holder.EmptyButtonHolder;
import com.galvenix.shb.redesign.base.holder.SolutionOrderItemHolder;
import com.galvenix.shb.redesign.base.model.solutionOrder.MSolutionOrderData;
import com.galvenix.shb.redesign.base.model.solutionOrder.ResponseSolutionOrderList;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SolutionOrderListFragment extends ElvisBaseListFragment<MSolutionOrderData> {

  @Override protected int getToolbarFlags() {
    return 5;
  }

  @Override protected void initToolbar() {
    super.initToolbar();
    if (toolbar != null) {
      toolbar.setTitle(getString(R.string.my_solution_order_list));
    }
  }

  /**
   * A logged-out user is sent to the login screen, the fragment is closed, and null is returned in
   * place of a request.
   */
  @Override protected Observable<List<MSolutionOrderData>> createListRequest() {
    if (!UserSession.isLogin()) {
      LoginActivity.start(getActivity());
      finishFragment();
      return null;
    }
    return getApiService().queryMySolutionOrders(UserSession.getOauthCode(), pageIndex, pageSize)
        .compose(RxUtils.ioToMainTransformer())
        .map(new Func1<ResponseSolutionOrderList, List<MSolutionOrderData>>() {
          @Override public List<MSolutionOrderData> call(ResponseSolutionOrderList response) {
            return extractOrders(response);
          }

          public List<MSolutionOrderData> extractOrders(ResponseSolutionOrderList response) {
            // A null response or any code other than "0" yields null rather than an empty list.
            if (response != null && "0".equals(response.getCode())) {
              return response.getData();
            }
            return null;
          }
        });
  }

  @Override protected void showEmpty() {
    super.showEmpty();
    // Nothing is built when the base class provides no status container.
    if (getStatusContainer() == null) return;
    setStatusMessage(R.mipmap.icon_empty_seckill, getString(R.string.still_empty));
    EmptyButtonHolder holder = new EmptyButtonHolder(getStatusContainer());
    holder.setButtonText(getString(R.string.have_a_look));
    // A tap opens the customization tabs and then closes this fragment.
    holder.itemView.setOnClickListener(new DebouncedClickListener() {
      @Override public void onSingleClick(View v) {
        CustomizationTabActivity.start(getActivity());
        finishFragment();
      }
    });
    setStatusView(holder.itemView);
  }

  @Override public void onEventMainThread(MEventBusEntity entity) {
    super.onEventMainThread(entity);
    // Both events fall through to the same reload; other event types get only the base handling.
    switch (entity.getEventBusType()) {
      // 刷新定制类订单
      case REFRESH_SOLUTION_ORDER:
      case PAY_SUCCESS:
        loadData();
        break;
    }
  }

  @Override public void registerItemTypes() {
    // Each MSolutionOrderData item in the adapter is drawn with SolutionOrderItemHolder.
    adapter.registerItemType(MSolutionOrderData.class, new SolutionOrderItemHolder());
  }

  private SolutionApi getApiService() {
    return ApiClient.createService(SolutionApi.class);
  }
}
