/*
 * Binds the button text view and the date container of a SolutionOrderButtonHolder by id, each
 * required and cast to its field type.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SolutionOrderButtonHolder$$ViewBinder<T extends SolutionOrderButtonHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_button, "field 'mTvButton'");
    target.mTvButton = finder.castView(view, R.id.tv_button, "field 'mTvButton'");
    view = finder.findRequiredView(source, R.id.rl_date_container, "field 'mRlDateContainer'");
    target.mRlDateContainer = finder.castView(view, R.id.rl_date_container, "field 'mRlDateContainer'");
  }

  /**
   * Drops both view references once the row is unbound.
   */
  @Override public void unbind(T target) {
    target.mTvButton = null;
    target.mRlDateContainer = null;
  }
}
