/*
 * Binds and releases the six views of a SingleOrderDateHolder: bind looks each one up by its
 * layout id in the given source and stores it, cast to the field's type, on the target, and unbind
 * nulls the same six fields. Both methods have to stay in step with the holder's @Bind fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SingleOrderDateHolder$$ViewBinder<T extends SingleOrderDateHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is ButterKnife's required-view search. If the layout lacks one of these ids, or
   * holds a view of another type, binding fails here with the quoted field name in the message
   * rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_week_num, "field 'mTvWeekNum'");
    target.mTvWeekNum = finder.castView(view, R.id.tv_week_num, "field 'mTvWeekNum'");
    view = finder.findRequiredView(source, R.id.tv_date_num, "field 'mTvDateNum'");
    target.mTvDateNum = finder.castView(view, R.id.tv_date_num, "field 'mTvDateNum'");
    view = finder.findRequiredView(source, R.id.iv_item_selected, "field 'mIvItemSelected'");
    target.mIvItemSelected = finder.castView(view, R.id.iv_item_selected, "field 'mIvItemSelected'");
    view = finder.findRequiredView(source, R.id.rl_date_container, "field 'mRlDateContainer'");
    target.mRlDateContainer = finder.castView(view, R.id.rl_date_container, "field 'mRlDateContainer'");
    view = finder.findRequiredView(source, R.id.rl_week_container, "field 'mRlWeekContainer'");
    target.mRlWeekContainer = finder.castView(view, R.id.rl_week_container, "field 'mRlWeekContainer'");
    view = finder.findRequiredView(source, R.id.tv_is_free, "field 'mIsFree'");
    target.mIsFree = finder.castView(view, R.id.tv_is_free, "field 'mIsFree'");
  }

  @Override public void unbind(T target) {
    target.mTvWeekNum = null;
    target.mTvDateNum = null;
    target.mIvItemSelected = null;
    target.mRlDateContainer = null;
    target.mRlWeekContainer = null;
    target.mIsFree = null;
  }
}
