/*
 * Butter Knife view binder for the city-picker header. The bind method resolves each required view
 * by id into the holder's fields, and unbind clears them.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SelectCityHeaderHolder$$ViewBinder<T extends SelectCityHeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Six of the views are cast to their field types. The divider is stored as a plain View.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_city_name, "field 'mBtnCityName'");
    target.mBtnCityName = finder.castView(view, R.id.btn_city_name, "field 'mBtnCityName'");
    view = finder.findRequiredView(source, R.id.already_position_city, "field 'mAlreadyPositionCity'");
    target.mAlreadyPositionCity = finder.castView(view, R.id.already_position_city, "field 'mAlreadyPositionCity'");
    view = finder.findRequiredView(source, R.id.recent_visit_city, "field 'mRecentVisitCity'");
    target.mRecentVisitCity = finder.castView(view, R.id.recent_visit_city, "field 'mRecentVisitCity'");
    view = finder.findRequiredView(source, R.id.ll_current_city_container, "field 'mLlCurrentCityContainer'");
    target.mLlCurrentCityContainer = finder.castView(view, R.id.ll_current_city_container, "field 'mLlCurrentCityContainer'");
    view = finder.findRequiredView(source, R.id.tv_had_locationed_city, "field 'mTvHadLocationedCity'");
    target.mTvHadLocationedCity = finder.castView(view, R.id.tv_had_locationed_city, "field 'mTvHadLocationedCity'");
    // The mViewLine field is typed as View, so the found view is assigned directly without a
    // castView call.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_recently_city_title, "field 'mTvRecentlyCityTitle'");
    target.mTvRecentlyCityTitle = finder.castView(view, R.id.tv_recently_city_title, "field 'mTvRecentlyCityTitle'");
  }

  /**
   * This nulls all seven references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mBtnCityName = null;
    target.mAlreadyPositionCity = null;
    target.mRecentVisitCity = null;
    target.mLlCurrentCityContainer = null;
    target.mTvHadLocationedCity = null;
    target.mViewLine = null;
    target.mTvRecentlyCityTitle = null;
  }
}
