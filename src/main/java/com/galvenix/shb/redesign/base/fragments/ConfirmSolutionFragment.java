/*
 * Drives the confirm-order screen. The intent supplies prices and products, an address-list
 * request picks the first valid address, and for custom solutions a confirm request supplies
 * prices and products that setModel binds. The confirm button checks the agreement checkbox and
 * the address, then posts the order with the products serialized to JSON. By response code it
 * moves on to payment or to the order list. Address state is shared by the address request, the
 * address-screen result, event-bus messages and the submit path, and a null address blocks
 * submission and shows the add-address dialog.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.activities.webview.WebViewActivity;
import com.galvenix.shb.bean.AddressList;
import com.galvenix.shb.bean.ConfirmSolutionOrder;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.base.ItemCounter;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.SolutionOrderListActivity;
import com.galvenix.shb.redesign.base.activities.TheOtherPartPayActivity;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.api.UserService;
import com.galvenix.shb.redesign.base.holder.CommonAddressHolder;
import com.galvenix.shb.redesign.base.holder.SolutionDetailProductItemHolder;
import com.galvenix.shb.redesign.base.model.MConfirmSolutionData;
import com.galvenix.shb.redesign.base.model.MSolutionProduct;
import com.galvenix.shb.redesign.base.model.ResponseAddressList;
import com.galvenix.shb.redesign.base.model.ResponseConfirmSolution;
import com.galvenix.shb.redesign.base.model.ResponseSolutionOrder;
import com.galvenix.shb.redesign.dialog.MessageDialog;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Confirm-order screen for a solution. solutionType is -1 until readIntent runs. It becomes 2
 * when the intent carries a "list" extra, and 1 otherwise. The type picks the product fields put
 * into the order JSON and decides whether getRequest asks the server for confirm data.
 */
