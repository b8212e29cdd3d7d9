/*
 * Looks up each view the review row needs in its layout and stores it in the matching holder
 * field, then clears those fields again on unbind. bind walks twelve views in a fixed sequence,
 * each through the finder's required lookup followed by a typed cast. A layout that lacks one of
 * these ids, or gives one the wrong view type, therefore fails at bind time rather than later in
 * setData. The two methods must stay symmetric: any field added to bind needs a matching null
 * assignment in unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.RatingBar.RatingBar;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

/**
 * Generic over the holder type so a subclass of ServiceDetailCommentInfoHolder can reuse the same
 * binding; the target fields must stay visible to this package because they are written directly.
 */
public class ServiceDetailCommentInfoHolder$$ViewBinder<T extends ServiceDetailCommentInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines overwrites it before reading
        // it, so the pairs do not depend on each other's order.
        View view;
        // The quoted string only names the field in the error raised when the id is missing or the
        // cast fails; it has no effect on the lookup itself.
        view = finder.findRequiredView(source, R.id.item_personnel_common_header, "field 'mItemPersonnelCommonHeader'");
        target.mItemPersonnelCommonHeader = finder.castView(view, R.id.item_personnel_common_header, "field 'mItemPersonnelCommonHeader'");
        view = finder.findRequiredView(source, R.id.tv_personnel_common_name, "field 'mTvPersonnelCommonName'");
        target.mTvPersonnelCommonName = finder.castView(view, R.id.tv_personnel_common_name, "field 'mTvPersonnelCommonName'");
        view = finder.findRequiredView(source, R.id.tv_personnel_common_time, "field 'mTvPersonnelCommonTime'");
        target.mTvPersonnelCommonTime = finder.castView(view, R.id.tv_personnel_common_time, "field 'mTvPersonnelCommonTime'");
        view = finder.findRequiredView(source, R.id.rbv_person_ratingbar, "field 'mRbvPersonRatingbar'");
        target.mRbvPersonRatingbar = finder.castView(view, R.id.rbv_person_ratingbar, "field 'mRbvPersonRatingbar'");
        view = finder.findRequiredView(source, R.id.tv_personnel_common_content, "field 'mTvPersonnelCommonContent'");
        target.mTvPersonnelCommonContent = finder.castView(view, R.id.tv_personnel_common_content, "field 'mTvPersonnelCommonContent'");
        view = finder.findRequiredView(source, R.id.rlv_personnel_commen_pic, "field 'mRlvPersonnelCommenPic'");
        target.mRlvPersonnelCommenPic = finder.castView(view, R.id.rlv_personnel_commen_pic, "field 'mRlvPersonnelCommenPic'");
        // Assigned without castView because the field is declared as plain View, so any view type
        // under this id is accepted.
        view = finder.findRequiredView(source, R.id.view_comment, "field 'mViewComment'");
        target.mViewComment = view;
        view = finder.findRequiredView(source, R.id.tv_personnel_common_add_time, "field 'mTvPersonnelCommonAddTime'");
        target.mTvPersonnelCommonAddTime = finder.castView(view, R.id.tv_personnel_common_add_time, "field 'mTvPersonnelCommonAddTime'");
        view = finder.findRequiredView(source, R.id.tv_personnel_common_add_content, "field 'mTvPersonnelCommonAddContent'");
        target.mTvPersonnelCommonAddContent = finder.castView(view, R.id.tv_personnel_common_add_content, "field 'mTvPersonnelCommonAddContent'");
        view = finder.findRequiredView(source, R.id.img_personae_zhui, "field 'mImgPersonaeZhui'");
        target.mImgPersonaeZhui = finder.castView(view, R.id.img_personae_zhui, "field 'mImgPersonaeZhui'");
        view = finder.findRequiredView(source, R.id.ll_personnel_common_addAppraise, "field 'mLlPersonnelCommonAddAppraise'");
        target.mLlPersonnelCommonAddAppraise = finder.castView(view, R.id.ll_personnel_common_addAppraise, "field 'mLlPersonnelCommonAddAppraise'");
        view = finder.findRequiredView(source, R.id.tv_personnel_common_reply, "field 'mTvPersonnelCommonReply'");
        target.mTvPersonnelCommonReply = finder.castView(view, R.id.tv_personnel_common_reply, "field 'mTvPersonnelCommonReply'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every view reference lets the views be released once the holder is unbound; any
        // use of these fields after this and before the next bind would hit null.
        target.mItemPersonnelCommonHeader = null;
        target.mTvPersonnelCommonName = null;
        target.mTvPersonnelCommonTime = null;
        target.mRbvPersonRatingbar = null;
        target.mTvPersonnelCommonContent = null;
        target.mRlvPersonnelCommenPic = null;
        target.mViewComment = null;
        target.mTvPersonnelCommonAddTime = null;
        target.mTvPersonnelCommonAddContent = null;
        target.mImgPersonaeZhui = null;
        target.mLlPersonnelCommonAddAppraise = null;
        target.mTvPersonnelCommonReply = null;
    }
}
