/*
 * Copies seven views from the inflated layout into CouponCardBaseTabActivity's @Bind fields on
 * bind and nulls them again on unbind. Those fields are package-private, which lets this binder in
 * the same package assign them directly.
 */
package com.galvenix.shb.redesign.base.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CouponCardBaseTabActivity$$ViewBinder<T extends CouponCardBaseTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when an id is missing from the layout, so
    // activity_coupon_tabs_layout must contain all seven ids. castView then casts each view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.ctv_tabs, "field 'mCtvTabs'");
    target.mCtvTabs = finder.castView(view, R.id.ctv_tabs, "field 'mCtvTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view = finder.findRequiredView(source, R.id.card_buy_container, "field 'mCardBuyContainer'");
    target.mCardBuyContainer = finder.castView(view, R.id.card_buy_container, "field 'mCardBuyContainer'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = finder.castView(view, R.id.rl_container, "field 'mRlContainer'");
    view = finder.findRequiredView(source, R.id.tv_buy_card, "field 'mTvBuyCard'");
    target.mTvBuyCard = finder.castView(view, R.id.tv_buy_card, "field 'mTvBuyCard'");
    view = finder.findRequiredView(source, R.id.tv_bind_new_card, "field 'mTvBindNewCard'");
    target.mTvBindNewCard = finder.castView(view, R.id.tv_bind_new_card, "field 'mTvBindNewCard'");
  }

  /**
   * Clearing the fields drops the references to the views, and any use of them after unbind meets
   * null.
   */
  @Override public void unbind(T target) {
    target.mCtvTabs = null;
    target.mViewpager = null;
    target.mTvConfirm = null;
    target.mCardBuyContainer = null;
    target.mRlContainer = null;
    target.mTvBuyCard = null;
    target.mTvBindNewCard = null;
  }
}
