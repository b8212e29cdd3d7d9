/*
 * Connects ServiceDetailFragment's view fields to the views in its layout. bind looks up each of
 * eight ids in the source, fails if a view is missing, casts it to the field's type and assigns
 * it. unbind sets the same eight fields back to null, so the fragment stops holding its views.
 * Every id used in bind must exist in the fragment's layout, otherwise binding stops with that
 * field's name in the error.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.view.ObservableScrollView;

public class ServiceDetailFragment$$ViewBinder<T extends com.galvenix.shb.redesign.base.fragments.ServiceDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the field, so an error for a missing view points at
   * the field that needed it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bannel_header_container, "field 'mLlBannelHeaderContainer'");
    target.mLlBannelHeaderContainer = finder.castView(view, R.id.ll_bannel_header_container, "field 'mLlBannelHeaderContainer'");
    view = finder.findRequiredView(source, R.id.ll_city_coupon_type_container, "field 'mLlCityCouponTypeContainer'");
    target.mLlCityCouponTypeContainer = finder.castView(view, R.id.ll_city_coupon_type_container, "field 'mLlCityCouponTypeContainer'");
    view = finder.findRequiredView(source, R.id.ll_label_note_container, "field 'mLlLabelNoteContainer'");
    target.mLlLabelNoteContainer = finder.castView(view, R.id.ll_label_note_container, "field 'mLlLabelNoteContainer'");
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'mLlCommentContainer'");
    target.mLlCommentContainer = finder.castView(view, R.id.ll_comment_container, "field 'mLlCommentContainer'");
    view = finder.findRequiredView(source, R.id.ll_web_view_container, "field 'mLlWebViewContainer'");
    target.mLlWebViewContainer = finder.castView(view, R.id.ll_web_view_container, "field 'mLlWebViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.sv_content_container, "field 'mSvContentContainer'");
    target.mSvContentContainer = finder.castView(view, R.id.sv_content_container, "field 'mSvContentContainer'");
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'mFabUpSlide'");
    target.mFabUpSlide = finder.castView(view, R.id.fab_up_slide, "field 'mFabUpSlide'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mLlBannelHeaderContainer = null;
    target.mLlCityCouponTypeContainer = null;
    target.mLlLabelNoteContainer = null;
    target.mLlCommentContainer = null;
    target.mLlWebViewContainer = null;
    target.mLlContent = null;
    target.mSvContentContainer = null;
    target.mFabUpSlide = null;
  }
}
