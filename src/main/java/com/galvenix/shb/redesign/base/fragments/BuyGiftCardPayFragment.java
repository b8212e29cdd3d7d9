/*
 * Pays for a gift card order that was already created. onPrepareViews reads the card, the order
 * and a phone number from the intent and takes the order id from the order's account id. initView
 * asks for this screen's pay methods and fills the header with the order total, the card count and
 * value, and the masked session mobile. Both payment paths charge the order total through
 * OrderPayment under the housekeeping card label.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.CardsBean;
import com.galvenix.shb.bean.GiftOrderInfo;
import com.galvenix.shb.pay.OrderPayment;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.StringFormatUtils;

/**
 * 购买礼品卡
 */

public class BuyGiftCardPayFragment extends EMCommonPayFragment {
    private TextView tvPayGift, tvPayGiftNum, tvPayGiftPhone;
    private GiftOrderInfo.GiftOrder giftOrder;
    private CardsBean cardBean;
    private String phone;

    @Override
    protected void initView() {
        super.initView();
        queryPayWay("20480008");
        toolbar.setTitle(getString(R.string.pay_salary));
        if (headerView != null) {
            tvPayGift = (TextView) headerView.findViewById(R.id.tv_pay_gift);
            tvPayGiftNum = (TextView) headerView.findViewById(R.id.tv_pay_gift_num);
            tvPayGiftPhone = (TextView) headerView.findViewById(R.id.tv_pay_gift_phone);

            // giftOrder and cardBean are null when onPrepareViews has not read them
            // from the intent, so the header is then left unfilled.
            if (giftOrder != null && giftOrder.getTotalMoney() != null) {
                // Shows the order total as a price in the orange text colour.
                tvPayGift.setText(StringFormatUtils.formatPriceWithColor(giftOrder.getTotalMoney(),
                        getResources().getColor(R.color.gjb_text_orange)));
            }

            if (giftOrder != null && cardBean != null && cardBean.getMoney() != null) {
                // Fills num_housekeeping_card with the ordered amount and the card's face value.
                // An amount of 3 is passed as "3".
                tvPayGiftNum.setText(getString(R.string.num_housekeeping_card, giftOrder.getAmount() + "", cardBean.getMoney()));
                // Shows the session's mobile number in masked form.
                tvPayGiftPhone.setText(StringFormatUtils.maskIdNumber(UserSession.getMobile()));
            }
        }
    }

    @Override
    public void onPrepareViews() {
        // 获取传递数据（卡片和订单）
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                if (intent != null) {
                    cardBean = (CardsBean) intent.getSerializableExtra("cardBean");
                    giftOrder = (GiftOrderInfo.GiftOrder) intent.getSerializableExtra("order");
                    phone = intent.getStringExtra("phone");
                    if (giftOrder != null){
                        // orderId is set here only when the order extra is present. The emptiness
                        // check in the click handlers therefore also ensures giftOrder is non-null
                        // before getTotalMoney is called.
                        orderId = giftOrder.getAccountId() + "";
                    }
                }
            }
        }
    }
    @Override
    protected void onWechatClick() {
        if (TextUtils.isEmpty(orderId)) return;
        // orderId is parsed back to a long, so "42" becomes 42L. The third argument is 1 here and
        // 2 in onAlipayClick.
        new OrderPayment(getContext(), 0, 1,
                getString(R.string.housekeeping_card), giftOrder.getTotalMoney(), Long.parseLong(orderId), null, null, null)
                .pay();
    }

    @Override
    protected void onAlipayClick() {
        if (TextUtils.isEmpty(orderId)) return;
        new OrderPayment(getContext(), 0, 2,
                getString(R.string.housekeeping_card), giftOrder.getTotalMoney(), Long.parseLong(orderId), null, null, null)
                .pay();
    }

    @Override
    public int getExtraLayoutId() {
        return R.layout.fragment_buy_gift_card_pay_layout;
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }
}
