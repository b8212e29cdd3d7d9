/*
 * Pays for an account recharge. onPrepareViews reads the recharge data from the host activity's
 * intent and takes the order id from its account id. initView asks the base class for this
 * screen's pay methods and fills the header with the amount and the user's nickname. Both payment
 * paths charge the recharge amount against the account id through OrderPayment.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.RechargeInfo;
import com.galvenix.shb.pay.OrderPayment;
import com.galvenix.shb.session.UserSession;

/**
 * 账户充值
 */

public class AccountBalancePayFragment extends EMCommonPayFragment {
    private TextView tvRechargeMoney, tvRechargeId;
    /**
     * Read only from the "data" intent extra. It stays null when that extra is absent.
     */
    private RechargeInfo.DataEntity rechargeData;

    @Override
    public void onPrepareViews() {
        // 获取传递数据(充值数据)
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                if (intent != null) {
                    // The extra must be a RechargeInfo.DataEntity, or the cast throws
                    // ClassCastException. The account id becomes the order id as a string, so 42
                    // becomes "42".
                    rechargeData = (RechargeInfo.DataEntity) intent.getSerializableExtra("data");
                    if (rechargeData != null)
                        orderId = rechargeData.getAccountId() + "";
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Requests the pay methods offered for this screen's fixed code.
        queryPayWay("20480006");
        toolbar.setTitle(getString(R.string.recharge));

        if (headerView != null) {
            tvRechargeId = (TextView) headerView.findViewById(R.id.tv_recharge_id);
            tvRechargeMoney = (TextView) headerView.findViewById(R.id.tv_recharge_money);

            // Only filled when onPrepareViews has already set rechargeData. Otherwise both
            // header texts stay as laid out.
            if (rechargeData != null) {
                // Formats the recharge amount into the num_yuan string resource.
                tvRechargeMoney.setText(getString(R.string.num_yuan, rechargeData.getPayMoney()));
                tvRechargeId.setText(UserSession.getNickName());
            }
        }
    }

    @Override
    protected void onWechatClick() {
        // Both payment paths do nothing without recharge data. They differ only in the third
        // OrderPayment argument: 1 here, 2 in onAlipayClick.
        if (rechargeData == null) return;
        new OrderPayment(getContext(), 0, 1,
                getString(R.string.recharge_account), rechargeData.getPayMoney(), rechargeData.getAccountId(), null, null, null)
                .pay();
    }

    @Override
    protected void onAlipayClick() {
        // Same guard as onWechatClick: without recharge data there is nothing to charge.
        if (rechargeData == null) return;
        new OrderPayment(getContext(), 0, 2,
                getString(R.string.recharge_account), rechargeData.getPayMoney(), rechargeData.getAccountId(), null, null, null)
                .pay();
    }

    @Override
    public int getExtraLayoutId() {
        return R.layout.fragment_account_balance_pay_layout;
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }
}
