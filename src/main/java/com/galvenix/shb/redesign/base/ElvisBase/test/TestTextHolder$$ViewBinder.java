/*
 * Finds the required view cv_countdownView in the source, casts it and stores it in the holder's
 * mCvCountdownView on bind; unbind sets the field back to null.
 */
package com.galvenix.shb.redesign.base.ElvisBase.test;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class TestTextHolder$$ViewBinder<T extends TestTextHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_countdownView, "field 'mCvCountdownView'");
    target.mCvCountdownView = finder.castView(view, R.id.cv_countdownView, "field 'mCvCountdownView'");
  }

  @Override
  public void unbind(T target) {
    target.mCvCountdownView = null;
  }
}