public class ConfirmSolutionFragment extends ElvisBaseFragment<ResponseConfirmSolution> implements ItemCounter {
    @Bind(R.id.ll_address_info)
    LinearLayout mLlAddressInfo;
    @Bind(R.id.tv_title_list)
    TextView mTvTitleList;
    @Bind(R.id.tv_friendly_tips)
    TextView mTvFriendlyTips;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_remarks)
    EditText mEtRemarks;
    @Bind(R.id.cb_choose)
    CheckBox mCbChoose;
    @Bind(R.id.bt_protocol)
    TextView mBtProtocol;
    @Bind(R.id.slv)
    NestedScrollView mSlv;
    @Bind(R.id.smart_price_sum)
    TextView mSmartPriceSum;
    @Bind(R.id.smart_price_save)
    TextView mSmartPriceSave;
    @Bind(R.id.confirm_bt)
    TextView mConfirmBt;
    @Bind(R.id.smart_rl)
    LinearLayout mSmartRl;

    /**
     * The address the order will be sent to; null means none is chosen, which makes the confirm
     * path show the add-address dialog instead of submitting.
     */
    private MAddressBean address;
    private List<MAddressBean> addresses;
    private List<MSolutionProduct> products;
    private CommonAddressHolder addressHolder;
    private BaseRVAdapter adapter;
    private MessageDialog noAddressDialog;
    /**
     * Mirrors the agreement checkbox through its change listener; onConfirmClicked reads only this
     * field, not the checkbox itself.
     */
    private Boolean agreed = false;
    /**
     * Stays -1 if the activity has no intent; then getRequest builds no request and buildOrderJson
     * takes its non-type-2 branch.
     */
    private int solutionType = -1;
    /**
     * For type 2 this holds the price after the discount is subtracted; for type 1 bindSolution
     * replaces it with the server total. It is the amount handed to the payment screen.
     */
    private String totalPrice;
    private String savePrice;
    private String solutionId;
    /**
     * Starts from the stored city code, and applyAddress replaces it with the chosen address's
     * city when that is non-empty. It is sent with both the confirm and the order requests.
     */
    private String cityCode = CityPrefs.getCityCode();

    @Override
    protected void initView() {
        super.initView();
        // readIntent must run first: it sets solutionType and products, which initRecyclerView and
        // later getRequest read, and it writes into views that are already bound.
        readIntent();

        initAddressHolder();
        initRecyclerView();
        initListeners();
    }

    @Override
    protected int getToolbarFlags() {
        return 1;
    }

    @Override
    protected void applyLightStyle() {
        // White title on the appointment colour; the back arrow is set only when showBackIcon is
        // true.
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (this.showBackIcon) {
            toolbar.setNavigationIcon(R.mipmap.back_white);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        toolbar.setTitle(R.string.confirm_order);
    }


    @SuppressLint("SetTextI18n")
    private void readIntent() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            totalPrice = intent.getStringExtra("totalPrice");
            savePrice = intent.getStringExtra("savePrice");
            solutionId = intent.getStringExtra("solutionId");
            String productNum = intent.getStringExtra("productNum");
            // Whether a "list" extra is present is all that decides the type; an empty list still
            // yields type 2.
            Serializable serializableExtra = intent.getSerializableExtra("list");
            if (serializableExtra != null) {
                products = (List<MSolutionProduct>) serializableExtra;
                mSmartPriceSave.setText(getString(R.string.had_discount, BigDecimalUtils.formatString(savePrice)));//优惠
                // Worked example: totalPrice "300" and savePrice "50" leave totalPrice as "250",
                // which is shown as the sum and later passed to the payment screen. The discount
                // line above shows savePrice as given.
                totalPrice = BigDecimalUtils.subtractToString(totalPrice, savePrice);
                mSmartPriceSum.setText(getString(R.string.rmb_num, BigDecimalUtils.formatString(totalPrice)));//合计
                // Uses the productNum extra as the list title when present, else the
                // recommended-solution title.
                if (!TextUtils.isEmpty(productNum)) {
                    mTvTitleList.setText(productNum);
                } else {
                    mTvTitleList.setText(R.string.recommend_solution);
                }
                mTvFriendlyTips.setText(R.string.solution_note);
                solutionType = 2;
            } else {
                mTvTitleList.setText(R.string.custom_product);
                // Type 1 sets only the title here; its prices, tips and products arrive later
                // through bindSolution.
                solutionType = 1;
            }

        }
    }

    private void initAddressHolder() {
        // The holder is built once, and clearing the container before adding its itemView stops a
        // repeated call from adding the view twice.
        if (addressHolder == null) {
            addressHolder = new CommonAddressHolder(mLlAddressInfo);
        }
        mLlAddressInfo.removeAllViews();
        mLlAddressInfo.addView(addressHolder.itemView);
        addressHolder.bindItem(this);
        addressHolder.setSelectedAddress(cityCode,true);

    }

    private void initRecyclerView() {
        // Disabling nested scrolling lets the list scroll as part of the outer NestedScrollView
        // rather than on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new BaseRVAdapter(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // The item type must be registered before items are set. Only type 2 has products at this
        // point; type 1 fills the list in bindSolution.
        adapter.registerItemType(MSolutionProduct.class, new SolutionDetailProductItemHolder());
        if (!CollectionUtils.isEmpty(products)) {
            adapter.setItems(products);
        }
    }


    private void initListeners() {
        mBtProtocol.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                WebViewActivity.start(getActivity(), 7);
            }
        });

        // Clicks pass DebouncedClickListener first and then AppUtils.isRapidRepeat inside
        // onConfirmClicked, two separate guards against repeated submissions.
        mConfirmBt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onConfirmClicked();
            }
        });

        mCbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });

        mEtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text reaches 200 or more characters, a toast warns on every change; the
                // input itself is not cut here.
                if (mEtRemarks.getText().toString().length() > 199) {
                    ToastUtils.showShort("您最多可以输入200个字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private String buildOrderJson() {
        // Returns null when there are no products, and that null is passed on to
        // insertSolutionOrder as is.
        if (CollectionUtils.isEmpty(products)) return null;
        List<ConfirmSolutionOrder> jsonList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            MSolutionProduct product = products.get(i);
            ConfirmSolutionOrder order = new ConfirmSolutionOrder();
            order.setComboId(product.getId());
            order.setProudctCode(product.getProudctCode());
            order.setFrequency(product.getFrequency());
            order.setQtyOnce(product.getQtyOnce());
            order.setQty(product.getQty());

            // These three values depend on solutionType: type 2 reads the first-time fields and
            // totalPrice, and any other type reads the service fields and solution_price. This
            // local totalPrice is the per-product price and hides the field of the same name.
            String startTime = null;
            String weeksOrDate = null;
            String totalPrice = null;
            if (solutionType == 2) {
                startTime = product.getFirstTime();
                weeksOrDate = product.getFirstTimeWeek();
                totalPrice = product.getTotalPrice();
            } else {
                startTime = product.getStartServiceTime();
                weeksOrDate = product.getServiceTime();
                totalPrice = product.getSolution_price();
            }
            order.setStartServiceTime(startTime);
            order.setFrequencyDate(weeksOrDate);
            order.setTotalPrice(totalPrice);

            jsonList.add(order);
        }
        // Produces a JSON array with one object per product in list order; for example, two
        // products give an array of two objects.
        return new Gson().toJson(jsonList);
    }

    private void loadAddresses() {
        ApiClient.createService(UserService.class)
                .queryAddressList(UserSession.getOauthCode(), CityPrefs.getCityCode(), "")
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseAddressList>() {
                    @Override
                    public void onSuccess(ResponseAddressList response) {
                        // A null response or any code other than "0" returns without touching the
                        // address or showing the dialog.
                        if (response == null || !"0".equals(response.getCode())) return;
                        AddressList dataList = response.getData();
                        if (dataList != null) {
                            addresses = dataList.getList();
                            if (CollectionUtils.isEmpty(addresses)) {
                                showNoAddressDialog();
                            } else {
                                for (int i = 0; i < addresses.size(); i++) {
                                    // Picks the first address whose valid flag is 1 and stops. If
                                    // no entry has that flag, or the data is null or empty,
                                    // control reaches the dialog below.
                                    if (addresses.get(i).getValid() == 1) {
                                        address = addresses.get(i);
                                        applyAddress();
                                        return;
                                    }
                                }
                            }
                        }
                        showNoAddressDialog();

                    }

                    // A failed request is ignored, leaving address as it was.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    private void applyAddress() {
        if (addressHolder != null) {
            addressHolder.bindData(address);
            addressHolder.setEditMode(false);
        }
        // Keeps the previous city code when the address is null or has no city code.
        if (address != null && !TextUtils.isEmpty(address.getCityCode())) {
            cityCode = address.getCityCode();
        }
        addressHolder.setSelectedAddress(cityCode,true);
    }

    private void showNoAddressDialog() {
        // Clearing address here is what makes onConfirmClicked refuse to submit until a new
        // address arrives.
        address = null;
        if (addressHolder != null) {
            addressHolder.setEditMode(true);
        }
        addressHolder.bindData(address);

        // The dialog is built once and reused; its button opens the address list with the cityCode
        // current at the time of the tap.
        if (noAddressDialog == null) {
            noAddressDialog = new MessageDialog(getActivity()).create().setCancelable(true)
                    .setTitle(getString(R.string.has_no_address))
                    .setTitleColor(R.color.gjb_annotation_text)
                    .setPositiveButton(getString(R.string.go_to_add_new_address), R.color.gjb_appoint_color, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddressListActivity.launchWithCodes(getActivity(), cityCode,"", "shoppingCartTag");
                        }
                    });
        }
        noAddressDialog.show();
    }

    private void onConfirmClicked() {
        // Checks run in order: the rapid-repeat guard, then agreement, then address. Without
        // agreement only a dialog is shown, even when an address is set.
        if (AppUtils.isRapidRepeat(0)) return;
        if (agreed) {
            if (address != null) {
                submitOrder();
            } else {
                showNoAddressDialog();
            }
        } else {
            final MessageDialog dialog = new MessageDialog(getActivity());
            dialog.create().setCancelable(true)
                    .setTitle(getString(R.string.not_agree_article))
                    .setTitleColor(R.color.gjb_annotation_text)
                    .setPositiveButton(getString(R.string.go_to_agree), R.color.gjb_appoint_color, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button only scrolls the page down; agreed stays false until the
                            // user ticks the checkbox.
                            dialog.setCancelable(true);
                            AppManager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSlv.fullScroll(View.FOCUS_DOWN);
                                }
                            }, 100);
                        }
                    }).show();
        }
    }

    private void submitOrder() {
        // Stops a null address from ever reaching address.getId().
        if (address == null) return;
        setSubtitleRes(R.string.loading);
        MobclickAgent.onEvent(getActivity(), "user_order");
        getSolutionApi().insertSolutionOrder(UserSession.getOauthCode(), address.getId(), cityCode, solutionType, mEtRemarks.getText().toString(), buildOrderJson(), solutionId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseSolutionOrder>() {
                    @Override
                    public void onSuccess(ResponseSolutionOrder response) {
                        hideLoading();
                        // Code "0" opens payment with totalPrice and the returned data, posts
                        // FINISH_ACTIVITY on the event bus and closes this screen. Code "-3" opens
                        // the order list and closes. Any other code only hides loading and leaves
                        // the screen open.
                        if (response != null && "0".equals(response.getCode())) {
                            TheOtherPartPayActivity.start(getActivity(), totalPrice, response.getData(), solutionId + "", 1004);
                            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
                            finishFragment();
                        } else if (response != null && "-3".equals(response.getCode())) {
                            SolutionOrderListActivity.start(getActivity());
                            finishFragment();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 121 is handled, and other results leave the address unchanged. A 121
        // result without data clears the address and shows the dialog.
        if (resultCode == 121) {
            if (data != null) {
                address = (MAddressBean) data.getSerializableExtra("address");
                applyAddress();
            } else {
                showNoAddressDialog();
            }
        }
    }

    @Override
    public void onEventMainThread(MEventBusEntity event) {
        switch (event.getEventBusType()) {

            //地址选择
            case REFRESH_ADDRESS_DATA:
                // The selected address arrives under key 100 of the event and replaces the current
                // one.
                address = (MAddressBean) event.get(100);
                applyAddress();
                break;
            // 通过ID刪除地址
            case REFRESH_ADDRESS_DATA_DELETE: {
                String paramDelete = (String) event.get(101);
                // Key 101 carries the deleted address ID. Only deleting the address now in use
                // clears it; other deletions are ignored.
                if (TextUtils.isEmpty(paramDelete) || address == null) return;
                if (address.getId().equals(paramDelete)) showNoAddressDialog();
                break;
            }
        }
    }

    @Override
    protected Observable<ResponseConfirmSolution> getRequest() {
        // Addresses load for every type, but only type 1 gets a confirm request; type 2 already
        // has its prices and products from the intent.
        loadAddresses();
        if (solutionType == 1) {
            return getSolutionApi().querySolutionConfirm(UserSession.getOauthCode(), cityCode);
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setModel(ResponseConfirmSolution mBean) {
        super.setModel(mBean);
        bindSolution(mBean);
    }

    private void bindSolution(ResponseConfirmSolution response) {
        MConfirmSolutionData body = response.getData();
        // A response with no data leaves the screen as readIntent set it.
        if (body == null) return;
        if (!TextUtils.isEmpty(body.getFirstTimeLog())) {
            mTvFriendlyTips.setText(body.getFirstTimeLog());
        } else {
            mTvFriendlyTips.setText(R.string.customization_note);//自定义方案友情提示
        }

        totalPrice = body.getTotalMoney();
        // A null total or discount hides its text view rather than showing an empty amount.
        if (totalPrice != null) {
            mSmartPriceSum.setVisibility(View.VISIBLE);
            mSmartPriceSum.setText(getString(R.string.rmb_num, BigDecimalUtils.formatString(totalPrice)));//合计
        } else {
            mSmartPriceSum.setVisibility(View.GONE);
            mSmartPriceSum.setText("");
        }

        savePrice = body.getFavPrice();
        if (savePrice != null) {
            mSmartPriceSave.setVisibility(View.VISIBLE);
            mSmartPriceSave.setText(getString(R.string.had_discount, BigDecimalUtils.formatString(savePrice)));//优惠
        } else {
            mSmartPriceSave.setVisibility(View.GONE);
            mSmartPriceSave.setText("");
        }
        // Only type 1 takes products from the server; type 2 keeps the intent's list and sets it
        // again.
        if (solutionType == 1) {
            products = body.getSorts();
        }

        if (!CollectionUtils.isEmpty(products)) {
            adapter.setItems(products);
        }
    }

    private SolutionApi getSolutionApi() {
        return ApiClient.createService(SolutionApi.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_sloution;
    }

    @Override
    public int getItemCount() {
        // Returns solutionType itself: -1 before readIntent, then 1 or 2.
        return solutionType;
    }
}
