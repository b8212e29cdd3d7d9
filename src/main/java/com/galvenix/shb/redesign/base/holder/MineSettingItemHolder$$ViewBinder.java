/*
 * Resolves the six views of a settings row, including the divider line, from the source view into
 * the holder, and sets them to null on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvenix.shb.R;

public class MineSettingItemHolder$$ViewBinder<T extends MineSettingItemHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes bind fail with an error
    // naming the quoted field before any later field is assigned.
    view = finder.findRequiredView(source, R.id.iv_setting_icon, "field 'mIvSettingIcon'");
    target.mIvSettingIcon = finder.castView(view, R.id.iv_setting_icon, "field 'mIvSettingIcon'");
    view = finder.findRequiredView(source, R.id.tv_setting_title, "field 'mTvSettingTitle'");
    target.mTvSettingTitle = finder.castView(view, R.id.tv_setting_title, "field 'mTvSettingTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_function, "field 'mTvRightFunction'");
    target.mTvRightFunction = finder.castView(view, R.id.tv_right_function, "field 'mTvRightFunction'");
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'mIvDetail'");
    target.mIvDetail = finder.castView(view, R.id.iv_detail, "field 'mIvDetail'");
    view = finder.findRequiredView(source, R.id.rl_content_container, "field 'mRlContentContainer'");
    target.mRlContentContainer = finder.castView(view, R.id.rl_content_container, "field 'mRlContentContainer'");
    // The divider is stored as a plain View with no cast, so any view type at this id is accepted;
    // the id must still exist, because findRequiredView fails when it is missing.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  @Override
  public void unbind(T target) {
    target.mIvSettingIcon = null;
    target.mTvSettingTitle = null;
    target.mTvRightFunction = null;
    target.mIvDetail = null;
    target.mRlContentContainer = null;
    target.mViewLine = null;
  }
}
