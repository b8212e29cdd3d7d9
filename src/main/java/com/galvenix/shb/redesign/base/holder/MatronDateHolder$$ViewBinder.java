/*
 * Binds the date text, the selected mark and the container fields of a MatronDateHolder to views
 * in its layout by resource id, and sets them to null on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class MatronDateHolder$$ViewBinder<T extends MatronDateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is required and cast to its field type; a missing or wrongly typed view fails
    // binding with the field name in the message.
    target.mTvDateNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date_num, "field 'mTvDateNum'"), R.id.tv_date_num, "field 'mTvDateNum'");
    target.mIvItemSelected = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_selected, "field 'mIvItemSelected'"), R.id.iv_item_selected, "field 'mIvItemSelected'");
    target.mRlDateContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_date_container, "field 'mRlDateContainer'"), R.id.rl_date_container, "field 'mRlDateContainer'");
  }

  @Override
  public void unbind(final T target) {
    target.mTvDateNum = null;
    target.mIvItemSelected = null;
    target.mRlDateContainer = null;
  }
}
