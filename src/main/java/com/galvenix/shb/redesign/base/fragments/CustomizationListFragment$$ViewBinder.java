/*
 * Binds CustomizationListFragment's mViewBg to the view_bg view, failing the bind if the layout
 * lacks it, and clears the field on unbind.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CustomizationListFragment$$ViewBinder<T extends CustomizationListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        // No cast is needed because the field is declared as a plain View.
        target.mViewBg = view;
    }

    @Override public void unbind(T target) {
        target.mViewBg = null;
    }
}
