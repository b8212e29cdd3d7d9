/*
 * Binds the left-money holder's title and content text views by id into its fields in bind, and
 * sets both to null in unbind, so the two methods cover the same fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class OrderDetailSalaryLeftMoneyHolder$$ViewBinder<T extends OrderDetailSalaryLeftMoneyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
