/*
 * Shows the logged-in user's shopping cart as an expandable list grouped by category, with an
 * address header and a bottom bar that switches between checkout and delete. initView reads
 * cityCode from the host intent, then wires the toolbar edit item, the list, the adapter and the
 * address header, which starts its own address query. The cart request from getRequest comes back
 * through setModel into showProductData. That method fills the adapter, the totals and the
 * selected count, and broadcasts a cart update. cityCode is shared by the cart and address
 * queries, and is replaced when a picked address belongs to another city. EventBus events can
 * reload the cart, close the host, or hand in a ready cart snapshot.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.adapter.ShoppingCartGroupListAdapter;
import com.galvenix.shb.bean.AddressList;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.api.CartUtils;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.FAGoodsTabActivity;
import com.galvenix.shb.redesign.base.holder.CommonAddressHolder;
import com.galvenix.shb.redesign.base.holder.EmptyButtonHolder;
import com.galvenix.shb.redesign.base.model.MFaCategoryData;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.ResponseAddressList;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;
import com.galvenix.shb.redesign.base.api.UserService;
import com.galvenix.shb.tools.StringFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 购物车fragment
 */
public class EMShoppingCartFragment extends ElvisBaseFragment<ResponseQueryFaOrder> {

    @Bind(R.id.ll_address_info)
    LinearLayout mLlAddressInfo;
    @Bind(R.id.ivRefresh)
    ImageView mIvRefresh;
    @Bind(R.id.ll_header)
    LinearLayout mLlHeader;
    @Bind(R.id.header_tv_title)
    TextView mHeaderTvTitle;
    @Bind(R.id.header_tv)
    TextView mHeaderTv;
    @Bind(R.id.swipe_target)
    ExpandableListView mSwipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.ivSelectAll)
    ImageView mIvSelectAll;
    @Bind(R.id.tv_count_money)
    TextView mTvCountMoney;
    @Bind(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @Bind(R.id.tv_freight_price)
    TextView mTvFreightPrice;
    @Bind(R.id.ll_price_settle)
    LinearLayout mLlPriceSettle;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.rl_select_del)
    LinearLayout mRlSelectDel;
    @Bind(R.id.layout_success)
    RelativeLayout mLayoutSuccess;


    /**
     * The city that the cart and address queries are scoped to. It starts from the host intent's
     * "cityCode" extra and changes only when onActivityResult receives an address in another city.
     */
    private String cityCode;
    private List<MAddressBean> addressList;
    private CommonAddressHolder addressHolder;
    /**
     * The address shown in the header and passed to the adapter. It comes either from the first
     * address with valid == 1 or from the address picker's result.
     */
    private MAddressBean selectedAddress;
    private ShoppingCartGroupListAdapter adapter;
    /**
     * Categories of the last cart that was rendered, kept so expandAllGroups knows how many groups
     * to open.
     */
    private List<MFaCategoryData> categories;
    /**
     * Cached text view of the toolbar's edit item. It stays null until toolbar.getMenuItem()
     * returns a TextView.
     */
    private TextView editMenuText;
    /**
     * True while the cart is in delete mode. Only the edit menu item flips it, and applyEditMode
     * reads it.
     */
    boolean editMode = false;

    /**
     * readIntent must run before initAddressHolder, because loadAddresses returns early when
     * cityCode is empty. initTitle and initAdapter must run before any cart is shown, because
     * showProductData uses the toolbar menu item and the adapter.
     */
    @Override
    protected void initView() {
        super.initView();
        readIntent();
        initTitle();
        initListeners();
        initAdapter();
        initAddressHolder();
    }

    private void readIntent() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            cityCode = getActivity().getIntent().getStringExtra("cityCode");
        }
    }


    private void initTitle() {
        // Without a toolbar no edit item is added, so editMode can never be toggled from the menu.
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(R.string.shopping_cart);
        toolbar.addTextItem(getString(R.string.edit), 15, R.color.gray,
                new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        editMode = !editMode;
                        applyEditMode();
                    }
                });
        // 获取菜单文字控件
        findEditMenuText();
    }

    /**
     * Switches the bottom bar between checkout mode (address, price summary and confirm visible)
     * and delete mode (only the delete button). The price summary becomes INVISIBLE rather than
     * GONE, so it keeps its space. When editMenuText is still null, this call only looks it up and
     * leaves the label as it is until the next call.
     */
    private void applyEditMode() {
        if (editMode) {
            mLlAddressInfo.setVisibility(View.GONE);
            if (editMenuText == null) {
                findEditMenuText();
            } else {
                editMenuText.setText(getString(R.string.app_finish));
            }
            mTvConfirm.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.VISIBLE);
            mLlPriceSettle.setVisibility(View.INVISIBLE);
        } else {
            mLlAddressInfo.setVisibility(View.VISIBLE);
            if (editMenuText == null) {
                findEditMenuText();
            } else {
                editMenuText.setText(getString(R.string.edit));
            }
            mTvConfirm.setVisibility(View.VISIBLE);
            mLlPriceSettle.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the edit item only when it is a TextView. Any other view, or none, leaves
     * editMenuText unchanged.
     */
    private void findEditMenuText() {
        View menuItem = toolbar.getMenuItem();
        if (menuItem != null && menuItem instanceof TextView) {
            editMenuText = (TextView) menuItem;
        }
    }

    private void initListeners() {
        // 为group设置点击事件，拦截点击事件，分组不可折叠
        mSwipeTarget.setGroupIndicator(null);
        // Returning true marks the click as handled, so the list skips its default expand/collapse
        // toggle.
        mSwipeTarget.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        // Only pull-to-refresh is used. It reloads the cart through loadData, and setModel clears
        // the refreshing indicator when data arrives.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * The select-all, confirm and delete buttons share the adapter's click listener, so their
     * actions live in the adapter. If the adapter returns null, none of the three gets a listener.
     */
    private void initAdapter() {
        adapter = new ShoppingCartGroupListAdapter(getActivity());
        mSwipeTarget.setAdapter(adapter);
        if (adapter.getClickListener() != null) {
            mIvSelectAll.setOnClickListener(adapter.getClickListener());
            mTvConfirm.setOnClickListener(adapter.getClickListener());
            mTvDelete.setOnClickListener(adapter.getClickListener());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a logged-in user is switched to the content view here. Otherwise the not-logged-in
        // state set in getRequest remains.
        if (UserSession.isLogin()) {
            // 判断是否登录
            showSuccess();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_em_shopping_cart_layout;
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    /**
     * When the user is not logged in, this shows the login state and returns null instead of a
     * request. Otherwise it queries the cart for the current oauth code and cityCode, so a change
     * to cityCode takes effect only after loadData.
     */
    @Override
    protected Observable<ResponseQueryFaOrder> getRequest() {
        if (!UserSession.isLogin()) {
            showNoLogin();
            return null;
        }
        return getCartService().queryCarts(UserSession.getOauthCode(),
                cityCode, null, true);
    }

    @Override
    protected void setModel(ResponseQueryFaOrder responseQueryFaOrder) {
        // showProductData reads the inherited model field rather than the parameter, so it sees
        // whatever super.setModel leaves there.
        super.setModel(responseQueryFaOrder);
        stopRefreshing();
        showProductData(model.getData());
    }

    private void stopRefreshing() {
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLogin() {
        LoginActivity.start(getActivity());
    }

    /**
     * Renders one cart snapshot, coming from either the network or an UPDATE_CART_WITH_DATA event.
     * The empty path and the path with type-1 categories both update UserSession's selected count
     * and post UPDATE_CART_DATA. This fragment's event handler does nothing for that type, so the
     * post does not loop back here.
     */
    protected void showProductData(MFaProductData data) {
        // A null snapshot, or one with no categories, counts as an empty cart. The shared selected
        // count drops to 0 and the update is posted before the empty view appears.
        if (data == null || CollectionUtils.isEmpty(data.getCategroy())) {
            UserSession.setSelectNum(0);
            EventBus.getDefault().post(new MEventBusEntity(
                    MEventBusEntity.EventBusType.UPDATE_CART_DATA));
            showEmpty();
            return;
        }
        categories = data.getCategroy();
        adapter.setProductData(data);
        adapter.setCityCode(cityCode);
        adapter.notifyDataSetChanged();
        expandAllGroups();
        // Collects the categories whose productType is 1; only these turn on the edit item and the
        // totals. For example, categories of types 1 and 2 give one entry here, so the branch
        // below fills the price bar. With only type-2 categories the edit item is hidden and the
        // totals keep their previous text.
        List<MFaCategoryData> categoryDatas = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) != null && 1 == categories.get(i).getProductType()) {
                categoryDatas.add(categories.get(i));
            }
        }
        // Re-applies the current editMode to the header and bottom bar before the branch below may
        // override the header's visibility.
        applyEditMode();
        if (CollectionUtils.isEmpty(categoryDatas)) {
            toolbar.getMenuItem().setVisibility(View.GONE);
            mLlAddressInfo.setVisibility(View.VISIBLE);
        } else {
            toolbar.getMenuItem().setVisibility(View.VISIBLE);
            mTvCountMoney.setText(R.string.total_money);
            mTvCountMoney.setTextColor(getResources().getColor(R.color.gjb_mebao_black));
            mTvMoneyNum.setText(StringFormatUtils.formatPriceWithColor(
                    new BigDecimal(data.getPriceShow()), getResources().getColor(R.color.gjb_appoint_color)));
            mTvFreightPrice.setText(R.string.freight);
            // append, rather than setText, keeps the freight label just set and adds the formatted
            // amount after it.
            mTvFreightPrice.append(StringFormatUtils.formatPriceWithColor(
                    new BigDecimal(data.getDeliver()), getResources().getColor(R.color.gjb_text_darkgray)));
            UserSession.setSelectNum(data.getSelectNum());
            EventBus.getDefault().post(new MEventBusEntity(
                    MEventBusEntity.EventBusType.UPDATE_CART_DATA));
            // Caps the count shown on the confirm button: 120 selected gives "99+", and 7 gives
            // "7".
            String number = data.getSelectNum() > 99 ? "99+" : (data.getSelectNum() + "");
            mTvConfirm.setText(getString(R.string.buy_now, number));
            CartUtils.setChoiceIcon(data.isSelectAll(), mIvSelectAll);
        }
    }

    /**
     * Adds a button to the empty state only when a status container exists. Tapping it opens the
     * goods tab page with an empty argument and then closes this fragment.
     */
    @Override
    protected void showEmpty() {
        super.showEmpty();
        setStatusMessage(R.mipmap.icon_shopping_cart_empty,
                getString(R.string.go_to_have_a_look));
        if (getStatusContainer() != null) {
            EmptyButtonHolder buttonHolder = new EmptyButtonHolder(getStatusContainer());
            buttonHolder.setButtonText(getString(R.string.have_a_look));
            buttonHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // 跳转到常规列表页
                    FAGoodsTabActivity.start(getActivity(),"");
                    finishFragment();
                }
            });
            setStatusView(buttonHolder.itemView);
        }
    }

    /**
     * Expands groups 0 to categories.size() - 1, one per category. Before any cart has been shown,
     * categories is null and nothing happens.
     */
    private void expandAllGroups() {
        if (categories == null) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            mSwipeTarget.expandGroup(i);
        }
    }

    /**
     * Clearing the container first and reusing the one holder keep a single address header even if
     * this runs again. The address query then fills that header.
     */
    private void initAddressHolder() {
        mLlAddressInfo.removeAllViews();
        if (addressHolder == null) {
            addressHolder = new CommonAddressHolder(mLlAddressInfo);
        }
        addressHolder.bindItem(this);
        mLlAddressInfo.addView(addressHolder.itemView);
        loadAddresses();
    }

    /**
     * 查询地址
     */
    private void loadAddresses() {
        // Both a login and a cityCode are required. LOGIN_SUCCESS calls this method again once the
        // user logs in.
        if (!UserSession.isLogin()) {
            return;
        }
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        UserService service = getAddressService();
        service.queryAddressList(UserSession.getOauthCode(),
                cityCode,
                "")
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseAddressList>() {
                    @Override
                    public void onSuccess(ResponseAddressList responseAddressList) {
                        // Only a response with code "0" is used. Any other response, like a failed
                        // request, leaves the header and selection as they were.
                        if (responseAddressList == null ||
                                !"0".equals(responseAddressList.getCode())) {
                            return;
                        }
                        AddressList addresses = responseAddressList.getData();
                        if (addresses == null) {
                            return;
                        }
                        addressList = addresses.getList();
                        // An empty list clears the header with null, but leaves selectedAddress
                        // and the adapter's address untouched.
                        if (CollectionUtils.isEmpty(addressList)) {
                            if (addressHolder != null) {
                                addressHolder.bindData(null);
                            }
                            return;
                        }
                        // Takes the first address with valid == 1. If none has it, selectedAddress
                        // keeps its previous value (null on the first load), and that value is
                        // what gets shown.
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getValid() == 1) {
                                selectedAddress = addressList.get(i);
                                break; // 默认地址，只取其中一个
                            }
                        }
                        updateSelectedAddress();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Only resultCode 121 with non-null data is handled, and the "address" extra replaces the
     * selection. If its city differs, for example cityCode "A" and a picked address in "B",
     * cityCode becomes "B" and the cart reloads for that city. An address in the same city is
     * shown without a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 121 && data != null) {
            selectedAddress = (MAddressBean) data
                    .getSerializableExtra("address");
            updateSelectedAddress();
            // city code 有变动
            if (!selectedAddress.getCityCode().equals(cityCode)) {
                cityCode = selectedAddress.getCityCode();
                loadData();
            }
        }
    }

    @Override
    public void onEventMainThread(MEventBusEntity result) {
        super.onEventMainThread(result);
        // Login reloads both addresses and cart, FINISH_ACTIVITY closes the host,
        // UPDATE_CART_WITH_DATA renders the attached snapshot without a network call, and
        // AUTO_REFRESH_CART_DATA reloads the cart.
        switch (result.getEventBusType()) {
            case LOGIN_SUCCESS:
                loadAddresses();
                loadData();
                break;
            case FINISH_ACTIVITY:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case UPDATE_CART_WITH_DATA: // 带数据更新
                Object tag = result.getTag();
                // A tag of any other type is ignored.
                if (tag != null && tag instanceof MFaProductData) {
                    // 更新数据
                    showProductData((MFaProductData) tag);
                }
                break;
            case AUTO_REFRESH_CART_DATA:
                loadData();
            default:
                break;
        }
    }

    /**
     * The adapter receives the address only through this method, and only once the header holder
     * exists.
     */
    private void updateSelectedAddress() {
        if (addressHolder != null) {
            addressHolder.bindData(selectedAddress);
            if (adapter != null) {
                adapter.setAddress(selectedAddress);
            }
        }
    }

    /**
     * Obtains the service from ApiClient on each call instead of keeping one in a field.
     */
    private FaCartApi getCartService() {
        return ApiClient.createService(FaCartApi.class);
    }

    private UserService getAddressService() {
        return ApiClient.createService(UserService.class);
    }
}
