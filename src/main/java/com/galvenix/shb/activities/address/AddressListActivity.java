/*
 * Lists the user's delivery addresses, either to manage them (addressType 0) or to pick one for
 * the caller (addressType 1). onCreate injects views with xUtils, reads the Intent extras, binds a
 * RecyclerView to the shared addressList, and then calls loadAddressList. The network callback
 * parses a ReturnGeneric<AddressList> and switches between the loading, content, empty and failure
 * panels. EventBus events reload the list after addresses change. A chosen or preselected address
 * goes back to the caller with result code 121, and the selection launchers use request code 120.
 */
package com.galvenix.shb.activities.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.AddressListAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.AddressList;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.ReturnGeneric;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddressListActivity extends BaseActivity {

    // ====== widget ======
    @ViewInject(R.id.title_address_list)
    private TitleViewSimple titleView;

    @ViewInject(R.id.rlv_address_list)
    private RecyclerView addressRecycler;

    @ViewInject(R.id.address_list_loading)
    private RelativeLayout loadingView;

    @ViewInject(R.id.ll_address_show)
    private LinearLayout addressContentView;

    @ViewInject(R.id.address_list_fail)
    private RelativeLayout failView;

    @ViewInject(R.id.ll_address_no)
    private LinearLayout emptyView;

    // ====== values ======
    private AddressListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * A single list instance shared with the adapter. Reloads clear and refill it in place, so the
     * adapter keeps pointing at current data.
     */
    private List<MAddressBean> addressList;
    /**
     * Any value other than 0 is treated as selection mode, both for the title and for the row
     * clicks.
     */
    private int addressType = 0; // 0 管理地址 1 选择地址
    private String cityCode;
    private String productCode;
    private String shoppingCartTag;
    /**
     * Starts at 0, which blocks adding an address until a server response supplies a nonzero
     * value; 1 permits adding.
     */
    private int insertAble;
    /**
     * The caller's current address id, matched as a decimal string against MAddressBean.getId(); 0
     * means none, and setResultAddress then sets no result.
     */
    private long addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Injection must come before initTitle and initViews, since every widget field is filled
        // here.
        x.view().inject(this);

        initTitle();
        // Has to precede initViews, because the adapter takes shoppingCartTag and the row-click
        // setup depends on addressType.
        readIntent();
        initViews();
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // The result is set before finish so the caller receives it, the same as on the
                // back key.
                setResultAddress();
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            addressType = intent.getIntExtra("addressType", 0);
        }
        if (addressType == 0) {
            titleView.setTitle("地址管理");
        } else {
            titleView.setTitle("地址选择");
        }

        // Extras that are absent stay null; loadAddressList omits blank codes from the query.
        cityCode = intent.getStringExtra("cityCode");
        productCode = intent.getStringExtra("productCode");
        shoppingCartTag = intent.getStringExtra("shoppingCartTag");
        addressId = intent.getLongExtra("addressId", 0);
    }

    private void initViews() {
        showLoading();
        addressList = new ArrayList<>();
        adapter = new AddressListAdapter(this, addressList, shoppingCartTag);
        layoutManager = new LinearLayoutManager(this);
        addressRecycler.setLayoutManager(layoutManager);
        addressRecycler.setAdapter(adapter);

        // Rows become clickable only in selection mode; in manage mode the adapter gets no item
        // listener from this class.
        if (addressType == 1) {
            adapter.setOnItemClickListener(new ViewIndexListener() {
                @Override
                public void onItemClick(View view, int index) {
                    // Only an address with valid == 1 is returned, under the "address" extra with
                    // code 121. Any other value shows a toast and keeps the screen open.
                    if (addressList.get(index).getValid() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("address", addressList.get(index));
                        setResult(121, intent);
                        finish();
                    } else {
                        ToastUtils.showShort("地址不可用");
                    }
                }
            });
        }

        // load data
        loadAddressList();
    }

    @Event(R.id.rl_address_add)
    private void addAddress(View v) {
        // The insertAble value comes from the last successful query, so the add button reflects
        // the server's limit.
        if (insertAble == 1) {
            EditAddressActivity.startAddAddress(this);
        } else {
            ToastUtils.showShort("收货地址已达上限，请删除后再新增");
        }
    }

    @Event(R.id.address_reload_btn)
    private void againClick(View v) {
        // Bound to the reload button on the failure panel, which simply repeats the query.
        loadAddressList();
    }

    ///////////////////
    /////// 网络访问 ////
    ///////////////////
    private void loadAddressList() {
        showLoading();
        // TreeMap keeps the request parameters sorted by key. oauthCode is always sent, while city
        // and product codes are sent only when not blank.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        if (!AppUtils.isBlank(cityCode)) {
            params.put("cityCode", cityCode);
        }
        if (!AppUtils.isBlank(productCode)) {
            params.put("productCode", productCode);
        }
        ServiceApi.queryAddress(params, requestCallback);
    }

    /**
     * Outcomes: an empty body, a null parse or a code other than "0", an error, or a cancel all
     * show the failure panel through initEvent. Code "0" with items goes to onDataLoaded. Code "0"
     * with no items shows the empty panel through initListener.
     */
    org.xutils.common.Callback.CommonCallback<String> requestCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result" + result);
            if (TextUtils.isEmpty(result)) {
                initEvent();
            } else {
                Gson gson = new Gson();
                ReturnGeneric<AddressList> fromJson = gson
                        .fromJson(result,
                                new TypeToken<ReturnGeneric<AddressList>>() {
                                }.getType());
                if (fromJson != null && "0".equals(fromJson.getCode())) {
                    // A response carrying 0 leaves the previous value in place; if an earlier
                    // reply gave 1, adding stays allowed.
                    if (fromJson.getData().getInsertAble() != 0) {
                        insertAble = fromJson.getData().getInsertAble();
                    }
                    if (fromJson.getData().getList().size() > 0) {
                        onDataLoaded(fromJson.getData().getList());
                    } else {
                        if (addressList == null || addressList.size() == 0) {
                            // nothing to clear
                        } else {
                            // No adapter notification is made here, because initListener hides the
                            // recycler anyway.
                            addressList.clear();
                        }
                        initListener();
                    }

                } else {
                    initEvent();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException cex) {
            initEvent();
        }

        @Override
        public void onFinished() {
        }
    };

    /////////////////
    //////// api ////
    /////////////////

    public static void launch(Context context) {
        // Starts in manage mode, since no addressType extra is set.
        Intent intent = new Intent(context, AddressListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 地址选择
     *
     * @param context
     */
    public static void launchForResult(Context context) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("addressType", 1);
        ((Activity) context).startActivityForResult(intent, 120);
    }

    /**
     * 地址选择
     *
     * @param context
     * @param cityCode 城市code
     */
    public static void launchWithCodes(Context context, String cityCode, String productCode, String shoppingCartTag) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("addressType", 1);
        // The city and product codes narrow the server query, and shoppingCartTag is handed to the
        // adapter.
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("productCode", productCode);
        intent.putExtra("shoppingCartTag", shoppingCartTag);
        ((Activity) context).startActivityForResult(intent, 120);
    }

    /**
     * 地址选择（用于单次下单时）
     *
     * @param context
     * @param cityCode 城市code
     */
    public static void launchWithCodesForSingleOrder(Context context, String cityCode, String productCode, String shoppingCartTag, int isfromSingleOrder) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("addressType", 1);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("productCode", productCode);
        intent.putExtra("shoppingCartTag", shoppingCartTag);
        intent.putExtra("isfromSingleOrder", isfromSingleOrder);
        ((Activity) context).startActivityForResult(intent, 120);
    }

    /**
     * 显示content界面
     */
    public void showContent() {
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        addressContentView.setVisibility(View.VISIBLE);
        addressRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        loadingView.setVisibility(View.GONE);
        addressContentView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示loading界面
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        addressContentView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        loadingView.setVisibility(View.GONE);
        addressContentView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        addressRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

    }

    // ===================================
    // =========== EventBus
    // ===================================
    @Subscribe
    public void onMessageEvent(MEventBusEntity busEntity) {
        // Every handled event reloads the list, except CREATE_NEW_ADDRESS_FOR_SINGLE_ORDER with a
        // value under key 101, which closes the screen instead.
        switch (busEntity.getEventBusType()) {
            case REFRESH_ADDRESS_DATA: {
                loadAddressList();
                break;
            }
            case REFRESH_ADDRESS_DATA_DELETE: {
                loadAddressList();
                break;
            }
            case CREATE_NEW_ADDRESS_FOR_SINGLE_ORDER: {
                if (busEntity.get(101) == null) {
                    loadAddressList();
                } else {
                    finish();
                }
                break;
            }
            case CREATE_NEW_ADDRESS_COMMON: {
                loadAddressList();
                break;
            }


        }
    }

    @Override
    protected <T> void onDataLoaded(List<T> datas) {
        super.onDataLoaded(datas);
        showContent();
        // Clearing first makes a reload replace the rows rather than append to them.
        addressList.clear();
        if (!CollectionUtils.isEmpty(datas)) {
            addressList.addAll((Collection<? extends MAddressBean>) datas);
            // Notification happens only for a non-empty list; the query callback passes only lists
            // with at least one item.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the title's left button, setting the result before finishing, and returns
        // false without running the base back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultAddress();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 找到选中的地址
     */
    private MAddressBean findSelectedAddress() {
        if (addressList == null || addressList.size() == 0)
            return null;
        // Index 0 doubles as "not found". A match at index 0 and no match at all both fall through
        // to the first-address rule below.
        int selectIndex = 0;
        for (MAddressBean address : addressList) {
            // With several matches, the last one wins. For example, addressId 57 is compared with
            // the string "57".
            if (address.getId().equals(addressId + "")) {
                selectIndex = addressList.indexOf(address);
            }
        }
        // For example, a match at index 2 is returned whatever its validity, while no match
        // returns the first address only if its valid field is 1, and otherwise null.
        if (selectIndex == 0) {
            // 地址可用时才能默认选中第一个
            if (addressList.get(0).getValid() == 1) {
                return addressList.get(0);
            }
            return null;
        } else {
            return addressList.get(selectIndex);
        }
    }

    /**
     * 设置返回的地址
     */
    private void setResultAddress() {
        // No result is set when the caller gave no address id.
        if (addressId != 0) {
            MAddressBean address = findSelectedAddress();
            Intent intent = new Intent();
            if (address != null) {
                intent.putExtra("address", address);
                setResult(121, intent);
            } else {
                // The caller still receives code 121, but with a null "address" extra when no
                // address could be chosen.
                intent.putExtra("address", (Bundle) null);
                setResult(121, intent);
            }
        }
    }
}
