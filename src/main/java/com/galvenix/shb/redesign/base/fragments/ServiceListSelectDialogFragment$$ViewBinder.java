/*
 * Assigns the dialog's RecyclerView field from the recycler_view id and fails if the layout lacks
 * it. unbind clears the field again, so the dialog drops its view reference.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ServiceListSelectDialogFragment$$ViewBinder<T extends com.galvenix.shb.redesign.base.fragments.ServiceListSelectDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
