/*
 * Fills the logistics holder's image, name and time fields from their ids in source, and nulls the
 * same three fields in unbind. A new @Bind field there needs a line in both methods.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class OrderDetailLogisticHolder$$ViewBinder<T extends OrderDetailLogisticHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logistic, "field 'mIvLogistic'");
    target.mIvLogistic = finder.castView(view, R.id.iv_logistic, "field 'mIvLogistic'");
    view = finder.findRequiredView(source, R.id.tv_logistics_name, "field 'mTvLogisticsName'");
    target.mTvLogisticsName = finder.castView(view, R.id.tv_logistics_name, "field 'mTvLogisticsName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  /**
   * Drops the view references so the holder no longer points at the unbound views.
   */
  @Override
  public void unbind(T target) {
    target.mIvLogistic = null;
    target.mTvLogisticsName = null;
    target.mTvTime = null;
  }
}
