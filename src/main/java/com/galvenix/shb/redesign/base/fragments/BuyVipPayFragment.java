/*
 * Pays for a VIP membership. onPrepareViews reads the level and price from the intent, and
 * getRequest creates the membership order for that level. Only when setModel gets code "0" does it
 * set orderId, show the price and ask for pay methods. Until then the pay buttons do nothing.
 * showNoLogin clears the session, opens login and closes the host activity.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.galvenix.common.network.ApiClient;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.bean.ResponseVipOrderId;
import com.galvenix.shb.pay.OrderPayment;
import com.galvenix.shb.redesign.base.api.UserService;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.StringFormatUtils;

import java.math.BigDecimal;

import rx.Observable;

/**
 * 购买vip
 */

public class BuyVipPayFragment extends EMCommonPayFragment<ResponseVipOrderId> {
    private TextView tvPayVipPrice;

    private String vipLevel;
    private String price;

    @Override
    public void onPrepareViews() {
        // 获取传递数据（vip等级）
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                if (intent != null) {
                    vipLevel = intent.getStringExtra("vipLevel");
                    // price must be a decimal string such as "99.00", because new BigDecimal is
                    // used on it below and throws NumberFormatException otherwise.
                    price = intent.getStringExtra("price");
                }
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();

        toolbar.setTitle(getString(R.string.pay_salary));

        if (headerView != null) {
            tvPayVipPrice = (TextView) headerView.findViewById(R.id.tv_pay_vip_price);
        }
    }

    @Override
    protected Observable<ResponseVipOrderId> getRequest() {
        // Sends the session's oauth code and the VIP level read from the intent.
        return ApiClient.createService(UserService.class)
                .becomeMember(UserSession.getOauthCode(), "", vipLevel, 1);
    }

    @Override
    protected void setModel(ResponseVipOrderId model) {
        super.setModel(model);
        // For a null model or any code other than "0", orderId is not set here, so the click
        // guards return early.
        if (model != null && "0".equals(model.getCode())) {
            // On code "0", getData() is expected to be non-null. The account id becomes the order
            // id string.
            orderId = model.getData().getAccountId() + "";
            tvPayVipPrice.setText(StringFormatUtils.formatPriceWithColor(new BigDecimal(price), getResources().getColor(R.color.gjb_text_red)));
            queryPayWay("20480009");
        }
    }

    @Override
    protected void showNoLogin() {
        UserSession.clear();
        LoginActivity.start(getActivity());
        setTitleRes(R.string.re_login_note);
        // Closes the host activity after starting login, so the pay screen is not left behind it.
        getActivity().finish();
    }


    @Override
    protected void onWechatClick() {
        if (TextUtils.isEmpty(orderId)) return;
        // Charges the intent price under the VIP title. The third argument is 1 here and 2 in
        // onAlipayClick.
        new OrderPayment(getContext(), 0, 1,
                getString(R.string.vip_title_name), new BigDecimal(price), Long.parseLong(orderId), null, null, null)
                .pay();
    }

    @Override
    protected void onAlipayClick() {
        if (TextUtils.isEmpty(orderId)) return;
        new OrderPayment(getContext(), 0, 2,
                getString(R.string.vip_title_name), new BigDecimal(price), Long.parseLong(orderId), null, null, null)
                .pay();
    }

    @Override
    public int getExtraLayoutId() {
        return R.layout.fragment_pay_vip_info_layout;
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }
}
