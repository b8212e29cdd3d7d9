/*
 * Fills the five required views of HomeVideoHolder: the three images, the right container and the
 * root container. unbind nulls all five. findRequiredView fails with the quoted field name when an
 * id is absent, so any layout used with this binder must contain every listed id.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeVideoHolder$$ViewBinder<T extends HomeVideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvLeft = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'"), R.id.iv_left, "field 'mIvLeft'");
    target.mIvRightTop = finder.castView(finder.findRequiredView(source, R.id.iv_right_top, "field 'mIvRightTop'"), R.id.iv_right_top, "field 'mIvRightTop'");
    target.mIvRightBottom = finder.castView(finder.findRequiredView(source, R.id.iv_right_bottom, "field 'mIvRightBottom'"), R.id.iv_right_bottom, "field 'mIvRightBottom'");
    target.mLlRightContainer = finder.castView(finder.findRequiredView(source, R.id.ll_right_container, "field 'mLlRightContainer'"), R.id.ll_right_container, "field 'mLlRightContainer'");
    target.mLlRootContainer = finder.castView(finder.findRequiredView(source, R.id.ll_root_container, "field 'mLlRootContainer'"), R.id.ll_root_container, "field 'mLlRootContainer'");
  }

  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mIvRightTop = null;
    target.mIvRightBottom = null;
    target.mLlRightContainer = null;
    target.mLlRootContainer = null;
  }
}
