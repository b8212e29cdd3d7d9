/*
 * Binds the single button text of an empty-state row to its EmptyButtonHolder, and clears it on
 * unbind so the view can be released.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class EmptyButtonHolder$$ViewBinder<T extends EmptyButtonHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_button, "field 'mTvButton'"), R.id.tv_button, "field 'mTvButton'");
    }

    @Override
    public void unbind(T target) {
        target.mTvButton = null;
    }
}
