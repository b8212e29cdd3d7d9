/*
 * Wires the order holder's @Bind fields to views inside source. bind resolves each id with
 * findRequiredView and casts the result to the field's declared type, and unbind sets the same
 * eleven fields back to null. The pairs follow the field order of MineSettingOrderHolder, so an id
 * added there needs a matching line in both methods. The quoted field name passed with each id is
 * the text ButterKnife uses when it reports a view it cannot find or cast.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class MineSettingOrderHolder$$ViewBinder<T extends MineSettingOrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The shared local view only carries each result from findRequiredView to castView. Every id
   * here must exist in the inflated layout, because none is looked up as optional.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_me_myorder_right, "field 'mIvMeMyorderRight'");
    target.mIvMeMyorderRight = finder.castView(view, R.id.iv_me_myorder_right, "field 'mIvMeMyorderRight'");
    view = finder.findRequiredView(source, R.id.rl_myorder, "field 'mRlMyorder'");
    target.mRlMyorder = finder.castView(view, R.id.rl_myorder, "field 'mRlMyorder'");
    view = finder.findRequiredView(source, R.id.tv_me_payCount, "field 'mTvMePayCount'");
    target.mTvMePayCount = finder.castView(view, R.id.tv_me_payCount, "field 'mTvMePayCount'");
    view = finder.findRequiredView(source, R.id.fl_pay_container, "field 'mFlPayContainer'");
    target.mFlPayContainer = finder.castView(view, R.id.fl_pay_container, "field 'mFlPayContainer'");
    view = finder.findRequiredView(source, R.id.rl_order_topay, "field 'mRlOrderTopay'");
    target.mRlOrderTopay = finder.castView(view, R.id.rl_order_topay, "field 'mRlOrderTopay'");
    view = finder.findRequiredView(source, R.id.tv_me_OrderCount, "field 'mTvMeOrderCount'");
    target.mTvMeOrderCount = finder.castView(view, R.id.tv_me_OrderCount, "field 'mTvMeOrderCount'");
    view = finder.findRequiredView(source, R.id.fl_wating_container, "field 'mFlWatingContainer'");
    target.mFlWatingContainer = finder.castView(view, R.id.fl_wating_container, "field 'mFlWatingContainer'");
    view = finder.findRequiredView(source, R.id.rl_order_toservice, "field 'mRlOrderToservice'");
    target.mRlOrderToservice = finder.castView(view, R.id.rl_order_toservice, "field 'mRlOrderToservice'");
    view = finder.findRequiredView(source, R.id.tv_me_afterCount, "field 'mTvMeAfterCount'");
    target.mTvMeAfterCount = finder.castView(view, R.id.tv_me_afterCount, "field 'mTvMeAfterCount'");
    view = finder.findRequiredView(source, R.id.fl_after_sale_container, "field 'mFlAfterSaleContainer'");
    target.mFlAfterSaleContainer = finder.castView(view, R.id.fl_after_sale_container, "field 'mFlAfterSaleContainer'");
    view = finder.findRequiredView(source, R.id.rl_order_torefund, "field 'mRlOrderTorefund'");
    target.mRlOrderTorefund = finder.castView(view, R.id.rl_order_torefund, "field 'mRlOrderTorefund'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder keeps no view references once unbound.
   */
  @Override
  public void unbind(T target) {
    target.mIvMeMyorderRight = null;
    target.mRlMyorder = null;
    target.mTvMePayCount = null;
    target.mFlPayContainer = null;
    target.mRlOrderTopay = null;
    target.mTvMeOrderCount = null;
    target.mFlWatingContainer = null;
    target.mRlOrderToservice = null;
    target.mTvMeAfterCount = null;
    target.mFlAfterSaleContainer = null;
    target.mRlOrderTorefund = null;
  }
}
