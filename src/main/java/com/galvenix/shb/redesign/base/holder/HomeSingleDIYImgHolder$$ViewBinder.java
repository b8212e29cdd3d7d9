/*
 * Binds the one required iv_diy_image view into mIvDiyImage and clears that field on unbind. If
 * the layout lacks the id, findRequiredView fails and names the field.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeSingleDIYImgHolder$$ViewBinder<T extends HomeSingleDIYImgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvDiyImage = finder.castView(finder.findRequiredView(source, R.id.iv_diy_image, "field 'mIvDiyImage'"), R.id.iv_diy_image, "field 'mIvDiyImage'");
  }

  @Override public void unbind(T target) {
    target.mIvDiyImage = null;
  }
}
