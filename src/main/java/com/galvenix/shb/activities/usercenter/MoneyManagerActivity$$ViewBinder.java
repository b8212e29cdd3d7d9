/*
 * Fills MoneyManagerActivity's @Bind fields from the inflated layout and clears them again. bind
 * looks up each of the ten ids in turn through the Finder, casts the view to the field's type and
 * stores it on the target. unbind sets the same ten fields back to null, so the activity no longer
 * holds the views. The target fields are package-private, which lets this class, in the same
 * package, assign them directly.
 */
package com.galvenix.shb.activities.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class MoneyManagerActivity$$ViewBinder<T extends MoneyManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup; each view found is cast and assigned before
        // the next lookup overwrites it.
        View view;
        // This is a required lookup that uses the field description in its error for a missing
        // view, so the layout must contain every one of these ids.
        view = finder.findRequiredView(source, R.id.tv_money_info, "field 'mTvMoneyInfo'");
        target.mTvMoneyInfo = finder.castView(view, R.id.tv_money_info, "field 'mTvMoneyInfo'");
        view = finder.findRequiredView(source, R.id.yue_next, "field 'mYueNext'");
        target.mYueNext = finder.castView(view, R.id.yue_next, "field 'mYueNext'");
        view = finder.findRequiredView(source, R.id.tv_money_balance, "field 'mTvMoneyBalance'");
        target.mTvMoneyBalance = finder.castView(view, R.id.tv_money_balance, "field 'mTvMoneyBalance'");
        view = finder.findRequiredView(source, R.id.tv_money_recharge, "field 'mTvMoneyRecharge'");
        target.mTvMoneyRecharge = finder.castView(view, R.id.tv_money_recharge, "field 'mTvMoneyRecharge'");
        view = finder.findRequiredView(source, R.id.tv_money_giftcard, "field 'mTvMoneyGiftcard'");
        target.mTvMoneyGiftcard = finder.castView(view, R.id.tv_money_giftcard, "field 'mTvMoneyGiftcard'");
        view = finder.findRequiredView(source, R.id.rl_money_giftcard, "field 'mRlMoneyGiftcard'");
        target.mRlMoneyGiftcard = finder.castView(view, R.id.rl_money_giftcard, "field 'mRlMoneyGiftcard'");
        view = finder.findRequiredView(source, R.id.tv_money_coupons, "field 'mTvMoneyCoupons'");
        target.mTvMoneyCoupons = finder.castView(view, R.id.tv_money_coupons, "field 'mTvMoneyCoupons'");
        view = finder.findRequiredView(source, R.id.rl_money_coupons, "field 'mRlMoneyCoupons'");
        target.mRlMoneyCoupons = finder.castView(view, R.id.rl_money_coupons, "field 'mRlMoneyCoupons'");
        view = finder.findRequiredView(source, R.id.tv_bank_list, "field 'mTvBankList'");
        target.mTvBankList = finder.castView(view, R.id.tv_bank_list, "field 'mTvBankList'");
        view = finder.findRequiredView(source, R.id.rl_bank_list, "field 'mRlBankList'");
        target.mRlBankList = finder.castView(view, R.id.rl_bank_list, "field 'mRlBankList'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields that bind sets; a field added to bind but not cleared here
        // stays referenced after unbinding.
        target.mTvMoneyInfo = null;
        target.mYueNext = null;
        target.mTvMoneyBalance = null;
        target.mTvMoneyRecharge = null;
        target.mTvMoneyGiftcard = null;
        target.mRlMoneyGiftcard = null;
        target.mTvMoneyCoupons = null;
        target.mRlMoneyCoupons = null;
        target.mTvBankList = null;
        target.mRlBankList = null;
    }
}
