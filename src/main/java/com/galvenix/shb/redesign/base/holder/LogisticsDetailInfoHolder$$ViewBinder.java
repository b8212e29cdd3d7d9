/*
 * Wires the view fields of a LogisticsDetailInfoHolder to views in its layout, and clears them
 * again. bind finds each view by resource id through the ButterKnife finder and casts it to the
 * field's type. unbind sets the same nine fields back to null, so the holder no longer refers to
 * those views.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class LogisticsDetailInfoHolder$$ViewBinder<T extends LogisticsDetailInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // mTvLine and mViewShade are plain View fields, so they skip castView. findRequiredView fails
    // with the quoted field description when the id is absent from the source, so every id bound
    // here must exist in the layout. castView checks the found view against the field's type and
    // reports the same description on a mismatch.
    target.mTvLine = (View) finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'");
    target.mRlLogisticContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_logistic_content, "field 'mRlLogisticContent'"), R.id.rl_logistic_content, "field 'mRlLogisticContent'");
    target.mIvIconDot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_dot, "field 'mIvIconDot'"), R.id.iv_icon_dot, "field 'mIvIconDot'");
    target.mViewShade = (View) finder.findRequiredView(source, R.id.view_shade, "field 'mViewShade'");
    target.mTvOrderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'"), R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'"), R.id.tv_detail, "field 'mTvDetail'");
    target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mRlLogisticContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_logistic_container, "field 'mRlLogisticContainer'"), R.id.rl_logistic_container, "field 'mRlLogisticContainer'");
    target.mRlInfoContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_info_container, "field 'mRlInfoContainer'"), R.id.rl_info_container, "field 'mRlInfoContainer'");
  }

  @Override
  public void unbind(final T target) {
    // The fields cleared here match the set assigned in bind, so a field added to bind needs a
    // matching null here.
    target.mTvLine = null;
    target.mRlLogisticContent = null;
    target.mIvIconDot = null;
    target.mViewShade = null;
    target.mTvOrderStatus = null;
    target.mTvDetail = null;
    target.mTvTime = null;
    target.mRlLogisticContainer = null;
    target.mRlInfoContainer = null;
  }
}
