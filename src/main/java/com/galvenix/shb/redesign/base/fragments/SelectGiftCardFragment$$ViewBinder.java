/*
 * Connects the twelve view fields of SelectGiftCardFragment to views in its layout, and clears
 * them again. bind looks up each view by resource id in the source, then casts it to the field's
 * declared type. The quoted field name is the text ButterKnife puts in its error when a required
 * view is missing or has the wrong type. unbind sets the same twelve fields to null, so the
 * fragment holds no views once it is unbound.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * The generic bound lets one binder serve SelectGiftCardFragment and any subclass, since it only
 * touches fields declared on that class.
 */
public class SelectGiftCardFragment$$ViewBinder<T extends SelectGiftCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is cast into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.sdv_gift_select, "field 'mSdvGiftSelect'");
    target.mSdvGiftSelect = finder.castView(view, R.id.sdv_gift_select, "field 'mSdvGiftSelect'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_select_gift_describe, "field 'mTvSelectGiftDescribe'");
    target.mTvSelectGiftDescribe = finder.castView(view, R.id.tv_select_gift_describe, "field 'mTvSelectGiftDescribe'");
    view = finder.findRequiredView(source, R.id.select_gift_success, "field 'mSelectGiftSuccess'");
    target.mSelectGiftSuccess = finder.castView(view, R.id.select_gift_success, "field 'mSelectGiftSuccess'");
    view = finder.findRequiredView(source, R.id.cb_buy_card_choose, "field 'mCbBuyCardChoose'");
    target.mCbBuyCardChoose = finder.castView(view, R.id.cb_buy_card_choose, "field 'mCbBuyCardChoose'");
    view = finder.findRequiredView(source, R.id.bt_buy_card_protocol, "field 'mBtBuyCardProtocol'");
    target.mBtBuyCardProtocol = finder.castView(view, R.id.bt_buy_card_protocol, "field 'mBtBuyCardProtocol'");
    view = finder.findRequiredView(source, R.id.ll_agree_agreement, "field 'mLlAgreeAgreement'");
    target.mLlAgreeAgreement = finder.castView(view, R.id.ll_agree_agreement, "field 'mLlAgreeAgreement'");
    view = finder.findRequiredView(source, R.id.ll_coupons_bind, "field 'mLlCouponsBind'");
    target.mLlCouponsBind = finder.castView(view, R.id.ll_coupons_bind, "field 'mLlCouponsBind'");
    view = finder.findRequiredView(source, R.id.rl_pay_container, "field 'mRlPayContainer'");
    target.mRlPayContainer = finder.castView(view, R.id.rl_pay_container, "field 'mRlPayContainer'");
    view = finder.findRequiredView(source, R.id.ll_gift, "field 'mLlGift'");
    target.mLlGift = finder.castView(view, R.id.ll_gift, "field 'mLlGift'");
    view = finder.findRequiredView(source, R.id.ll_view_pager, "field 'mLlViewPager'");
    target.mLlViewPager = finder.castView(view, R.id.ll_view_pager, "field 'mLlViewPager'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the fragment keeps no reference to
   * views of a layout that has gone.
   */
  @Override
  public void unbind(T target) {
    target.mSdvGiftSelect = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.mTvSelectGiftDescribe = null;
    target.mSelectGiftSuccess = null;
    target.mCbBuyCardChoose = null;
    target.mBtBuyCardProtocol = null;
    target.mLlAgreeAgreement = null;
    target.mLlCouponsBind = null;
    target.mRlPayContainer = null;
    target.mLlGift = null;
    target.mLlViewPager = null;
  }
}
