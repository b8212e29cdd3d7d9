/*
 * Connects the comment fragment's title RecyclerView and its comment container to their views, and
 * clears them again. bind fails if either id is missing from the source or the view has the wrong
 * type. unbind sets both fields back to null.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * Binds only two fields, in the same order as the field declarations in
 * ServiceDetailCommentFragment.
 */
public class ServiceDetailCommentFragment$$ViewBinder<T extends ServiceDetailCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_title, "field 'mRecyclerViewTitle'");
    target.mRecyclerViewTitle = finder.castView(view, R.id.recycler_view_title, "field 'mRecyclerViewTitle'");
    view = finder.findRequiredView(source, R.id.fl_comment_container, "field 'mFlCommentContainer'");
    target.mFlCommentContainer = finder.castView(view, R.id.fl_comment_container, "field 'mFlCommentContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerViewTitle = null;
    target.mFlCommentContainer = null;
  }
}
