/*
 * Connects each view field of PersonnelInfoFragment to its widget in the inflated layout, and
 * later clears those fields again. bind receives a Finder that searches the given source, and
 * unbind takes the fragment back to an unbound state. Every field follows the same two steps:
 * locate the view by its resource id, then cast it to the field's declared type. The fields
 * written here must match the @Bind fields declared in the fragment, because bind assigns them
 * directly by name.
 */
package com.galvenix.shb.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.MyJzvdStd;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

/**
 * The type parameter lets this binder fill a PersonnelInfoFragment or any subclass of it, since
 * every assignment goes through the target's package-visible fields.
 */
public class PersonnelInfoFragment$$ViewBinder<T extends PersonnelInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value only lives until it has been cast and
    // stored.
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is missing from
    // source, so binding stops at that field rather than leaving it null.
    view = finder.findRequiredView(source, R.id.sdv_personnel_info_head, "field 'mSdvPersonnelInfoHead'");
    // castView converts the found view to the type the field expects, here RoundAngleImageView;
    // the same id and description are passed so that a type mismatch error names the right field.
    target.mSdvPersonnelInfoHead = finder.castView(view, R.id.sdv_personnel_info_head, "field 'mSdvPersonnelInfoHead'");
    view = finder.findRequiredView(source, R.id.tv_personnel_info_name, "field 'mTvPersonnelInfoName'");
    target.mTvPersonnelInfoName = finder.castView(view, R.id.tv_personnel_info_name, "field 'mTvPersonnelInfoName'");
    view = finder.findRequiredView(source, R.id.tv_personnel_info_sex, "field 'mTvPersonnelInfoSex'");
    target.mTvPersonnelInfoSex = finder.castView(view, R.id.tv_personnel_info_sex, "field 'mTvPersonnelInfoSex'");
    view = finder.findRequiredView(source, R.id.tv_personnel_info_age, "field 'mTvPersonnelInfoAge'");
    target.mTvPersonnelInfoAge = finder.castView(view, R.id.tv_personnel_info_age, "field 'mTvPersonnelInfoAge'");
    view = finder.findRequiredView(source, R.id.tv_personnel_info_attestation, "field 'mTvPersonnelInfoAttestation'");
    target.mTvPersonnelInfoAttestation = finder.castView(view, R.id.tv_personnel_info_attestation, "field 'mTvPersonnelInfoAttestation'");
    view = finder.findRequiredView(source, R.id.tv_personnel_info_insurance, "field 'mTvPersonnelInfoInsurance'");
    target.mTvPersonnelInfoInsurance = finder.castView(view, R.id.tv_personnel_info_insurance, "field 'mTvPersonnelInfoInsurance'");
    view = finder.findRequiredView(source, R.id.tv_personnel_info_wages, "field 'mTvPersonnelInfoWages'");
    target.mTvPersonnelInfoWages = finder.castView(view, R.id.tv_personnel_info_wages, "field 'mTvPersonnelInfoWages'");
    view = finder.findRequiredView(source, R.id.rl_personnel_base, "field 'mRlPersonnelBase'");
    target.mRlPersonnelBase = finder.castView(view, R.id.rl_personnel_base, "field 'mRlPersonnelBase'");
    view = finder.findRequiredView(source, R.id.ll_personal_stuff, "field 'mLlPersonalStuff'");
    target.mLlPersonalStuff = finder.castView(view, R.id.ll_personal_stuff, "field 'mLlPersonalStuff'");
    view = finder.findRequiredView(source, R.id.hsv_score, "field 'mHsvScore'");
    target.mHsvScore = finder.castView(view, R.id.hsv_score, "field 'mHsvScore'");
    // The field is declared as LinearLayout, so the widget with id rl_personnel_core must be a
    // LinearLayout for this cast to succeed, whatever its id prefix suggests.
    view = finder.findRequiredView(source, R.id.rl_personnel_core, "field 'mRlPersonnelCore'");
    target.mRlPersonnelCore = finder.castView(view, R.id.rl_personnel_core, "field 'mRlPersonnelCore'");
    view = finder.findRequiredView(source, R.id.tv_personnel_info_score, "field 'mTvPersonnelInfoScore'");
    target.mTvPersonnelInfoScore = finder.castView(view, R.id.tv_personnel_info_score, "field 'mTvPersonnelInfoScore'");
    view = finder.findRequiredView(source, R.id.rbv_commenttime, "field 'mRbvCommenttime'");
    target.mRbvCommenttime = finder.castView(view, R.id.rbv_commenttime, "field 'mRbvCommenttime'");
    view = finder.findRequiredView(source, R.id.ll_personnel_score, "field 'mLlPersonnelScore'");
    target.mLlPersonnelScore = finder.castView(view, R.id.ll_personnel_score, "field 'mLlPersonnelScore'");
    view = finder.findRequiredView(source, R.id.tv_personnel_info_introduce, "field 'mTvPersonnelInfoIntroduce'");
    target.mTvPersonnelInfoIntroduce = finder.castView(view, R.id.tv_personnel_info_introduce, "field 'mTvPersonnelInfoIntroduce'");
    view = finder.findRequiredView(source, R.id.ll_personnel_info_videoUrls, "field 'mLlPersonnelInfoVideoUrls'");
    target.mLlPersonnelInfoVideoUrls = finder.castView(view, R.id.ll_personnel_info_videoUrls, "field 'mLlPersonnelInfoVideoUrls'");
    view = finder.findRequiredView(source, R.id.ll_personnel_base_data, "field 'mLlPersonnelBaseData'");
    target.mLlPersonnelBaseData = finder.castView(view, R.id.ll_personnel_base_data, "field 'mLlPersonnelBaseData'");
    view = finder.findRequiredView(source, R.id.ll_personnel_info, "field 'mLlPersonnelInfo'");
    target.mLlPersonnelInfo = finder.castView(view, R.id.ll_personnel_info, "field 'mLlPersonnelInfo'");
    view = finder.findRequiredView(source, R.id.scv_personnel_info, "field 'mScvPersonnelInfo'");
    target.mScvPersonnelInfo = finder.castView(view, R.id.scv_personnel_info, "field 'mScvPersonnelInfo'");
    // The MyJzvdStd player is cast like the plain widgets; the fragment uses this field to hide
    // the fullscreen button and to start a video.
    view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'");
    target.mVideoPlayer = finder.castView(view, R.id.video_player, "field 'mVideoPlayer'");
  }

  @Override
  public void unbind(T target) {
    // unbind sets every field bound above back to null, so the fragment keeps no references to
    // views after unbinding; a field added to bind needs a matching line here.
    target.mSdvPersonnelInfoHead = null;
    target.mTvPersonnelInfoName = null;
    target.mTvPersonnelInfoSex = null;
    target.mTvPersonnelInfoAge = null;
    target.mTvPersonnelInfoAttestation = null;
    target.mTvPersonnelInfoInsurance = null;
    target.mTvPersonnelInfoWages = null;
    target.mRlPersonnelBase = null;
    target.mLlPersonalStuff = null;
    target.mHsvScore = null;
    target.mRlPersonnelCore = null;
    target.mTvPersonnelInfoScore = null;
    target.mRbvCommenttime = null;
    target.mLlPersonnelScore = null;
    target.mTvPersonnelInfoIntroduce = null;
    target.mLlPersonnelInfoVideoUrls = null;
    target.mLlPersonnelBaseData = null;
    target.mLlPersonnelInfo = null;
    target.mScvPersonnelInfo = null;
    target.mVideoPlayer = null;
  }
}
