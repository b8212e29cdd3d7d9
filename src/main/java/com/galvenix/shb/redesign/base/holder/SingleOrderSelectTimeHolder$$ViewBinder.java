/*
 * Binds the time icon, the unit text and the item container of a SingleOrderSelectTimeHolder by
 * layout id and clears them on unbind. A missing id or a mismatched view type makes ButterKnife's
 * required lookup fail with the quoted field name.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SingleOrderSelectTimeHolder$$ViewBinder<T extends SingleOrderSelectTimeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_time, "field 'mIvTime'");
    target.mIvTime = finder.castView(view, R.id.iv_time, "field 'mIvTime'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.rl_item_container, "field 'mRlItemContainer'");
    target.mRlItemContainer = finder.castView(view, R.id.rl_item_container, "field 'mRlItemContainer'");
  }

  @Override public void unbind(T target) {
    target.mIvTime = null;
    target.mTvUnit = null;
    target.mRlItemContainer = null;
  }
}
