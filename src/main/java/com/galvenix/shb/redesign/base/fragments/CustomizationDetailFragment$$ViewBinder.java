/*
 * Binds the eleven @Bind fields of CustomizationDetailFragment to views found under the given
 * source, and nulls the same fields on unbind. bind looks each id up with findRequiredView and
 * casts it to the field's declared type with castView, passing the quoted field description for
 * the error if the view is missing or of the wrong type. CustomizationDetailFragment's initView
 * calls methods on these fields without null checks, so they must be bound by then.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.CustomizationCountControlView;
import com.galvenix.shb.view.ObservableScrollView;

/**
 * Type parameter T lets one binder serve CustomizationDetailFragment and its subclasses, which
 * inherit these package-visible fields.
 */
public class CustomizationDetailFragment$$ViewBinder<T extends CustomizationDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps, a lookup and then a cast. A layout that lacks any of the ids, or
     * holds a different view type there, fails the whole bind rather than leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.iv_goods_back, "field 'mIvGoodsBack'");
        target.mIvGoodsBack = finder.castView(view, R.id.iv_goods_back, "field 'mIvGoodsBack'");
        view = finder.findRequiredView(source, R.id.ll_title_root, "field 'mLlTitleRoot'");
        target.mLlTitleRoot = finder.castView(view, R.id.ll_title_root, "field 'mLlTitleRoot'");
        view = finder.findRequiredView(source, R.id.ll_bannel_header_container, "field 'mLlBannelHeaderContainer'");
        target.mLlBannelHeaderContainer = finder.castView(view, R.id.ll_bannel_header_container, "field 'mLlBannelHeaderContainer'");
        view = finder.findRequiredView(source, R.id.ll_web_view_container, "field 'mLlWebViewContainer'");
        target.mLlWebViewContainer = finder.castView(view, R.id.ll_web_view_container, "field 'mLlWebViewContainer'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
        target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
        view = finder.findRequiredView(source, R.id.sv_content_container, "field 'mSvContentContainer'");
        target.mSvContentContainer = finder.castView(view, R.id.sv_content_container, "field 'mSvContentContainer'");
        view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'mFabUpSlide'");
        target.mFabUpSlide = finder.castView(view, R.id.fab_up_slide, "field 'mFabUpSlide'");
        view = finder.findRequiredView(source, R.id.arv_count, "field 'mArvCount'");
        target.mArvCount = finder.castView(view, R.id.arv_count, "field 'mArvCount'");
        view = finder.findRequiredView(source, R.id.tv_enjoy_custom_confirm, "field 'mTvEnjoyCustomConfirm'");
        target.mTvEnjoyCustomConfirm = finder.castView(view, R.id.tv_enjoy_custom_confirm, "field 'mTvEnjoyCustomConfirm'");
        view = finder.findRequiredView(source, R.id.ll_confirm, "field 'mLlConfirm'");
        target.mLlConfirm = finder.castView(view, R.id.ll_confirm, "field 'mLlConfirm'");
    }

    /**
     * Clears every field bound above so the fragment holds no references to views of a destroyed
     * layout; this list must stay in step with bind.
     */
    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mIvGoodsBack = null;
        target.mLlTitleRoot = null;
        target.mLlBannelHeaderContainer = null;
        target.mLlWebViewContainer = null;
        target.mLlContent = null;
        target.mSvContentContainer = null;
        target.mFabUpSlide = null;
        target.mArvCount = null;
        target.mTvEnjoyCustomConfirm = null;
        target.mLlConfirm = null;
    }
}
