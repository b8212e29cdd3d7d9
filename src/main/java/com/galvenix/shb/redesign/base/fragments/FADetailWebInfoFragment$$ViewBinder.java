/*
 * Finds the wv_detail view in the source, casts it to WebView and stores it in the fragment's
 * mWvDetail; unbind sets that field back to null.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class FADetailWebInfoFragment$$ViewBinder<T extends FADetailWebInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_detail, "field 'mWvDetail'");
    target.mWvDetail = finder.castView(view, R.id.wv_detail, "field 'mWvDetail'");
  }

  @Override
  public void unbind(T target) {
    target.mWvDetail = null;
  }
}
