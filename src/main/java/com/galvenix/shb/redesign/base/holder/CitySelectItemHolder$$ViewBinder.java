/*
 * Wires the holder's three view fields on bind. The header and city-name views are looked up by id
 * and cast to TextView, while the divider is kept as a plain View. unbind sets all three to null
 * so the holder drops its view references.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CitySelectItemHolder$$ViewBinder<T extends CitySelectItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_catagory, "field 'mTvCatagory'");
    target.mTvCatagory = finder.castView(view, R.id.tv_catagory, "field 'mTvCatagory'");
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'mTvCityName'");
    target.mTvCityName = finder.castView(view, R.id.tv_city_name, "field 'mTvCityName'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  @Override public void unbind(T target) {
    target.mTvCatagory = null;
    target.mTvCityName = null;
    target.mViewLine = null;
  }
}
