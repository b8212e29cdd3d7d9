/*
 * On bind, looks up the required city text view by id and casts it into the holder's field; unbind
 * clears that field so the holder drops the view.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CityItemHolder$$ViewBinder<T extends CityItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
  }

  @Override public void unbind(T target) {
    target.mTvCity = null;
  }
}
