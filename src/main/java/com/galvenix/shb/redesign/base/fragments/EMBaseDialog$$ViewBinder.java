/*
 * Binds EMBaseDialog's content, title and two button TextViews from the given source, failing the
 * bind if any id is missing or is not a TextView, and nulls all four fields on unbind.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class EMBaseDialog$$ViewBinder<T extends EMBaseDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Once this has run, EMBaseDialog's initView can apply its stored title and listener to real
     * views.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_content, "field 'mDialogContent'");
        target.mDialogContent = finder.castView(view, R.id.dialog_content, "field 'mDialogContent'");
        view = finder.findRequiredView(source, R.id.dialog_later, "field 'mDialogLater'");
        target.mDialogLater = finder.castView(view, R.id.dialog_later, "field 'mDialogLater'");
        view = finder.findRequiredView(source, R.id.dialog_invite, "field 'mDialogInvite'");
        target.mDialogInvite = finder.castView(view, R.id.dialog_invite, "field 'mDialogInvite'");
        view = finder.findRequiredView(source, R.id.dialog_title, "field 'mDialogTitle'");
        target.mDialogTitle = finder.castView(view, R.id.dialog_title, "field 'mDialogTitle'");
    }

    /**
     * With these fields null, EMBaseDialog's setters only update their stored values until the
     * next bind.
     */
    @Override public void unbind(T target) {
        target.mDialogContent = null;
        target.mDialogLater = null;
        target.mDialogInvite = null;
        target.mDialogTitle = null;
    }
}
