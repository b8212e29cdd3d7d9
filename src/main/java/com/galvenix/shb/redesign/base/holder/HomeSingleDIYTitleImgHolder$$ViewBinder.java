/*
 * Binds the title image and the more link of HomeSingleDIYTitleImgHolder from the inflated row,
 * both required. unbind sets both fields back to null so the holder drops its view references.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeSingleDIYTitleImgHolder$$ViewBinder<T extends HomeSingleDIYTitleImgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvTitleImg = finder.castView(finder.findRequiredView(source, R.id.iv_title_img, "field 'mIvTitleImg'"), R.id.iv_title_img, "field 'mIvTitleImg'");
    target.mTvMore = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
  }

  @Override public void unbind(T target) {
    target.mIvTitleImg = null;
    target.mTvMore = null;
  }
}
