/*
 * Fills the single text field mTvContent of a ServiceDialogItemHolder from the tv_content view in
 * the source, failing with the quoted field name if that id is missing, and sets it back to null
 * in unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ServiceDialogItemHolder$$ViewBinder<T extends ServiceDialogItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mTvContent = null;
  }
}
