/*
 * Binds the key and value text views and the separator line of a SingleOrderPayDetailHolder by
 * layout id, then nulls all three on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SingleOrderPayDetailHolder$$ViewBinder<T extends SingleOrderPayDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_key, "field 'mTvCommonKey'");
    target.mTvCommonKey = finder.castView(view, R.id.tv_common_key, "field 'mTvCommonKey'");
    view = finder.findRequiredView(source, R.id.tv_common_value, "field 'mTvCommonValue'");
    target.mTvCommonValue = finder.castView(view, R.id.tv_common_value, "field 'mTvCommonValue'");
    // The line is kept as a plain View, so unlike the two text views it needs no cast to a
    // narrower type.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  @Override public void unbind(T target) {
    target.mTvCommonKey = null;
    target.mTvCommonValue = null;
    target.mViewLine = null;
  }
}
