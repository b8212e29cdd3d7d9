/*
 * Connects PayContinuitySuccessActivity to its layout. bind looks up eight views by resource id in
 * the given source, casts each to its field's type and stores it on the target. It also makes the
 * show-order text a click target that calls showOrder. unbind clears the same eight fields. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.galvenix.shb.redesign.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;

public class PayContinuitySuccessActivity$$ViewBinder<T extends PayContinuitySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description, when the id is absent, so a renamed or
    // removed view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_show_order, "field 'tvShowOrder' and method 'showOrder'");
    target.tvShowOrder = finder.castView(view, R.id.tv_show_order, "field 'tvShowOrder'");
    // The debouncing listener drops a tap that follows right after the first, so showOrder, which
    // ends by finishing the screen, does not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showOrder(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_mantissa, "field 'tvMantissa'");
    target.tvMantissa = finder.castView(view, R.id.tv_mantissa, "field 'tvMantissa'");
    view = finder.findRequiredView(source, R.id.ll_interview_title, "field 'mLlInterviewTitle'");
    target.mLlInterviewTitle = finder.castView(view, R.id.ll_interview_title, "field 'mLlInterviewTitle'");
    view = finder.findRequiredView(source, R.id.rlv_goods_recommend, "field 'mRlvGoodsRecommend'");
    target.mRlvGoodsRecommend = finder.castView(view, R.id.rlv_goods_recommend, "field 'mRlvGoodsRecommend'");
    view = finder.findRequiredView(source, R.id.tv_safe_end, "field 'mTvSafeEnd'");
    target.mTvSafeEnd = finder.castView(view, R.id.tv_safe_end, "field 'mTvSafeEnd'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.title = null;
    target.tvShowOrder = null;
    target.tvSymbol = null;
    target.tvPrice = null;
    target.tvMantissa = null;
    target.mLlInterviewTitle = null;
    target.mRlvGoodsRecommend = null;
    target.mTvSafeEnd = null;
  }
}
