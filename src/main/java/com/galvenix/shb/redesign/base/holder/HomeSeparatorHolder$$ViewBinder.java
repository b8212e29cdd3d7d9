/*
 * Copies the one separator ImageView from the inflated row into HomeSeparatorHolder during bind
 * and sets it back to null on unbind. If iv_final_separator is missing, findRequiredView fails and
 * names the field.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeSeparatorHolder$$ViewBinder<T extends HomeSeparatorHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvFinalSeparator = finder.castView(finder.findRequiredView(source, R.id.iv_final_separator, "field 'mIvFinalSeparator'"), R.id.iv_final_separator, "field 'mIvFinalSeparator'");
  }

  @Override public void unbind(T target) {
    target.mIvFinalSeparator = null;
  }
}
