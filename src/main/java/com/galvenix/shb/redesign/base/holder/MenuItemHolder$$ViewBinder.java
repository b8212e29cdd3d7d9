/*
 * Connects the avatar, title and description fields of a MenuItemHolder to views in its layout,
 * and clears them on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class MenuItemHolder$$ViewBinder<T extends MenuItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The avatar is cast to RoundAngleImageView, so the view with id raiv_menu_avatar in the
    // layout must be of that type, or binding fails.
    target.mRaivMenuAvatar = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.raiv_menu_avatar, "field 'mRaivMenuAvatar'"), R.id.raiv_menu_avatar, "field 'mRaivMenuAvatar'");
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'");
  }

  @Override
  public void unbind(final T target) {
    target.mRaivMenuAvatar = null;
    target.mTvTitle = null;
    target.mTvDescription = null;
  }
}
