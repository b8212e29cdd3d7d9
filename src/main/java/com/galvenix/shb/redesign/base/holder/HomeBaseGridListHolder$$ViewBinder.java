/*
 * Binds the RecyclerView under recycler_view to mRecyclerView, failing on a missing or wrongly
 * typed view, and sets the field to null in unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeBaseGridListHolder$$ViewBinder<T extends HomeBaseGridListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
