/*
 * Butter Knife view binder for the service-detail comment row. The bind method resolves the six
 * required views by id into the holder's fields, and unbind clears them.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ServiceDetailCommentHolder$$ViewBinder<T extends ServiceDetailCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The count, "all" text, arrow, comment container and click frame are cast to their field types.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
    target.mTvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_all, "field 'mTvCommentAll'");
    target.mTvCommentAll = finder.castView(view, R.id.tv_comment_all, "field 'mTvCommentAll'");
    view = finder.findRequiredView(source, R.id.iv_comment_right, "field 'mIvCommentRight'");
    target.mIvCommentRight = finder.castView(view, R.id.iv_comment_right, "field 'mIvCommentRight'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    // The mViewLine1 field is a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mViewLine1 = view;
    view = finder.findRequiredView(source, R.id.fl_click_continer, "field 'mFlClickContiner'");
    target.mFlClickContiner = finder.castView(view, R.id.fl_click_continer, "field 'mFlClickContiner'");
  }

  /**
   * This nulls the six references that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTvCommentCount = null;
    target.mTvCommentAll = null;
    target.mIvCommentRight = null;
    target.mLlComment = null;
    target.mViewLine1 = null;
    target.mFlClickContiner = null;
  }
}
