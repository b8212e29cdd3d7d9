/*
 * Attaches the title text and divider view of a customization title row to its holder by resource
 * id. unbind nulls both so the holder stops referencing them.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CustomizationTitleHolder$$ViewBinder<T extends CustomizationTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        // The divider is stored as a plain View, so only the id's presence is required; no type
        // check applies.
        target.mViewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mViewLine = null;
    }
}
