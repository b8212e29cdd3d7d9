/*
 * Shows an order confirmation screen with three parts: a toolbar in the payment background color,
 * a non-scrolling list of order items, and an address block. Tapping the add-address row opens
 * AddressListActivity with the city code read at startup. When a result returns with request code
 * 120 and result code 121, the chosen address replaces the add-address prompt, and its id is kept
 * in selectedAddressId. Views must be bound before setupToolbar and setupRecyclerView run, since
 * both use the bound fields.
 */
package com.galvenix.shb.redesign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.redesign.adapter.GoodsOrderDetailAdapter;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailItem;
import com.galvenix.shb.tools.DensityUtils;
import com.galvenix.shb.tools.NoScrollLinearLayoutManager;
import com.galvenix.shb.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class GoodsConfirmOrderActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleViewSimple title;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private GoodsOrderDetailAdapter adapter;
    /**
     * Backing list given to the adapter, created empty in setupRecyclerView.
     */
    private List<MOrderDetailItem> orderItems;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_user_info)
    TextView tvUserInfo;
    @Bind(R.id.tv_add_new_address)
    TextView tvAddNewAddress;
    /**
     * Set only in onActivityResult, and null until an address has been chosen.
     */
    private String selectedAddressId;
    private String cityCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_confirm_order);
        ButterKnife.bind(this);
        setupToolbar();
        setupRecyclerView();
        loadCityCode();

    }

    private void setupToolbar() {
        // The toolbar row and the title view are painted the same color.
        rlToolbar.setBackgroundColor(getResources().getColor(R.color.gjb_payment_bg_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_payment_bg_color));
        title.setType(0);
        title.setTitleAndBackground("确认订单", R.color.white, R.mipmap.back_white);
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        orderItems = new ArrayList<>();
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsOrderDetailAdapter(R.layout.item_service_order_detail, orderItems);
        recyclerView.setAdapter(adapter);
        // Adds a RecyclerViewDivider decoration with the white color and the value
        // DensityUtils.dp2px returns for 8.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, 1,
                DensityUtils.dp2px(this,8), getResources().getColor(R.color.white)));
    }

    /**
     * Read once from onCreate, so a later change to the stored city is not seen while this screen
     * lives.
     */
    private void loadCityCode() {
        // The stored city code is kept as cityCode and passed as the first argument to
        // AddressListActivity.
        cityCode = CityPrefs.getCityCode();
    }

    @OnClick(R.id.rl_add_new_address)
    public void onClickSelectAddress(View v) {
        // Reached through the debounced listener set up by the binder; the picked address comes
        // back later in onActivityResult.
        AddressListActivity.launchWithCodes(activity, cityCode, "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 120/121 pair is handled. Any other result, such as the user backing out with a
        // cancelled result, leaves the address block unchanged.
        if (requestCode == 120 && resultCode == 121) {
            // Requires data to be present and to carry an MAddressBean under the key "address";
            // the cast and the calls below depend on it.
            final MAddressBean mAddressBean = (MAddressBean) data.getSerializableExtra("address");
            selectedAddressId = mAddressBean.getId();
            // Hides the prompt and shows the two filled-in address lines in its place.
            tvAddNewAddress.setVisibility(View.GONE);
            tvAddress.setVisibility(View.VISIBLE);
            tvUserInfo.setVisibility(View.VISIBLE);
            // The parts are joined with no separator. Province P, city C, country D, chosen
            // address X and detail Y show as PCDXY, and a null part appears as the text null.
            tvAddress.setText(mAddressBean.getProvince() + mAddressBean.getCity() + mAddressBean.getCountry() + mAddressBean.getChooseAddress() + mAddressBean.getAddressDetail());
            // Three spaces separate the contact fields, so name N and phone H show as "N   H".
            tvUserInfo.setText(mAddressBean.getContactName() + "   " + mAddressBean.getContactPhone());
        }
    }
}
