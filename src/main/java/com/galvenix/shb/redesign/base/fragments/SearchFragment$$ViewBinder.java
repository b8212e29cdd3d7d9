/*
 * ButterKnife binder that fills SearchFragment's recycler view and no-result text from the ids
 * recy and tv_no_result, and sets both back to null on unbind.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with a message naming the field if the id is missing from the
        // inflated layout.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'mRecyclerView'"), R.id.recy, "field 'mRecyclerView'");
        target.mTvNoResult = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_result, "field 'mTvNoResult'"), R.id.tv_no_result, "field 'mTvNoResult'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, which is why SearchFragment checks mTvNoResult
        // before using it.
        target.mRecyclerView = null;
        target.mTvNoResult = null;
    }
}
