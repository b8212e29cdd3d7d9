/*
 * Binds the single RecyclerView of the wallet section into the holder on bind and clears it on
 * unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvenix.shb.R;

public class MineSettingBalanceHolder$$ViewBinder<T extends MineSettingBalanceHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with an error naming mRecyclerView if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
