/*
 * Shows the account page: a user-info header, a balance strip and an order-count strip, each a
 * holder placed in its own container, above a RecyclerView of menu rows. initView builds these
 * pieces. loadData runs on a pull-to-refresh and on login success, and sends getRequest, whose
 * response fills the holders in setModel. Logout, a missing oauth code or a failed load reset the
 * holders to empty beans through clearUserData. bind receives a menu row's holder and opens the
 * screen matching that row's title, sending signed-out users to login for most rows.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.network.ApiConfig;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.CollectionActivity;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.activities.usercenter.InviteFriendActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.usercenter.SafetySettingActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.activities.webview.WebViewActivity;
import com.galvenix.shb.bean.CustomerInfor;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.redesign.activity.vip.BuyVipDetailActivity;
import com.galvenix.shb.redesign.base.activities.MineAppConfigActivity;
import com.galvenix.shb.redesign.base.activities.SolutionOrderListActivity;
import com.galvenix.shb.redesign.base.api.UserService;
import com.galvenix.shb.redesign.base.holder.MinePageUserInfoHolder;
import com.galvenix.shb.redesign.base.holder.MineSettingBalanceHolder;
import com.galvenix.shb.redesign.base.holder.MineSettingItemHolder;
import com.galvenix.shb.redesign.base.holder.MineSettingOrderHolder;
import com.galvenix.shb.redesign.base.model.mineModel.MineCommonModel;
import com.galvenix.shb.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * model is inherited from ElvisBaseFragment and holds the latest ResponseUserLogin. The fragment
 * is also the adapter's ViewHolderBinder, so the menu rows are handled in bind.
 */
