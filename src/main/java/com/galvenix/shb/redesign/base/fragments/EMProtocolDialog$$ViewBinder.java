/*
 * Copies the protocol dialog's title, content text, link line and two button views into its fields
 * by resource id, and clears them on unbind. Every lookup is required, so each id must exist in
 * the inflated layout and be a TextView, or binding stops with an error naming that field.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

@SuppressWarnings("ALL")
public class EMProtocolDialog$$ViewBinder<T extends EMProtocolDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'mDialogTitle'");
    target.mDialogTitle = (TextView) finder.castView(view, R.id.dialog_title, "field 'mDialogTitle'");
    view = finder.findRequiredView(source, R.id.tv_protocol_content, "field 'mTvProtocolContent'");
    target.mTvProtocolContent = (TextView) finder.castView(view, R.id.tv_protocol_content, "field 'mTvProtocolContent'");
    view = finder.findRequiredView(source, R.id.tv_protocol_jump, "field 'mTvProtocolJump'");
    target.mTvProtocolJump = (TextView) finder.castView(view, R.id.tv_protocol_jump, "field 'mTvProtocolJump'");
    view = finder.findRequiredView(source, R.id.tv_negative, "field 'mTvNegative'");
    target.mTvNegative = (TextView) finder.castView(view, R.id.tv_negative, "field 'mTvNegative'");
    view = finder.findRequiredView(source, R.id.tv_positive, "field 'mTvPositive'");
    target.mTvPositive = (TextView) finder.castView(view, R.id.tv_positive, "field 'mTvPositive'");
  }

  /**
   * After this every bound field is null, so the dialog's views must not be touched until bind
   * runs again.
   */
  @Override
  public void unbind(T target) {
    target.mDialogTitle = null;
    target.mTvProtocolContent = null;
    target.mTvProtocolJump = null;
    target.mTvNegative = null;
    target.mTvPositive = null;
  }
}
