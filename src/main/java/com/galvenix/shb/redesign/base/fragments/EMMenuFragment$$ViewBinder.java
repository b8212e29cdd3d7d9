/*
 * Copies the menu fragment's three views into its fields by resource id when bind runs on the
 * inflated layout, and clears them on unbind. Each lookup is required, so binding stops with an
 * error naming the field if a view is missing from the layout or has the wrong type.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

@SuppressWarnings("ALL")
public class EMMenuFragment$$ViewBinder<T extends EMMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rav_img, "field 'mRavImg'");
    target.mRavImg = (RoundAngleImageView) finder.castView(view, R.id.rav_img, "field 'mRavImg'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_close_menu, "field 'mIvCloseMenu'");
    target.mIvCloseMenu = (ImageView) finder.castView(view, R.id.iv_close_menu, "field 'mIvCloseMenu'");
  }

  /**
   * Nulls every bound field, so they must not be used until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mRavImg = null;
    target.mRecyclerView = null;
    target.mIvCloseMenu = null;
  }
}
