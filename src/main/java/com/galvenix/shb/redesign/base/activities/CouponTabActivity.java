/*
 * Coupon picker variant of the tab screen, started with request code 1101. The confirm button is
 * always visible: in bind mode (10086) it opens the bind coupon screen, and in no-use mode (10010)
 * it applies the pending coupon through CheckoutState.applyTicket(true) and returns 1102. In
 * no-use mode the right title returns 1103 instead. Closing or going back calls
 * applyTicket(false). The price passed as initMoney goes to the first page along with the first
 * preselected coupon id.
 */
package com.galvenix.shb.redesign.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.BindCouponsActivity;
import com.galvenix.shb.activities.usercenter.UpdatePayPasswordActivity;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.fragments.CouponListFragment;
import com.galvenix.shb.redesign.base.model.ResponseTicketsCount;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.session.UserSession;

import java.util.ArrayList;

import rx.Observable;

public class CouponTabActivity extends CouponCardBaseTabActivity {
    private double initMoney;

    /**
     * bindCouponIds may hold several ids, but only the first one reaches the list page.
     */
    public static void start(Activity context, String bindProductId, ArrayList<String> bindCouponIds, double finalPrice, int initFrom) {
        Intent intent = new Intent(context, CouponTabActivity.class);
        intent.putExtra("productList", bindProductId);
        intent.putExtra("coupon_id", bindCouponIds);
        intent.putExtra("initMoney", finalPrice);
        intent.putExtra("init_from", initFrom);
        context.startActivityForResult(intent, 1101);
    }

    @Override
    public void onEventBusData(MEventBusEntity mEventBusEntity) {
        super.onEventBusData(mEventBusEntity);
        switch (mEventBusEntity.getEventBusType()) {
            case REFRESH_COUPON_LIST:
                // Counts are reloaded only in bind mode.
                if (10086 == initFrom) {
                    onRetry();
                }
        }
    }

    @Override
    public MyFragmentStatePagerAdapter createPagerAdapter() {
        return new CouponPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public Observable<ResponseTicketsCount> loadTickets() {
        return getApi().getUseableTicketCounts(UserSession.getOauthCode(), productList,
                null, CheckoutState.getInstance().getOrderId());
    }

    @Override
    protected String getNoteText() {
        int payType = CheckoutState.getInstance().getPayType();
        String payTypeText = CheckoutState.getInstance().selectPayType(payType);
        return getResources().getString(R.string.select_coupon_note, payTypeText, payTypeText);
    }

    @Override
    public void onRightClick() {
        finishWithResult();
    }

    /**
     * In no-use mode the dialog appears only when the pending ticket is not usable, the payment is
     * not a big-customer payment and the user is not a normal user. Every other path in that mode
     * finishes with 1102. When init_from holds neither value, the click does nothing.
     */
    public void onConfirmClick() {
        if (isBindMode()) {
            onBindCouponClick();
        } else if (isNoUseMode()) {
            if (CheckoutState.getInstance().isPendingTicketUsable()) {
                finishWithResult();
            } else {
                if (CheckoutState.getInstance().isBigCustomerPay()) {
                    finishWithResult();
                } else if (!CheckoutState.getInstance().isNormalUser()) {
                    cancelDialog.show();
                } else {
                    finishWithResult();
                }
            }
        }
    }


    /**
     * applyTicket(true) runs before setResult and finish. The result Intent is empty, so the
     * choice is carried only by CheckoutState.
     */
    private void finishWithResult() {
        CheckoutState.getInstance().applyTicket(true);
        setResult(1102, new Intent());
        finish();
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        // Comes after super in both exit paths, marking the coupon as not applied when the user
        // leaves without confirming.
        CheckoutState.getInstance().applyTicket(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CheckoutState.getInstance().applyTicket(false);
    }

    private void onBindCouponClick() {
        if (UserSession.hasPayPwd()) {
            // Opens the bind screen with request code 101.
            BindCouponsActivity.launchForResult(this, 101);
        } else {
            // The span colors characters 0 to 7 of bind_coupon_note, and the cancel listener does
            // nothing itself.
            new MessageDialog(this).build()
                    .setMsgSpan(getString(R.string.bind_coupon_note), R.color.gjb_text_black, 0, 7)
                    .setPositiveButton(getString(R.string.go_to_set),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UpdatePayPasswordActivity.start(getActivity());
                                }
                            })
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Defaults to 0 when the extra is absent.
        initMoney = getIntent().getDoubleExtra("initMoney", 0);

        setTitleText(getString(R.string.coupon), getResources().getColor(R.color.black));

        if (isNoUseMode()) {
            setTitleRightText(getString(R.string.no_use_coupon), getResources().getColor(R.color.gjb_text_darkgray));
            mTvConfirm.setText(getString(R.string.confirm));
        } else if (isBindMode()) {
            mTvConfirm.setText(getString(R.string.bind_coupon));
        }
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // Only no-use mode reacts here, returning 1103 without calling applyTicket.
        if (isNoUseMode()) {
            setResult(1103, new Intent());
            finish();
        }
    }

    @Override
    protected void setupBottomBar() {
        // The cancel dialog is built only in no-use mode, the only mode in which onConfirmClick
        // can show it.
        if (isNoUseMode()) {
            initCancelDialog();
        }

        mTvConfirm.setVisibility(View.VISIBLE);
        mCardBuyContainer.setVisibility(View.GONE);

        mTvConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onConfirmClick();
            }
        });
    }

    /**
     * Two pages: position 0 becomes CouponListFragment type 1 with the preselected id and
     * initMoney, and position 1 becomes type 2. Both get the product list and the mode.
     */
    private class CouponPagerAdapter extends MyFragmentStatePagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment createFragment(int position) {
            CouponListFragment fragment = CouponListFragment.newInstance(position == 0 ? 1 : 2);
            fragment.setCardId(productList);
            fragment.setFrom(initFrom);

            if (position == 0) {
                // An empty list passes ""; with ["c7","c9"], only "c7" is passed.
                fragment.setSelectedId(CollectionUtils.isEmpty(couponIds) ? "" : couponIds.get(0));
                fragment.setInitMoney(initMoney);
            }
            return fragment;
        }
    }
}
