/*
 * ButterKnife binder for CardCouponBaseHolder's thirteen view fields. bind looks up each id in
 * source with findRequiredView, casts the view with castView to the field's declared type and
 * assigns it. unbind sets the same thirteen fields back to null.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CardCouponBaseHolder$$ViewBinder<T extends CardCouponBaseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the source layout lacks an id, bind throws and the quoted text
    // names the field, so a layout change must keep every id listed here.
    view = finder.findRequiredView(source, R.id.tv_coupons_title, "field 'mTvCouponsTitle'");
    target.mTvCouponsTitle = (TextView) finder.castView(view, R.id.tv_coupons_title, "field 'mTvCouponsTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupons_money_title, "field 'mTvCouponsMoneyTitle'");
    target.mTvCouponsMoneyTitle = (TextView) finder.castView(view, R.id.tv_coupons_money_title, "field 'mTvCouponsMoneyTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupons_money, "field 'mTvCouponsMoney'");
    target.mTvCouponsMoney = (TextView) finder.castView(view, R.id.tv_coupons_money, "field 'mTvCouponsMoney'");
    view = finder.findRequiredView(source, R.id.tv_coupons_full_cut, "field 'mTvCouponsFullCut'");
    target.mTvCouponsFullCut = (TextView) finder.castView(view, R.id.tv_coupons_full_cut, "field 'mTvCouponsFullCut'");
    // ll_new_coupons is cast to LinearLayout, while ll_coupons_bg below is cast to RelativeLayout.
    // Each cast follows the field's declared type, not the id prefix, so the element types in the
    // layout must match these casts.
    view = finder.findRequiredView(source, R.id.ll_new_coupons, "field 'mLlNewCoupons'");
    target.mLlNewCoupons = (LinearLayout) finder.castView(view, R.id.ll_new_coupons, "field 'mLlNewCoupons'");
    view = finder.findRequiredView(source, R.id.tv_coupons_name, "field 'mTvCouponsName'");
    target.mTvCouponsName = (TextView) finder.castView(view, R.id.tv_coupons_name, "field 'mTvCouponsName'");
    view = finder.findRequiredView(source, R.id.tv_coupons_time, "field 'mTvCouponsTime'");
    target.mTvCouponsTime = (TextView) finder.castView(view, R.id.tv_coupons_time, "field 'mTvCouponsTime'");
    view = finder.findRequiredView(source, R.id.tv_for_cities, "field 'mTvForCities'");
    target.mTvForCities = (TextView) finder.castView(view, R.id.tv_for_cities, "field 'mTvForCities'");
    view = finder.findRequiredView(source, R.id.tv_limit_use, "field 'mTvLimitUse'");
    target.mTvLimitUse = (TextView) finder.castView(view, R.id.tv_limit_use, "field 'mTvLimitUse'");
    // The checkbox is bound the same way as the text views. The holder later sets its visibility
    // and checked state for each item.
    view = finder.findRequiredView(source, R.id.cb_select_coupon, "field 'mCbSelectCoupon'");
    target.mCbSelectCoupon = (CheckBox) finder.castView(view, R.id.cb_select_coupon, "field 'mCbSelectCoupon'");
    view = finder.findRequiredView(source, R.id.ll_coupons_bg, "field 'mLlCouponsBg'");
    target.mLlCouponsBg = (RelativeLayout) finder.castView(view, R.id.ll_coupons_bg, "field 'mLlCouponsBg'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = (ImageView) finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'mTvRule'");
    target.mTvRule = (TextView) finder.castView(view, R.id.tv_rule, "field 'mTvRule'");
  }

  /**
   * After unbind every field is null, so setData must not run on this holder until bind is called
   * again.
   */
  @Override public void unbind(T target) {
    target.mTvCouponsTitle = null;
    target.mTvCouponsMoneyTitle = null;
    target.mTvCouponsMoney = null;
    target.mTvCouponsFullCut = null;
    target.mLlNewCoupons = null;
    target.mTvCouponsName = null;
    target.mTvCouponsTime = null;
    target.mTvForCities = null;
    target.mTvLimitUse = null;
    target.mCbSelectCoupon = null;
    target.mLlCouponsBg = null;
    target.mIvStatus = null;
    target.mTvRule = null;
  }
}
