/*
 * Binds the six text views of a service record row onto a SolutionServiceRecordHolder and releases
 * them again. bind finds each required id in the source and casts it to TextView; unbind sets the
 * same six fields to null.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SolutionServiceRecordHolder$$ViewBinder<T extends SolutionServiceRecordHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view that is not a TextView, makes binding fail, and the quoted field name
   * appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'");
    target.mTvLine = finder.castView(view, R.id.tv_line, "field 'mTvLine'");
  }

  /**
   * After this the holder's setData would meet null views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvNum = null;
    target.mTvPrice = null;
    target.mTvTime = null;
    target.mTvBalance = null;
    target.mTvLine = null;
  }
}
