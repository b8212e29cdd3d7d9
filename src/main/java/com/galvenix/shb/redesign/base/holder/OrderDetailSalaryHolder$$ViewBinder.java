/*
 * Looks up the six salary text views of OrderDetailSalaryHolder by id in source, casts each to the
 * field's type and assigns it, then nulls all six in unbind. Each field needs its own pair of
 * lines in bind and one line in unbind, kept in the same order as the holder's declarations.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class OrderDetailSalaryHolder$$ViewBinder<T extends OrderDetailSalaryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_salary_title, "field 'mTvSalaryTitle'");
    target.mTvSalaryTitle = finder.castView(view, R.id.tv_salary_title, "field 'mTvSalaryTitle'");
    view = finder.findRequiredView(source, R.id.tv_salary_status, "field 'mTvSalaryStatus'");
    target.mTvSalaryStatus = finder.castView(view, R.id.tv_salary_status, "field 'mTvSalaryStatus'");
    view = finder.findRequiredView(source, R.id.tv_duty_daies, "field 'mTvDutyDaies'");
    target.mTvDutyDaies = finder.castView(view, R.id.tv_duty_daies, "field 'mTvDutyDaies'");
    view = finder.findRequiredView(source, R.id.tv_provide_time, "field 'mTvProvideTime'");
    target.mTvProvideTime = finder.castView(view, R.id.tv_provide_time, "field 'mTvProvideTime'");
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'mTvRecordTime'");
    target.mTvRecordTime = finder.castView(view, R.id.tv_record_time, "field 'mTvRecordTime'");
    view = finder.findRequiredView(source, R.id.tv_salary_num, "field 'mTvSalaryNum'");
    target.mTvSalaryNum = finder.castView(view, R.id.tv_salary_num, "field 'mTvSalaryNum'");
  }

  /**
   * Releases every view that bind assigned, leaving the holder's fields null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.mTvSalaryTitle = null;
    target.mTvSalaryStatus = null;
    target.mTvDutyDaies = null;
    target.mTvProvideTime = null;
    target.mTvRecordTime = null;
    target.mTvSalaryNum = null;
  }
}