public class MineFragment extends ElvisBaseFragment<ResponseUserLogin> implements BaseRVAdapter.ViewHolderBinder<SuperViewHolder> {
    @Bind(R.id.ll_user_info_container)
    LinearLayout mLlUserInfoContainer;
    @Bind(R.id.ll_order_container)
    LinearLayout mLlOrderContainer;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_balance_container)
    LinearLayout mLlBalanceContainer;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initRecyclerView. clearUserData uses it without a check, so clearUserData needs
     * initView to have run first.
     */
    private BaseRVAdapter adapter;
    private List<MineCommonModel> mineItems;
    /**
     * The three header holders stay null until initHolders runs, and setModel and clearUserData
     * skip any holder that is still null.
     */
    private MinePageUserInfoHolder userInfoHolder;
    private MineSettingBalanceHolder balanceHolder;
    private MineSettingOrderHolder orderHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        setLoadingVisible(false);
        // Order matters: initMenuItems must fill mineItems before initRecyclerView
        // hands it to the adapter. The holders are created before any response arrives, but
        // setModel still null-checks them.
        initSwipeLayout();
        initMenuItems();
        initHolders();
        initRecyclerView();
    }

    private void initSwipeLayout() {
        mSwipeRefreshLayout.setNestedScrollingEnabled(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.light_app_orange, R.color.deep_app_orange);
        // A pull starts loadData again. The spinner is hidden later by stopRefreshing, which is
        // reached from setModel, onLoadFailure and clearUserData.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MineFragment.this.loadData();
            }
        });
    }

    private void initMenuItems() {
        mineItems = new ArrayList<>();
        // Only the first row sets a line height, UiUtils.dpToPx(1.0F). The other rows keep
        // whatever MineCommonModel uses by default.
        mineItems.add(new MineCommonModel(R.mipmap.new_solution, R.string.my_solution).setLineHeight(UiUtils.dpToPx(1.0F)));
        mineItems.add(new MineCommonModel(R.mipmap.new_location, R.string.address_manager));
        mineItems.add(new MineCommonModel(R.mipmap.new_collection, R.string.my_collection));
        mineItems.add(new MineCommonModel(R.mipmap.new_zhengshu, R.string.id_query));
        mineItems.add(new MineCommonModel(R.mipmap.new_security_setting, R.string.security_setting));
        mineItems.add(new MineCommonModel(R.mipmap.new_invitet_friend, R.string.invite_friend));
        mineItems.add(new MineCommonModel(R.mipmap.new_setup, R.string.setting));
    }

    private void initRecyclerView() {
        // The list does not take part in nested scrolling, while the refresh layout around it has
        // nested scrolling turned on in initSwipeLayout.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new BaseRVAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Every entry in mineItems is a MineCommonModel, so this one registration covers the whole
        // list. Each row is therefore a MineSettingItemHolder, the only holder type bind acts on.
        adapter.registerItemType(MineCommonModel.class, new MineSettingItemHolder());
        adapter.setItems(mineItems);
    }

    private void initHolders() {
        // Each container is emptied before its holder's view is added, so a repeated initView does
        // not stack a second copy. Each holder gets this fragment through bindItem before its
        // itemView goes in.
        mLlUserInfoContainer.removeAllViews();
        userInfoHolder = new MinePageUserInfoHolder(mLlUserInfoContainer);
        userInfoHolder.bindItem(this);
        mLlUserInfoContainer.addView(userInfoHolder.itemView);

        mLlBalanceContainer.removeAllViews();
        balanceHolder = new MineSettingBalanceHolder(mLlBalanceContainer);
        balanceHolder.bindItem(this);
        mLlBalanceContainer.addView(balanceHolder.itemView);


        mLlOrderContainer.removeAllViews();
        orderHolder = new MineSettingOrderHolder(mLlOrderContainer);
        orderHolder.bindItem(this);
        mLlOrderContainer.addView(orderHolder.itemView);
    }

    @Override
    protected Observable<ResponseUserLogin> getRequest() {
        // With no oauth code nothing is requested. The header is reset to empty values and null is
        // returned instead of an Observable.
        if (TextUtils.isEmpty(UserSession.getOauthCode())) {
            clearUserData();
            return null;
        } else {
            return createUserService().queryUserInfo(UserSession.getOauthCode())
                    .compose(RxUtils.<ResponseUserLogin>ioToMainTransformer())
                    .map(new Func1<ResponseUserLogin, ResponseUserLogin>() {
                        @Override
                        public ResponseUserLogin call(ResponseUserLogin responseUserLogin) {
                            // Only code "0" yields a value, after it is saved to UserSession. Code
                            // "-4" clears the session, opens LoginActivity and shows the re-login
                            // title. A null response and any other code map to null.
                            if (responseUserLogin != null) {
                                if ("0".equals(responseUserLogin.getCode())) {
                                    UserSession.saveLogin(responseUserLogin);
                                    return responseUserLogin;
                                } else if ("-4".equals(responseUserLogin.getCode())) {
                                    UserSession.clear();
                                    LoginActivity.start(getActivity());
                                    MineFragment.this.setTitleRes(R.string.re_login_note);
                                }
                            }
                            return null;
                        }
                    });
        }
    }

    @Override
    protected void setModel(ResponseUserLogin response) {
        super.setModel(response);
        stopRefreshing();
        // When model is null, the holders keep their previous values. The spinner has already been
        // stopped above.
        if (model == null) {
            return;
        }
        ResponseUserLogin.UserData userData = model.getData();
        ResponseUserLogin.UserData.OrderCountEntity orderCountEntity = userData.getOrderCount();
        CustomerInfor customerInfo = userData.getCustomerInfor();
        // The balance holder takes the whole UserData. The info and order holders are bound only
        // when their part is present, so a response without customer info or order counts leaves
        // the old values in those two holders.
        if (balanceHolder != null) {
            balanceHolder.bindData(userData);
        }
        if (userInfoHolder != null && customerInfo != null) {
            userInfoHolder.bindData(customerInfo);
        }
        if (orderHolder != null && orderCountEntity != null) {
            orderHolder.bindData(orderCountEntity);
        }
        if (adapter != null) {
            // Redraws the menu rows together with the header.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void showFailed() {
        // The retry note is set and the holders are then emptied, so no stale account values stay
        // on screen after a failed load.
        setTitleRes(R.string.loading_fail_retry_note);
        clearUserData();
    }

    private void stopRefreshing() {
        // Signed-out users see the spinner for about one more second, through a 1000 ms
        // AppManager.postDelayed, while signed-in users have it hidden at once. The delayed
        // Runnable checks mSwipeRefreshLayout again because unbind may have set it to null in the
        // meantime.
        if (!UserSession.isLogin()) {
            AppManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, 1000L);
        } else {
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onLoadFailure(Throwable throwable) {
        super.onLoadFailure(throwable);
        // A failed pull hides the refresh spinner here as well, following the same signed-in or
        // signed-out timing.
        stopRefreshing();
    }

    @Override
    public void onEventMainThread(MEventBusEntity eventBusEntity) {
        super.onEventMainThread(eventBusEntity);
        // The value stored under key 10 is read for every event, but only UPDATE_USER_INFO uses
        // it, and only when it is a ResponseUserLogin. That value goes straight to setModel
        // without a network call.
        Object o = eventBusEntity.get(10);
        switch (eventBusEntity.getEventBusType()) {
            case UPDATE_USER_INFO:
                if (o != null && o instanceof ResponseUserLogin) {
                    setModel((ResponseUserLogin) o);
                }
                break;
            // LOGIN_SUCCESS fetches fresh data, while LOGIN_OUT only empties the header locally.
            // Any other event type does nothing beyond the super call.
            case LOGIN_SUCCESS:
                loadData();
                break;
            case LOGIN_OUT:
                clearUserData();
                break;
        }
    }

    private void clearUserData() {
        if (userInfoHolder != null) {
            // Newly built empty beans are bound rather than null, so each holder redraws in its
            // blank state.
            userInfoHolder.bindData(new CustomerInfor());
        }
        if (balanceHolder != null) {
            balanceHolder.bindData(new ResponseUserLogin.UserData());
        }
        if (orderHolder != null) {
            orderHolder.bindData(new ResponseUserLogin.UserData.OrderCountEntity());
        }
        adapter.notifyDataSetChanged();
        // This also ends a pull that found no oauth code, because getRequest calls this method in
        // that case.
        stopRefreshing();
    }

    private UserService createUserService() {
        // getRequest obtains the service from ApiClient each time it builds a request.
        return ApiClient.createService(UserService.class);
    }

    @Override
    public void bind(SuperViewHolder holder) {
        // Holders of any other type are ignored, so only menu rows lead to navigation.
        if (!(holder instanceof MineSettingItemHolder)) {
            return;
        }
        MineSettingItemHolder commonHolder = (MineSettingItemHolder) holder;
        MineCommonModel entity = commonHolder.getData();
        // For rows guarded by UserSession.isLogin, a signed-out user gets the no_login_note toast
        // and LoginActivity instead. The id_query and setting rows open without that check.
        int title = entity.getTitle();
        // The row is identified by its title string resource, so changing a title in
        // initMenuItems also changes which case handles that row.
        switch (title) {
            case R.string.address_manager:
                //收货地址管理
                if (UserSession.isLogin()) {
                    AddressListActivity.launch(getActivity());
                } else {
                    ToastUtils.showShort(getString(R.string.no_login_note));
                    LoginActivity.start(getActivity());
                }
                break;
            case R.string.security_setting:
                //安全设置
                if (UserSession.isLogin()) {
                    startActivity(new Intent(getActivity(), SafetySettingActivity.class));
                } else {
                    ToastUtils.showShort(getString(R.string.no_login_note));
                    LoginActivity.start(getActivity());
                }
                break;
            case R.string.invite_friend:
                //邀请好友
                if (UserSession.isLogin()) {
                    InviteFriendActivity.start(getActivity());
                } else {
                    ToastUtils.showShort(getString(R.string.no_login_note));
                    LoginActivity.start(getActivity());
                }
                break;
            case R.string.id_query:
                //身份信息查询
                JsBridgeWebViewActivity.start(getActivity(), ApiConfig.getErpCertificateUrl());
                break;
            case R.string.my_collection:
                //收藏与关注
                if (UserSession.isLogin()) {
                    CollectionActivity.start(getActivity());
                } else {
                    ToastUtils.showShort(getString(R.string.no_login_note));
                    LoginActivity.start(getActivity());
                }
                break;
            case R.string.customization_vip:
                //定制VIP
                if (UserSession.isLogin()) {
                    BuyVipDetailActivity.start(getActivity());
                } else {
                    ToastUtils.showShort(getString(R.string.no_login_note));
                    LoginActivity.start(getActivity());
                }
                break;
            case R.string.my_solution:
                //我的方案
                if (UserSession.isLogin()) {
                    SolutionOrderListActivity.start(getActivity());
                } else {
                    ToastUtils.showShort(getString(R.string.no_login_note));
                    LoginActivity.start(getActivity());
                }
                break;
            case R.string.become_big_customer:
                //成为大客户
                if (UserSession.isLogin()) {
                    WebViewActivity.start(getActivity(), 2);
                } else {
                    ToastUtils.showShort(getString(R.string.no_login_note));
                    LoginActivity.start(getActivity());
                }
                break;
            case R.string.setting:
                //设置(无需登录)
                MineAppConfigActivity.startMineAppConfig(getActivity());
                break;
        }
    }
}
