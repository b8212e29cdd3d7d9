/*
 * Connects an IdCardAuthentyActivity to its layout by looking up the name field, identity field
 * and confirm view by resource id and casting each into the matching target field. Clicks on the
 * confirm view go to the target's onViewClicked, and unbind drops all three references.
 */
package com.galvenix.shb.redesign.activity.butlercard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;

public class IdCardAuthentyActivity$$ViewBinder<T extends IdCardAuthentyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_id_card_name, "field 'mEtIdCardName'");
    target.mEtIdCardName = finder.castView(view, R.id.et_id_card_name, "field 'mEtIdCardName'");
    view = finder.findRequiredView(source, R.id.et_id_card_identity, "field 'mEtIdCardIdentity'");
    target.mEtIdCardIdentity = finder.castView(view, R.id.et_id_card_identity, "field 'mEtIdCardIdentity'");
    view = finder.findRequiredView(source, R.id.tv_id_card_confirm, "field 'mTvIdCardConfirm' and method 'onViewClicked'");
    target.mTvIdCardConfirm = finder.castView(view, R.id.tv_id_card_confirm, "field 'mTvIdCardConfirm'");
    // ButterKnife's debouncing listener ignores further clicks that arrive while one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtIdCardName = null;
    target.mEtIdCardIdentity = null;
    target.mTvIdCardConfirm = null;
  }
}
