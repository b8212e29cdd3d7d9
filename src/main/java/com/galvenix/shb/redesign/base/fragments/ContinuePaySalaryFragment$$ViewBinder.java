/*
 * Connects the fragment's sixteen view fields to their views and releases them again. bind looks
 * up each id in the source through the finder and casts the view to the field's type.
 * ButterKnife's findRequiredView throws when the id is missing instead of leaving the field null.
 * unbind nulls the same fields, so the fragment stops holding views from a destroyed layout. bind
 * must run before any field is read, and unbind only after the last use.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * The type bound lets a subclass of the fragment use this binder too, since it only touches fields
 * declared on the fragment.
 */
public class ContinuePaySalaryFragment$$ViewBinder<T extends ContinuePaySalaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text names the field in the exception the finder raises when the id is missing or
    // the view has another type. Nothing else reads it.
    target.mTvSelectLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_level, "field 'mTvSelectLevel'"), R.id.tv_select_level, "field 'mTvSelectLevel'");
    target.mRvLevels = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_levels, "field 'mRvLevels'"), R.id.rv_levels, "field 'mRvLevels'");
    target.mEtInputNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input_num, "field 'mEtInputNum'"), R.id.et_input_num, "field 'mEtInputNum'");
    target.mRlPayInfoContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_pay_info_container, "field 'mRlPayInfoContainer'"), R.id.rl_pay_info_container, "field 'mRlPayInfoContainer'");
    target.mIvIconLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_left, "field 'mIvIconLeft'"), R.id.iv_icon_left, "field 'mIvIconLeft'");
    target.mTvDiscountNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_discount_note, "field 'mTvDiscountNote'"), R.id.tv_discount_note, "field 'mTvDiscountNote'");
    target.mTvDiscountDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_discount_detail, "field 'mTvDiscountDetail'"), R.id.tv_discount_detail, "field 'mTvDiscountDetail'");
    target.mRlDiscountContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_discount_container, "field 'mRlDiscountContainer'"), R.id.rl_discount_container, "field 'mRlDiscountContainer'");
    target.mFlCouponCardContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_coupon_card_container, "field 'mFlCouponCardContainer'"), R.id.fl_coupon_card_container, "field 'mFlCouponCardContainer'");
    target.mTvPayNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_number, "field 'mTvPayNumber'"), R.id.tv_pay_number, "field 'mTvPayNumber'");
    // Here the field name and the layout id differ: mTvDisCountNum is filled from tv_should_pay.
    // Renaming either one means changing both this line and the matching @Bind in the fragment.
    target.mTvDisCountNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_should_pay, "field 'mTvDisCountNum'"), R.id.tv_should_pay, "field 'mTvDisCountNum'");
    target.mTvGetOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_get_order, "field 'mTvGetOrder'"), R.id.tv_get_order, "field 'mTvGetOrder'");
    target.mLlServiceTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_service_time, "field 'mLlServiceTime'"), R.id.ll_service_time, "field 'mLlServiceTime'");
    target.mTvServiceMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_money, "field 'mTvServiceMoney'"), R.id.tv_service_money, "field 'mTvServiceMoney'");
    target.mIvItemSelected = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_selected, "field 'mIvItemSelected'"), R.id.iv_item_selected, "field 'mIvItemSelected'");
    target.mRlServiceMoneyContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_service_money_container, "field 'mRlServiceMoneyContainer'"), R.id.rl_service_money_container, "field 'mRlServiceMoneyContainer'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, in the same order. A field added to bind
    // without a matching line here keeps a reference to the old view tree.
    target.mTvSelectLevel = null;
    target.mRvLevels = null;
    target.mEtInputNum = null;
    target.mRlPayInfoContainer = null;
    target.mIvIconLeft = null;
    target.mTvDiscountNote = null;
    target.mTvDiscountDetail = null;
    target.mRlDiscountContainer = null;
    target.mFlCouponCardContainer = null;
    target.mTvPayNumber = null;
    target.mTvDisCountNum = null;
    target.mTvGetOrder = null;
    target.mLlServiceTime = null;
    target.mTvServiceMoney = null;
    target.mIvItemSelected = null;
    target.mRlServiceMoneyContainer = null;
  }
}
