/*
 * ButterKnife binder that fills OrderTabListFragment's six @Bind view fields from the inflated
 * source and clears them on unbind. findRequiredView looks each view up by id and uses the quoted
 * field description in its error when the id is missing; castView then converts the view to the
 * field's type.
 */
package com.galvenix.shb.redesign.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class OrderTabListFragment$$ViewBinder<T extends OrderTabListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    target.mIvEmptyImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_empty_img, "field 'mIvEmptyImg'"), R.id.iv_empty_img, "field 'mIvEmptyImg'");
    target.mTvLoginNote = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_note, "field 'mTvLoginNote'"), R.id.tv_login_note, "field 'mTvLoginNote'");
    target.mTvLogin = finder.castView((View) finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'"), R.id.tv_login, "field 'mTvLogin'");
    target.mRlLoginContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_login_container, "field 'mRlLoginContainer'"), R.id.rl_login_container, "field 'mRlLoginContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets views from a destroyed layout be collected; the fragment must
    // not use these fields after unbind.
    target.mTabLayout = null;
    target.mViewpager = null;
    target.mIvEmptyImg = null;
    target.mTvLoginNote = null;
    target.mTvLogin = null;
    target.mRlLoginContainer = null;
  }
}
