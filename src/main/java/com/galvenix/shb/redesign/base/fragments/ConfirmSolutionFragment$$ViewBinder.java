/*
 * Butter Knife binder that fills the twelve @Bind view fields of ConfirmSolutionFragment from a
 * root view and clears them again. bind runs a find-then-cast pair for each field, and unbind sets
 * the same fields back to null. The two methods must therefore list the same fields whenever the
 * fragment's bindings change.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ConfirmSolutionFragment$$ViewBinder<T extends ConfirmSolutionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field when the ID is absent from source.
   * castView fails if the view found is not the field's declared type. A layout change that drops
   * or retypes one of these IDs therefore breaks binding at once, rather than leaving a null
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_address_info, "field 'mLlAddressInfo'");
    target.mLlAddressInfo = (LinearLayout) finder.castView(view, R.id.ll_address_info, "field 'mLlAddressInfo'");
    view = finder.findRequiredView(source, R.id.tv_title_list, "field 'mTvTitleList'");
    target.mTvTitleList = (TextView) finder.castView(view, R.id.tv_title_list, "field 'mTvTitleList'");
    view = finder.findRequiredView(source, R.id.tv_friendly_tips, "field 'mTvFriendlyTips'");
    target.mTvFriendlyTips = (TextView) finder.castView(view, R.id.tv_friendly_tips, "field 'mTvFriendlyTips'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'mEtRemarks'");
    target.mEtRemarks = (EditText) finder.castView(view, R.id.et_remarks, "field 'mEtRemarks'");
    view = finder.findRequiredView(source, R.id.cb_choose, "field 'mCbChoose'");
    target.mCbChoose = (CheckBox) finder.castView(view, R.id.cb_choose, "field 'mCbChoose'");
    view = finder.findRequiredView(source, R.id.bt_protocol, "field 'mBtProtocol'");
    target.mBtProtocol = (TextView) finder.castView(view, R.id.bt_protocol, "field 'mBtProtocol'");
    view = finder.findRequiredView(source, R.id.slv, "field 'mSlv'");
    target.mSlv = (NestedScrollView) finder.castView(view, R.id.slv, "field 'mSlv'");
    view = finder.findRequiredView(source, R.id.smart_price_sum, "field 'mSmartPriceSum'");
    target.mSmartPriceSum = (TextView) finder.castView(view, R.id.smart_price_sum, "field 'mSmartPriceSum'");
    view = finder.findRequiredView(source, R.id.smart_price_save, "field 'mSmartPriceSave'");
    target.mSmartPriceSave = (TextView) finder.castView(view, R.id.smart_price_save, "field 'mSmartPriceSave'");
    view = finder.findRequiredView(source, R.id.confirm_bt, "field 'mConfirmBt'");
    target.mConfirmBt = (TextView) finder.castView(view, R.id.confirm_bt, "field 'mConfirmBt'");
    view = finder.findRequiredView(source, R.id.smart_rl, "field 'mSmartRl'");
    target.mSmartRl = (LinearLayout) finder.castView(view, R.id.smart_rl, "field 'mSmartRl'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment holds no view references once its view
   * is gone; a field added to bind but not here would keep its old view.
   */
  @Override public void unbind(T target) {
    target.mLlAddressInfo = null;
    target.mTvTitleList = null;
    target.mTvFriendlyTips = null;
    target.mRecyclerView = null;
    target.mEtRemarks = null;
    target.mCbChoose = null;
    target.mBtProtocol = null;
    target.mSlv = null;
    target.mSmartPriceSum = null;
    target.mSmartPriceSave = null;
    target.mConfirmBt = null;
    target.mSmartRl = null;
  }
}
