/*
 * Fills one review row: the first review's avatar, name, time, star rating, text and photos, an
 * optional follow-up review block, and an optional reply line. setData takes these three parts
 * from MCommentListData and handles each in turn. It switches views between VISIBLE and GONE so
 * the row collapses around missing parts. The views come from the @Bind fields, which the holder's
 * binder fills. Each photo grid gets a fresh four-column layout manager and
 * PersonnelCommentPicAdapter on every bind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.RatingBar.RatingBar;
import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.PersonnelCommentPicAdapter;
import com.galvenix.shb.redesign.base.model.MComentReply;
import com.galvenix.shb.redesign.base.model.MCommentContent;
import com.galvenix.shb.redesign.base.model.MCommentListData;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.redesign.view.MyGridLayoutManager;

public class ServiceDetailCommentInfoHolder extends BaseRVAdapter.BaseViewHolder<MCommentListData> {

    /**
     * 头像
     */
    @Bind(R.id.item_personnel_common_header)
    RoundAngleImageView mItemPersonnelCommonHeader;
    /**
     * 名称
     */
    @Bind(R.id.tv_personnel_common_name)
    TextView mTvPersonnelCommonName;
    /**
     * 第一次评论的时间
     */
    @Bind(R.id.tv_personnel_common_time)
    TextView mTvPersonnelCommonTime;
    /**
     * 星星
     */
    @Bind(R.id.rbv_person_ratingbar)
    RatingBar mRbvPersonRatingbar;
    /**
     * 评论内容
     */
    @Bind(R.id.tv_personnel_common_content)
    TextView mTvPersonnelCommonContent;
    /**
     * 第一次评论的图片
     */
    @Bind(R.id.rlv_personnel_commen_pic)
    RecyclerView mRlvPersonnelCommenPic;
    /**
     * 追评一分隔黄
     */
    @Bind(R.id.view_comment)
    View mViewComment;
    /**
     * 追评内容时间
     */
    @Bind(R.id.tv_personnel_common_add_time)
    TextView mTvPersonnelCommonAddTime;
    /**
     * 追评的内容
     */
    @Bind(R.id.tv_personnel_common_add_content)
    TextView mTvPersonnelCommonAddContent;
    /**
     * 追评的图片
     */
    @Bind(R.id.img_personae_zhui)
    RecyclerView mImgPersonaeZhui;
    /**
     * 追评的条目
     */
    @Bind(R.id.ll_personnel_common_addAppraise)
    LinearLayout mLlPersonnelCommonAddAppraise;
    /**
     * 品店回复条目
     */
    @Bind(R.id.tv_personnel_common_reply)
    TextView mTvPersonnelCommonReply;

    public ServiceDetailCommentInfoHolder() {
    }

    public ServiceDetailCommentInfoHolder(ViewGroup group) {
        super(group, R.layout.item_new_personnel_comment);
    }

    @Override
    public SuperViewHolder create(ViewGroup group) {
        // Each call builds a separate holder with its own inflated row.
        return new ServiceDetailCommentInfoHolder(group);
    }

    @Override
    public void setData(MCommentListData data) {
        super.setData(data);
        // The check reads this.data after the superclass call, and a null row returns at once
        // without touching any view.
        if (this.data == null) {
            return;
        }
        MCommentContent firstComment = this.data.getFirstAppraise();
        MCommentContent addComment = this.data.getAddAppraise();
        MComentReply reply = this.data.getReply();
        // The header, name, time, content, rating and first photo grid are only touched when the
        // first review exists.
        if (firstComment != null) {
            ImageLoaderHelper.display(firstComment.getAppraiserPic(), mItemPersonnelCommonHeader, R.mipmap.default_head_image);
            //姓名
            if (!TextUtils.isEmpty(firstComment.getAppraiserName()))
                mTvPersonnelCommonName.setText(firstComment.getAppraiserName());
            //评论的时间
            if (!TextUtils.isEmpty(firstComment.getCreateTime()))
                mTvPersonnelCommonTime.setText(firstComment.getCreateTime());
            //评论的内容
            if (!TextUtils.isEmpty(firstComment.getOrdContent())) {
                // Content visibility is set in both branches on every bind, so a reused row that
                // showed text hides it when this review has none.
                mTvPersonnelCommonContent.setVisibility(View.VISIBLE);
                mTvPersonnelCommonContent.setText(firstComment.getOrdContent());
            } else {
                mTvPersonnelCommonContent.setVisibility(View.GONE);
            }

            // Zero or negative levels hide the bar instead of showing empty stars; for example,
            // level 4 makes it visible with four stars and level 0 makes it GONE.
            if (firstComment.getStarLevel() > 0) {
                mRbvPersonRatingbar.setVisibility(View.VISIBLE);
                mRbvPersonRatingbar.setStar(firstComment.getStarLevel());
            } else mRbvPersonRatingbar.setVisibility(View.GONE);
            //评论的图片
            if (CollectionUtils.isEmpty(firstComment.getImgs())) {
                mRlvPersonnelCommenPic.setVisibility(View.GONE);
            } else {
                mRlvPersonnelCommenPic.setVisibility(View.VISIBLE);
                // Four columns per row, so six photos fill one row and two cells of a second; a
                // new manager and adapter replace the previous ones each time the row is bound.
                MyGridLayoutManager manager = new MyGridLayoutManager(item.getActivity(), 4);
                mRlvPersonnelCommenPic.setLayoutManager(manager);
                PersonnelCommentPicAdapter picAdapter = new PersonnelCommentPicAdapter(item.getActivity(), firstComment.getImgs());
                mRlvPersonnelCommenPic.setAdapter(picAdapter);
            }
        }
        // The follow-up block and its separator view are shown and hidden together, so the
        // separator never appears without a follow-up below it.
        if (addComment != null) {
            mLlPersonnelCommonAddAppraise.setVisibility(View.VISIBLE);
            mViewComment.setVisibility(View.VISIBLE);
            //追评时间
            if (!TextUtils.isEmpty(addComment.getCreateTime())) {
                // The follow-up's time and content each collapse on their own when empty, leaving
                // the block visible with whatever remains.
                mTvPersonnelCommonAddTime.setVisibility(View.VISIBLE);
                mTvPersonnelCommonAddTime.setText(addComment.getCreateTime());
            } else mTvPersonnelCommonAddTime.setVisibility(View.GONE);
            //追评内容
            if (!TextUtils.isEmpty(addComment.getOrdContent())) {
                mTvPersonnelCommonAddContent.setVisibility(View.VISIBLE);
                mTvPersonnelCommonAddContent.setText(addComment.getOrdContent());
            } else mTvPersonnelCommonAddContent.setVisibility(View.GONE);

            // Same four-column grid as the first review's photos, but built with the plain
            // GridLayoutManager.
            if (CollectionUtils.isEmpty(addComment.getImgs())) {
                mImgPersonaeZhui.setVisibility(View.GONE);
            } else {
                mImgPersonaeZhui.setVisibility(View.VISIBLE);
                GridLayoutManager addCommentManager = new GridLayoutManager(item.getActivity(), 4);
                mImgPersonaeZhui.setLayoutManager(addCommentManager);
                PersonnelCommentPicAdapter addCommentAdapter = new PersonnelCommentPicAdapter(item.getActivity(), addComment.getImgs());
                mImgPersonaeZhui.setAdapter(addCommentAdapter);
            }
        } else {
            mLlPersonnelCommonAddAppraise.setVisibility(View.GONE);
            mViewComment.setVisibility(View.GONE);
        }

        // The reply text joins the replier's name and content with ": "; for example, name "Store"
        // and content "Thanks" gives "Store: Thanks".
        if (reply != null) {
            mTvPersonnelCommonReply.setVisibility(View.VISIBLE);
            mTvPersonnelCommonReply.setText(reply.getReplyUserName() + ": " + reply.getReContent());
        } else mTvPersonnelCommonReply.setVisibility(View.GONE);
    }
}
