/*
 * Butter Knife view binder for BuyHousekeepingCardFragment. bind looks up seven required views by
 * id in the source and casts each one into the matching target field. unbind sets the same seven
 * fields back to null.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class BuyHousekeepingCardFragment$$ViewBinder<T extends BuyHousekeepingCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails the bind. The quoted field name is
   * used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_buy_gift, "field 'mSdvBuyGift'");
    target.mSdvBuyGift = finder.castView(view, R.id.sdv_buy_gift, "field 'mSdvBuyGift'");
    view = finder.findRequiredView(source, R.id.ivReduce, "field 'mIvReduce'");
    target.mIvReduce = finder.castView(view, R.id.ivReduce, "field 'mIvReduce'");
    view = finder.findRequiredView(source, R.id.tvNum2, "field 'mTvNum2'");
    target.mTvNum2 = finder.castView(view, R.id.tvNum2, "field 'mTvNum2'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.ll_card_num_container, "field 'mLlCardNumContainer'");
    target.mLlCardNumContainer = finder.castView(view, R.id.ll_card_num_container, "field 'mLlCardNumContainer'");
    view = finder.findRequiredView(source, R.id.et_buy_gift, "field 'mEtBuyGift'");
    target.mEtBuyGift = finder.castView(view, R.id.et_buy_gift, "field 'mEtBuyGift'");
    view = finder.findRequiredView(source, R.id.ll_go_pay_gift, "field 'mLlGoPayGift'");
    target.mLlGoPayGift = finder.castView(view, R.id.ll_go_pay_gift, "field 'mLlGoPayGift'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment keeps no references to released
   * views.
   */
  @Override public void unbind(T target) {
    target.mSdvBuyGift = null;
    target.mIvReduce = null;
    target.mTvNum2 = null;
    target.mIvAdd = null;
    target.mLlCardNumContainer = null;
    target.mEtBuyGift = null;
    target.mLlGoPayGift = null;
  }
}
