/*
 * Looks up the three views of a balance tile inside the source view and stores them into the
 * holder's bound fields, then clears those fields on unbind so the holder stops referencing the
 * views.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvenix.shb.R;

public class MineBalanceItemHolder$$ViewBinder<T extends MineBalanceItemHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from the layout; the quoted text
    // only names the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_me_type_money, "field 'mTvMeTypeMoney'");
    target.mTvMeTypeMoney = finder.castView(view, R.id.tv_me_type_money, "field 'mTvMeTypeMoney'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.rl_me_order, "field 'mRlMeOrder'");
    target.mRlMeOrder = finder.castView(view, R.id.rl_me_order, "field 'mRlMeOrder'");
  }

  @Override
  public void unbind(T target) {
    target.mTvMeTypeMoney = null;
    target.mTvType = null;
    target.mRlMeOrder = null;
  }
}
