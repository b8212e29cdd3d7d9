/*
 * Binds ServiceConfirmOrderActivity's title, toolbar layout and title strip by id and nulls all
 * three fields again in unbind.
 */
package com.galvenix.shb.redesign.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ServiceConfirmOrderActivity$$ViewBinder<T extends com.galvenix.shb.redesign.activity.ServiceConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rlToolbar = finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    // titleView is a plain View, so it is stored without a cast.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.rlToolbar = null;
    target.titleView = null;
  }
}
