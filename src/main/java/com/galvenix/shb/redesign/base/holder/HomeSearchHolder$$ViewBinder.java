/*
 * Copies the eleven views of a HomeSearchHolder's layout into its fields and clears them again.
 * They are the location icon and city label with their container, the search icon, hint and box,
 * the message background, icon, text and container, and the right-hand layout. bind resolves each
 * id under source with findRequiredView and assigns the view through castView. The quoted field
 * name is what the finder reports when a view is missing. unbind nulls the same eleven fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeSearchHolder$$ViewBinder<T extends HomeSearchHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here must exist in the layout that source holds, since a missing required view stops
   * the bind at that point rather than leaving one field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
    target.mIvLocation = finder.castView(view, R.id.iv_location, "field 'mIvLocation'");
    view = finder.findRequiredView(source, R.id.ss_tv_city, "field 'mSsTvCity'");
    target.mSsTvCity = finder.castView(view, R.id.ss_tv_city, "field 'mSsTvCity'");
    view = finder.findRequiredView(source, R.id.ss_select_city_container, "field 'mSsSelectCityContainer'");
    target.mSsSelectCityContainer = finder.castView(view, R.id.ss_select_city_container, "field 'mSsSelectCityContainer'");
    view = finder.findRequiredView(source, R.id.ss_iv_search, "field 'mSsIvSearch'");
    target.mSsIvSearch = finder.castView(view, R.id.ss_iv_search, "field 'mSsIvSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'mTvSearchHint'");
    target.mTvSearchHint = finder.castView(view, R.id.tv_search_hint, "field 'mTvSearchHint'");
    view = finder.findRequiredView(source, R.id.ss_rl_search, "field 'mSsRlSearch'");
    target.mSsRlSearch = finder.castView(view, R.id.ss_rl_search, "field 'mSsRlSearch'");
    view = finder.findRequiredView(source, R.id.ss_iv_message_bg, "field 'mSsIvMessageBg'");
    target.mSsIvMessageBg = finder.castView(view, R.id.ss_iv_message_bg, "field 'mSsIvMessageBg'");
    view = finder.findRequiredView(source, R.id.ss_iv_message, "field 'mSsIvMessage'");
    target.mSsIvMessage = finder.castView(view, R.id.ss_iv_message, "field 'mSsIvMessage'");
    view = finder.findRequiredView(source, R.id.ss_tv_message, "field 'mSsTvMessage'");
    target.mSsTvMessage = finder.castView(view, R.id.ss_tv_message, "field 'mSsTvMessage'");
    // The message container is the view HomeSearchHolder shows or hides from the content's
    // message-icon flag.
    view = finder.findRequiredView(source, R.id.ss_rel_message, "field 'mSsRelMessage'");
    target.mSsRelMessage = finder.castView(view, R.id.ss_rel_message, "field 'mSsRelMessage'");
    view = finder.findRequiredView(source, R.id.ss_lay_right, "field 'mSsLayRight'");
    target.mSsLayRight = finder.castView(view, R.id.ss_lay_right, "field 'mSsLayRight'");
  }

  /**
   * Once these are cleared, HomeSearchHolder's setCityName and setSearchVisibility do nothing,
   * because both check their view for null.
   */
  @Override public void unbind(T target) {
    target.mIvLocation = null;
    target.mSsTvCity = null;
    target.mSsSelectCityContainer = null;
    target.mSsIvSearch = null;
    target.mTvSearchHint = null;
    target.mSsRlSearch = null;
    target.mSsIvMessageBg = null;
    target.mSsIvMessage = null;
    target.mSsTvMessage = null;
    target.mSsRelMessage = null;
    target.mSsLayRight = null;
  }
}
