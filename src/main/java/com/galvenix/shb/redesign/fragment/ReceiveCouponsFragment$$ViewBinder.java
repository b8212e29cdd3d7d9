/*
 * Copies the fragment's views into its fields and clears them again. bind() runs the same two
 * steps for each of the 21 fields. First, finder looks up the view by id inside source. Then
 * castView hands the view back as the field's declared type. The quoted field name goes into
 * ButterKnife's error message when a view is missing or has the wrong type. unbind() sets the same
 * fields back to null, so the two methods must always list the same set of fields.
 */
package com.galvenix.shb.redesign.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * Bounding T by ReceiveCouponsFragment lets bind() assign the fragment's package-private fields
 * directly, which works only because the binder is in the same package.
 */
public class ReceiveCouponsFragment$$ViewBinder<T extends com.galvenix.shb.redesign.fragment.ReceiveCouponsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each lookup overwrites this single local in turn, and its value is used only until the
    // matching cast on the next line.
    View view;
    // findRequiredView fails immediately when the layout lacks the id, so every id listed here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.imv_close, "field 'mImvClose'");
    // castView adapts the found view to the type of mImvClose, so changing that field's type needs
    // no edit here as long as the layout widget matches it.
    target.mImvClose = finder.castView(view, R.id.imv_close, "field 'mImvClose'");
    view = finder.findRequiredView(source, R.id.rl_detail_coupons_list, "field 'mRlDetailCouponsList'");
    target.mRlDetailCouponsList = finder.castView(view, R.id.rl_detail_coupons_list, "field 'mRlDetailCouponsList'");
    view = finder.findRequiredView(source, R.id.tv_detail_use_coupons, "field 'mTvDetailUseCoupons'");
    target.mTvDetailUseCoupons = finder.castView(view, R.id.tv_detail_use_coupons, "field 'mTvDetailUseCoupons'");
    view = finder.findRequiredView(source, R.id.ivRefresh, "field 'mIvRefresh'");
    target.mIvRefresh = finder.castView(view, R.id.ivRefresh, "field 'mIvRefresh'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'mLlHeader'");
    target.mLlHeader = finder.castView(view, R.id.ll_header, "field 'mLlHeader'");
    view = finder.findRequiredView(source, R.id.header_tv_title, "field 'mHeaderTvTitle'");
    target.mHeaderTvTitle = finder.castView(view, R.id.header_tv_title, "field 'mHeaderTvTitle'");
    view = finder.findRequiredView(source, R.id.header_tv, "field 'mHeaderTv'");
    target.mHeaderTv = finder.castView(view, R.id.header_tv, "field 'mHeaderTv'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
    target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
    view = finder.findRequiredView(source, R.id.ivSuccess, "field 'mIvSuccess'");
    target.mIvSuccess = finder.castView(view, R.id.ivSuccess, "field 'mIvSuccess'");
    view = finder.findRequiredView(source, R.id.iv_up_refresh, "field 'mIvUpRefresh'");
    target.mIvUpRefresh = finder.castView(view, R.id.iv_up_refresh, "field 'mIvUpRefresh'");
    view = finder.findRequiredView(source, R.id.tvLoadMore, "field 'mTvLoadMore'");
    target.mTvLoadMore = finder.castView(view, R.id.tvLoadMore, "field 'mTvLoadMore'");
    // mSwipeToLoadLayout is bound like the other fields, and the fragment later sets its refresh
    // and load-more listeners through this reference.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    view = finder.findRequiredView(source, R.id.fl_empty_view, "field 'mFlEmptyView'");
    target.mFlEmptyView = finder.castView(view, R.id.fl_empty_view, "field 'mFlEmptyView'");
    view = finder.findRequiredView(source, R.id.public_fail_pic, "field 'mPublicFailPic'");
    target.mPublicFailPic = finder.castView(view, R.id.public_fail_pic, "field 'mPublicFailPic'");
    view = finder.findRequiredView(source, R.id.public_fail_text, "field 'mPublicFailText'");
    target.mPublicFailText = finder.castView(view, R.id.public_fail_text, "field 'mPublicFailText'");
    view = finder.findRequiredView(source, R.id.public_fail_again, "field 'mPublicFailAgain'");
    target.mPublicFailAgain = finder.castView(view, R.id.public_fail_again, "field 'mPublicFailAgain'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'mTvLoading'");
    target.mTvLoading = finder.castView(view, R.id.tv_loading, "field 'mTvLoading'");
    // The confirm button is the last binding, and any new @Bind field in the fragment needs its
    // own lookup-and-cast pair added here.
    view = finder.findRequiredView(source, R.id.bt_coupons_confirm, "field 'mBtCouponsConfirm'");
    target.mBtCouponsConfirm = finder.castView(view, R.id.bt_coupons_confirm, "field 'mBtCouponsConfirm'");
  }

  /**
   * unbind clears each reference that bind set, so the fragment keeps no views once its layout is
   * released.
   */
  @Override
  public void unbind(T target) {
    target.mImvClose = null;
    target.mRlDetailCouponsList = null;
    target.mTvDetailUseCoupons = null;
    target.mIvRefresh = null;
    target.mLlHeader = null;
    target.mHeaderTvTitle = null;
    target.mHeaderTv = null;
    target.mSwipeTarget = null;
    target.mProgressbar = null;
    target.mIvSuccess = null;
    target.mIvUpRefresh = null;
    target.mTvLoadMore = null;
    target.mSwipeToLoadLayout = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mFlEmptyView = null;
    target.mPublicFailPic = null;
    target.mPublicFailText = null;
    target.mPublicFailAgain = null;
    target.mTvLoading = null;
    // Any field added to bind() must also be nulled here, or the fragment would keep a view after
    // unbinding.
    target.mBtCouponsConfirm = null;
  }
}
