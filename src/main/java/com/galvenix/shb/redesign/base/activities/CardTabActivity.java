/*
 * Card picker for checkout with two card list pages, run in a mode chosen by the "init_from"
 * extra: 10010 lets the user confirm or decline cards, and 10086 offers buying and binding new
 * ones. Selections from CardHolder arrive through call, update the first page and are recorded in
 * the shared CheckoutState singleton. The caller uses request code 2201 and gets 2202 on
 * confirmation or 2203 on "no use"; CheckoutState selections are cleared on setup and marked
 * confirmed or unconfirmed on exit.
 */
package com.galvenix.shb.redesign.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.BindGiftCardActivity;
import com.galvenix.shb.activities.usercenter.BuyGiftCardLogActivity;
import com.galvenix.shb.activities.usercenter.UpdatePayPasswordActivity;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.fragments.CardListFragment;
import com.galvenix.shb.redesign.base.holder.CardHolder;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.ResponseTicketsCount;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.session.UserSession;

import java.util.ArrayList;

import rx.Observable;

/**
 * 家政卡Tab界面
 */
public class CardTabActivity extends CouponCardBaseTabActivity
        implements CardHolder.OnCouponSelectListener {



    /**
     * The context must be an Activity because startActivityForResult delivers the result back to
     * it.
     */
    public static void start(Activity context, String sid, ArrayList<String> selectedCards, int initFrom) {
        Intent intent = new Intent(context, CardTabActivity.class);
        intent.putExtra("productList", sid);
        intent.putExtra("coupon_id", selectedCards);
        intent.putExtra("init_from", initFrom);
        context.startActivityForResult(intent, 2201);
    }

    @Override
    public void onEventBusData(MEventBusEntity busEntity) {
        super.onEventBusData(busEntity);
        switch (busEntity.getEventBusType()) {
            case REFRESH_CARD_LIST:
                // Counts are reloaded on REFRESH_CARD_LIST only in bind mode.
                if (10086 == initFrom) {
                    onRetry();
                }
                break;
        }
    }

    @Override
    public MyFragmentStatePagerAdapter createPagerAdapter() {
        return new CardPagerAdapter(getSupportFragmentManager());
    }

    /**
     * Finishes with the confirmed result in every case except one. When the first card is not
     * usable, the payment is not a big-customer payment and the user is not a normal user, the
     * cancel dialog is shown instead. That dialog exists only after initCancelDialog, which runs
     * in no-use mode, the mode whose confirm button calls this method.
     */
    public void confirmSelection() {
        if (!CheckoutState.getInstance().isFirstCardUsable()) {

            if (CheckoutState.getInstance().isBigCustomerPay()) {
                finishWithResult();

            } else if (!CheckoutState.getInstance().isNormalUser()) {
                cancelDialog.show();

            } else {
                finishWithResult();
            }

        } else {
            finishWithResult();
        }
    }
    
    /**
     * The count query uses the OAuth code, the product list extra and the order id held by
     * CheckoutState; subscribing and threading are done by the base onRetry.
     */
    @Override
    public Observable<ResponseTicketsCount> loadTickets() {
        return getApi().getUseableCardCounts(UserSession.getOauthCode(), productList,
                null, CheckoutState.getInstance().getOrderId());
    }

    @Override
    protected String getNoteText() {
        int payType = CheckoutState.getInstance().getPayType();
        // The pay type name is passed as both format arguments of select_cards_note.
        String payTypeText = CheckoutState.getInstance().selectPayType(payType);
        return getResources().getString(R.string.select_cards_note, payTypeText, payTypeText);
    }

    @Override
    public void onRightClick() {
        finishWithResult();
    }


    /**
     * The result Intent carries no data; the selection stays in CheckoutState, which is marked
     * confirmed before finishing.
     */
    private void finishWithResult() {
        CheckoutState.getInstance().confirmCards(true);
        setResult(2202, new Intent());
        finish();
    }

    @Override
    protected void initViews() {
        // super.initViews reads init_from and builds the pager, so the mode checks below depend on
        // it running first. Modes other than no-use and bind get no right-hand title text.
        super.initViews();
        CheckoutState.getInstance().clearSelectedCards();
        setTitleText(getString(R.string.housekeeping_card), getResources().getColor(R.color.black));
        if (isNoUseMode()) {
            setTitleRightText(getString(R.string.no_use_card), getResources().getColor(R.color.gjb_text_darkgray));

        } else if (isBindMode()) {
            setTitleRightText(getString(R.string.buy_card_record), getResources().getColor(R.color.gjb_appoint_color));
        }
    }

    /**
     * Runs from the base initViews before the pager exists. With init_from set to neither 10010
     * nor 10086, no branch runs and the layout's own visibility stays.
     */
    @Override
    protected void setupBottomBar() {
        if (isBindMode()) {
            mTvConfirm.setVisibility(View.GONE);
            mCardBuyContainer.setVisibility(View.VISIBLE);
            bindCardActions();
        } else if (isNoUseMode()) {
            initCancelDialog();
            mTvConfirm.setVisibility(View.VISIBLE);
            mCardBuyContainer.setVisibility(View.GONE);
            mTvConfirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (10010 == initFrom) {
                        confirmSelection();
                    }
                }
            });
        }
    }

    private void bindCardActions() {
        mTvBuyCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBuyCardClick();
            }
        });

        mTvBindNewCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBindNewCardClick();
            }
        });
    }

    /**
     * Binding and buying both require a pay password; without one, the same prompt offers the
     * password setup screen.
     */
    private void onBindNewCardClick() {
        if (UserSession.hasPayPwd()) {
            BindGiftCardActivity.launch(this);
        } else {
            showSetPasswordDialog();
        }
    }

    private void showSetPasswordDialog() {
        // The span colors characters 0 to 21 of buy_card_note, and the cancel listener does
        // nothing itself.
        new MessageDialog(this).build()
                .setMsgSpan(getString(R.string.buy_card_note), R.color.gjb_text_black, 0, 21)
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

    private void onBuyCardClick() {
        if (UserSession.hasPayPwd()) {
            SelectGiftCardActivity.start(this);
        } else {
            showSetPasswordDialog();
        }
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // No-use mode returns 2203 without calling confirmCards, while bind mode opens the card
        // purchase record.
        if (isNoUseMode()) {
            setResult(2203, new Intent());
            finish();
        } else if (isBindMode()) {
            BuyGiftCardLogActivity.launch(getActivity());
        }
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        // This call comes after super, so it runs even when the base method finishes the activity;
        // onBackPressed follows the same order.
        CheckoutState.getInstance().confirmCards(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CheckoutState.getInstance().confirmCards(false);
    }


    /**
     * 通知卡券选择结果
     *
     * @param cardBean
     */
    public void onCardResult(Boolean cardUsed, MCardData cardBean) {

        // Only page 0, the type 1 list holding the preselected ids, is told about the change.
        Object fragment = pagerAdapter.getFragment(0);
        CardListFragment listFragment = null;
        if (fragment instanceof CardListFragment) {
            listFragment = (CardListFragment) fragment;
        }

      listFragment.updateCardSelection(cardUsed, cardBean);

        CheckoutState.getInstance().onCardChecked(cardUsed, cardBean);
        ShakeLogger.logDebug("notifyFinish: ");
    }

    /**
     * Always two pages: position 0 becomes CardListFragment type 1 and position 1 type 2. Both
     * receive the product list and mode, and only position 0 gets the preselected ids from
     * "coupon_id".
     */
    private class CardPagerAdapter extends MyFragmentStatePagerAdapter {

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment createFragment(int position) {

            CardListFragment fragment = CardListFragment.newInstance(position == 0 ? 1 : 2);

            fragment.setSourceId(productList);
            fragment.setFrom(initFrom);
            if (position == 0) {
                fragment.setSelectedCardIds(couponIds);
            }
            return fragment;
        }
    }

    /**
     * CardHolder's selection callback forwards straight to onCardResult.
     */
    @Override
    public void call(Boolean o, MCardData o2) {
        onCardResult(o, o2);
    }
}
