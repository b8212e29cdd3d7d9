/*
 * ButterKnife binder for AboutUsImgHolder: bind looks up the required rai_certificate view in
 * source, casts it to RoundAngleImageView and stores it in mRaiCertificate. unbind sets that field
 * back to null.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class AboutUsImgHolder$$ViewBinder<T extends AboutUsImgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing or the view has another type, bind throws and names the quoted field in
    // the message.
    view = finder.findRequiredView(source, R.id.rai_certificate, "field 'mRaiCertificate'");
    target.mRaiCertificate = (RoundAngleImageView) finder.castView(view, R.id.rai_certificate, "field 'mRaiCertificate'");
  }

  @Override public void unbind(T target) {
    target.mRaiCertificate = null;
  }
}
