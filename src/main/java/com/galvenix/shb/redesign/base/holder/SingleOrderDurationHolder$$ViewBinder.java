/*
 * Binds the three views of a SingleOrderDurationHolder from a source by layout id and nulls them
 * on unbind. Each required lookup fails with the quoted field name when an id is missing or the
 * view's type does not match the field.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SingleOrderDurationHolder$$ViewBinder<T extends SingleOrderDurationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_num, "field 'mTvDateNum'");
    target.mTvDateNum = finder.castView(view, R.id.tv_date_num, "field 'mTvDateNum'");
    view = finder.findRequiredView(source, R.id.iv_item_selected, "field 'mIvItemSelected'");
    target.mIvItemSelected = finder.castView(view, R.id.iv_item_selected, "field 'mIvItemSelected'");
    view = finder.findRequiredView(source, R.id.rl_date_container, "field 'mRlDateContainer'");
    target.mRlDateContainer = finder.castView(view, R.id.rl_date_container, "field 'mRlDateContainer'");
  }

  /**
   * Clears exactly the three fields that bind fills.
   */
  @Override public void unbind(T target) {
    target.mTvDateNum = null;
    target.mIvItemSelected = null;
    target.mRlDateContainer = null;
  }
}
