/*
 * Copies the eight views of a HomePuzzleHolder's layout into its fields and clears them: six image
 * cells plus the top and bottom row containers. bind resolves each id under source with
 * findRequiredView, then castView assigns the view to the field named in the quoted description.
 * The finder reports that description if a view is missing. unbind nulls all eight fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomePuzzleHolder$$ViewBinder<T extends HomePuzzleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_left, "field 'mIvTopLeft'");
    target.mIvTopLeft = finder.castView(view, R.id.iv_top_left, "field 'mIvTopLeft'");
    view = finder.findRequiredView(source, R.id.iv_top_right_top, "field 'mIvTopRightTop'");
    target.mIvTopRightTop = finder.castView(view, R.id.iv_top_right_top, "field 'mIvTopRightTop'");
    view = finder.findRequiredView(source, R.id.iv_top_right_bottom, "field 'mIvTopRightBottom'");
    target.mIvTopRightBottom = finder.castView(view, R.id.iv_top_right_bottom, "field 'mIvTopRightBottom'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.iv_middle, "field 'mIvMiddle'");
    target.mIvMiddle = finder.castView(view, R.id.iv_middle, "field 'mIvMiddle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // The two row containers must be bound before HomePuzzleHolder.setupLayout runs, because it
    // reads and changes their layout params.
    view = finder.findRequiredView(source, R.id.ll_top_container, "field 'mLlTopContainer'");
    target.mLlTopContainer = finder.castView(view, R.id.ll_top_container, "field 'mLlTopContainer'");
    view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'mLlBottomContainer'");
    target.mLlBottomContainer = finder.castView(view, R.id.ll_bottom_container, "field 'mLlBottomContainer'");
  }

  /**
   * Clears only the annotated fields; the puzzleImages list in HomePuzzleHolder keeps its
   * references.
   */
  @Override public void unbind(T target) {
    target.mIvTopLeft = null;
    target.mIvTopRightTop = null;
    target.mIvTopRightBottom = null;
    target.mIvLeft = null;
    target.mIvMiddle = null;
    target.mIvRight = null;
    target.mLlTopContainer = null;
    target.mLlBottomContainer = null;
  }
}
