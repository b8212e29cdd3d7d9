/*
 * Attaches the row views of a CommentOrderHolder and detaches them again. bind looks up each of
 * eighteen ids in the source through the Finder, casts each view to its field's declared type and
 * stores it on the holder. unbind sets the same eighteen fields back to null. The ids and field
 * names here must stay in step with the @Bind annotations on the holder's fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * Typed on T, so it serves CommentOrderHolder and any subclass. It writes the holder's fields
 * directly, so those fields must stay visible within this package and must not be made private.
 */
public class CommentOrderHolder$$ViewBinder<T extends CommentOrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find-then-cast pair overwrites it before use.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error. A layout that lacks any one of these views therefore stops the whole
    // bind.
    view = finder.findRequiredView(source, R.id.iv_service_head, "field 'mIvServiceHead'");
    // castView casts the found view to the field's type, so a view of another class at this id
    // also fails here and names the same field.
    target.mIvServiceHead = finder.castView(view, R.id.iv_service_head, "field 'mIvServiceHead'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
    target.mTvServiceName = finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_service_score, "field 'mTvServiceScore'");
    target.mTvServiceScore = finder.castView(view, R.id.tv_service_score, "field 'mTvServiceScore'");
    view = finder.findRequiredView(source, R.id.rbv_service_rating, "field 'mRbvServiceRating'");
    target.mRbvServiceRating = finder.castView(view, R.id.rbv_service_rating, "field 'mRbvServiceRating'");
    view = finder.findRequiredView(source, R.id.tv_comment_level, "field 'mTvCommentLevel'");
    target.mTvCommentLevel = finder.castView(view, R.id.tv_comment_level, "field 'mTvCommentLevel'");
    view = finder.findRequiredView(source, R.id.rl_comment_level, "field 'mRlCommentLevel'");
    target.mRlCommentLevel = finder.castView(view, R.id.rl_comment_level, "field 'mRlCommentLevel'");
    view = finder.findRequiredView(source, R.id.order_service_info_container, "field 'mOrderServiceInfoContainer'");
    target.mOrderServiceInfoContainer = finder.castView(view, R.id.order_service_info_container, "field 'mOrderServiceInfoContainer'");
    view = finder.findRequiredView(source, R.id.et_demand, "field 'mEtDemand'");
    target.mEtDemand = finder.castView(view, R.id.et_demand, "field 'mEtDemand'");
    view = finder.findRequiredView(source, R.id.tv_left_text_count, "field 'mTvLeftTextCount'");
    target.mTvLeftTextCount = finder.castView(view, R.id.tv_left_text_count, "field 'mTvLeftTextCount'");
    view = finder.findRequiredView(source, R.id.rl_text_comment_container, "field 'mRlTextCommentContainer'");
    target.mRlTextCommentContainer = finder.castView(view, R.id.rl_text_comment_container, "field 'mRlTextCommentContainer'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.ll_select_pic_container, "field 'mLlSelectPicContainer'");
    target.mLlSelectPicContainer = finder.castView(view, R.id.ll_select_pic_container, "field 'mLlSelectPicContainer'");
    view = finder.findRequiredView(source, R.id.iv_is_no_name, "field 'mIvIsNoName'");
    target.mIvIsNoName = finder.castView(view, R.id.iv_is_no_name, "field 'mIvIsNoName'");
    view = finder.findRequiredView(source, R.id.rl_activity_view, "field 'mRlActivityView'");
    target.mRlActivityView = finder.castView(view, R.id.rl_activity_view, "field 'mRlActivityView'");
    view = finder.findRequiredView(source, R.id.tv_submit_comment, "field 'mTvSubmitComment'");
    target.mTvSubmitComment = finder.castView(view, R.id.tv_submit_comment, "field 'mTvSubmitComment'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'mTvIndex'");
    target.mTvIndex = finder.castView(view, R.id.tv_index, "field 'mTvIndex'");
    view = finder.findRequiredView(source, R.id.tv_upload_note, "field 'mTvUploadNote'");
    target.mTvUploadNote = finder.castView(view, R.id.tv_upload_note, "field 'mTvUploadNote'");
    view = finder.findRequiredView(source, R.id.rl_image_upload_container, "field 'mRlImageUploadContainer'");
    // This is the last lookup. The order of these pairs only decides which missing view is
    // reported first.
    target.mRlImageUploadContainer = finder.castView(view, R.id.rl_image_upload_container, "field 'mRlImageUploadContainer'");
  }

  /**
   * After unbind the holder keeps no view references, so the holder's code must not read these
   * fields again until bind runs.
   */
  @Override
  public void unbind(T target) {
    target.mIvServiceHead = null;
    target.mTvServiceName = null;
    target.mTvServiceScore = null;
    target.mRbvServiceRating = null;
    target.mTvCommentLevel = null;
    target.mRlCommentLevel = null;
    target.mOrderServiceInfoContainer = null;
    target.mEtDemand = null;
    target.mTvLeftTextCount = null;
    target.mRlTextCommentContainer = null;
    target.mRecycler = null;
    target.mLlSelectPicContainer = null;
    target.mIvIsNoName = null;
    target.mRlActivityView = null;
    target.mTvSubmitComment = null;
    target.mTvIndex = null;
    target.mTvUploadNote = null;
    target.mRlImageUploadContainer = null;
  }
}
