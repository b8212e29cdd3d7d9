/*
 * Attaches the five views of a SolutionDetailProductsHolder. bind finds each one by id inside
 * source, casts it to the field's type and stores it on target; unbind sets all five back to null.
 * Every lookup is required, so the layout must contain each id or binding fails with the field
 * named in the message.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SolutionDetailProductsHolder$$ViewBinder<T extends SolutionDetailProductsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_confirm_load_more, "field 'mTvConfirmLoadMore'");
    target.mTvConfirmLoadMore = finder.castView(view, R.id.tv_confirm_load_more, "field 'mTvConfirmLoadMore'");
    view = finder.findRequiredView(source, R.id.iv_load_more, "field 'mIvLoadMore'");
    target.mIvLoadMore = finder.castView(view, R.id.iv_load_more, "field 'mIvLoadMore'");
    view = finder.findRequiredView(source, R.id.ll_show_all, "field 'mLlShowAll'");
    target.mLlShowAll = finder.castView(view, R.id.ll_show_all, "field 'mLlShowAll'");
    view = finder.findRequiredView(source, R.id.tv_solution_num, "field 'mTvSolutionNum'");
    target.mTvSolutionNum = finder.castView(view, R.id.tv_solution_num, "field 'mTvSolutionNum'");
  }

  /**
   * Only the view fields are released; the holder's adapter and layout manager fields are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvConfirmLoadMore = null;
    target.mIvLoadMore = null;
    target.mLlShowAll = null;
    target.mTvSolutionNum = null;
  }
}
