/*
 * Resolves the five views of the member header (avatar, user name, VIP badge, login row and its
 * background container) from the source view into the holder's fields, and sets all five to null
 * on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class MinePageUserInfoHolder$$ViewBinder<T extends MinePageUserInfoHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_me_header, "field 'mSdvMeHeader'");
    // castView fails with an error naming the quoted field when the view at this id is not the
    // field's type, for example a plain ImageView in the layout where RoundAngleImageView is
    // declared.
    target.mSdvMeHeader = finder.castView(view, R.id.sdv_me_header, "field 'mSdvMeHeader'");
    view = finder.findRequiredView(source, R.id.tv_me_username, "field 'mTvMeUsername'");
    target.mTvMeUsername = finder.castView(view, R.id.tv_me_username, "field 'mTvMeUsername'");
    view = finder.findRequiredView(source, R.id.img_viptable, "field 'mImgViptable'");
    target.mImgViptable = finder.castView(view, R.id.img_viptable, "field 'mImgViptable'");
    view = finder.findRequiredView(source, R.id.ll_me_login, "field 'mLlMeLogin'");
    target.mLlMeLogin = finder.castView(view, R.id.ll_me_login, "field 'mLlMeLogin'");
    view = finder.findRequiredView(source, R.id.rl_bgmlogin, "field 'mRlBgmlogin'");
    target.mRlBgmlogin = finder.castView(view, R.id.rl_bgmlogin, "field 'mRlBgmlogin'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released once the holder is unbound; they must be
    // bound again before setData runs, because setData uses each of them.
    target.mSdvMeHeader = null;
    target.mTvMeUsername = null;
    target.mImgViptable = null;
    target.mLlMeLogin = null;
    target.mRlBgmlogin = null;
  }
}
