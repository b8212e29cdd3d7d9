/*
 * Binds each of the fragment's eleven view fields to the view with the matching resource id inside
 * the given source, and sets all eleven back to null on unbind. The quoted field description
 * passed with each lookup appears only in the exception ButterKnife throws when a view is missing
 * or has the wrong type.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * The bound type T lets this binder serve subclasses of SolutionDetailFragment as well, and it
 * writes their package-visible fields directly.
 */
public class SolutionDetailFragment$$ViewBinder<T extends com.galvenix.shb.redesign.base.fragments.SolutionDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every field: each required lookup fills it, then castView converts
    // it to the declared type of the target field before assignment.
    View view;
    // findRequiredView throws instead of returning null, so every id here must exist in the
    // fragment's inflated layout. A missing id stops binding at that point and leaves the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.ll_bannel_header_container, "field 'mLlBannelHeaderContainer'");
    target.mLlBannelHeaderContainer = finder.castView(view, R.id.ll_bannel_header_container, "field 'mLlBannelHeaderContainer'");
    view = finder.findRequiredView(source, R.id.ll_products_container, "field 'mLlProductsContainer'");
    target.mLlProductsContainer = finder.castView(view, R.id.ll_products_container, "field 'mLlProductsContainer'");
    view = finder.findRequiredView(source, R.id.ll_web_view_container, "field 'mLlWebViewContainer'");
    target.mLlWebViewContainer = finder.castView(view, R.id.ll_web_view_container, "field 'mLlWebViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.sv_content_container, "field 'mSvContentContainer'");
    target.mSvContentContainer = finder.castView(view, R.id.sv_content_container, "field 'mSvContentContainer'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_goods_back, "field 'mIvGoodsBack'");
    target.mIvGoodsBack = finder.castView(view, R.id.iv_goods_back, "field 'mIvGoodsBack'");
    view = finder.findRequiredView(source, R.id.ll_title_root, "field 'mLlTitleRoot'");
    target.mLlTitleRoot = finder.castView(view, R.id.ll_title_root, "field 'mLlTitleRoot'");
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'mFabUpSlide'");
    target.mFabUpSlide = finder.castView(view, R.id.fab_up_slide, "field 'mFabUpSlide'");
    view = finder.findRequiredView(source, R.id.tv_enjoy_custom_confirm, "field 'mTvEnjoyCustomConfirm'");
    target.mTvEnjoyCustomConfirm = finder.castView(view, R.id.tv_enjoy_custom_confirm, "field 'mTvEnjoyCustomConfirm'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no references to views once its
   * hierarchy is released. Any use of these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.mLlBannelHeaderContainer = null;
    target.mLlProductsContainer = null;
    target.mLlWebViewContainer = null;
    target.mLlContent = null;
    target.mSvContentContainer = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvGoodsBack = null;
    target.mLlTitleRoot = null;
    target.mFabUpSlide = null;
    target.mTvEnjoyCustomConfirm = null;
  }
}
