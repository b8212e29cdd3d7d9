/*
 * Connects a TheOtherPartPayFragment to its inflated layout. bind looks up each required view by
 * resource id, casts it to the type of the target field and stores it there. It also attaches a
 * click listener that forwards to the fragment's onViewClicked for four rows: WeChat pay, Alipay
 * pay, revocation and pay now. unbind clears the same sixteen fields, so the fragment keeps no
 * view references once its layout is released.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;

public class TheOtherPartPayFragment$$ViewBinder<T extends TheOtherPartPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from source, so the layout must contain every id
   * looked up here. The description string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is attached to the view just
    // found, before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_note, "field 'mTvPayNote'");
    target.mTvPayNote = finder.castView(view, R.id.tv_pay_note, "field 'mTvPayNote'");
    view = finder.findRequiredView(source, R.id.item_pay_wechat_img, "field 'mItemPayWechatImg'");
    target.mItemPayWechatImg = finder.castView(view, R.id.item_pay_wechat_img, "field 'mItemPayWechatImg'");
    view = finder.findRequiredView(source, R.id.item_pay_wechat_title, "field 'mItemPayWechatTitle'");
    target.mItemPayWechatTitle = finder.castView(view, R.id.item_pay_wechat_title, "field 'mItemPayWechatTitle'");
    view = finder.findRequiredView(source, R.id.item_pay_wechat_select_img, "field 'mItemPayWechatSelectImg'");
    target.mItemPayWechatSelectImg = finder.castView(view, R.id.item_pay_wechat_select_img, "field 'mItemPayWechatSelectImg'");
    view = finder.findRequiredView(source, R.id.re_wechat_pay, "field 'mReWechatPay' and method 'onViewClicked'");
    target.mReWechatPay = finder.castView(view, R.id.re_wechat_pay, "field 'mReWechatPay'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a pay row
    // results in one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is a final parameter captured by the listener, so the view keeps the fragment
        // reachable for as long as the listener stays attached.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.item_pay_alipay_img, "field 'mItemPayAlipayImg'");
    target.mItemPayAlipayImg = finder.castView(view, R.id.item_pay_alipay_img, "field 'mItemPayAlipayImg'");
    view = finder.findRequiredView(source, R.id.item_pay_alipay_title, "field 'mItemPayAlipayTitle'");
    target.mItemPayAlipayTitle = finder.castView(view, R.id.item_pay_alipay_title, "field 'mItemPayAlipayTitle'");
    view = finder.findRequiredView(source, R.id.item_pay_alipay_select_img, "field 'mItemPayAlipaySelectImg'");
    target.mItemPayAlipaySelectImg = finder.castView(view, R.id.item_pay_alipay_select_img, "field 'mItemPayAlipaySelectImg'");
    view = finder.findRequiredView(source, R.id.re_alipay_pay, "field 'mReAlipayPay' and method 'onViewClicked'");
    target.mReAlipayPay = finder.castView(view, R.id.re_alipay_pay, "field 'mReAlipayPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_pay_method, "field 'mLlSelectPayMethod'");
    target.mLlSelectPayMethod = finder.castView(view, R.id.ll_select_pay_method, "field 'mLlSelectPayMethod'");
    view = finder.findRequiredView(source, R.id.tv_coupon_card_note, "field 'mTvCouponCardNote'");
    target.mTvCouponCardNote = finder.castView(view, R.id.tv_coupon_card_note, "field 'mTvCouponCardNote'");
    view = finder.findRequiredView(source, R.id.revocation_now, "field 'mRevocationNow' and method 'onViewClicked'");
    target.mRevocationNow = finder.castView(view, R.id.revocation_now, "field 'mRevocationNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayWay'");
    target.mTvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'mTvPayWay'");
    view = finder.findRequiredView(source, R.id.rl_pay_now, "field 'mRlPayNow' and method 'onViewClicked'");
    target.mRlPayNow = finder.castView(view, R.id.rl_pay_now, "field 'mRlPayNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cancel_coupon, "field 'mRlCancelCoupon'");
    target.mRlCancelCoupon = finder.castView(view, R.id.rl_cancel_coupon, "field 'mRlCancelCoupon'");
    // The field is a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.v_line_wechat_pay, "field 'mVLineWechatPay'");
    target.mVLineWechatPay = view;
  }

  /**
   * Nulls every field that bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvPayNote = null;
    target.mItemPayWechatImg = null;
    target.mItemPayWechatTitle = null;
    target.mItemPayWechatSelectImg = null;
    target.mReWechatPay = null;
    target.mItemPayAlipayImg = null;
    target.mItemPayAlipayTitle = null;
    target.mItemPayAlipaySelectImg = null;
    target.mReAlipayPay = null;
    target.mLlSelectPayMethod = null;
    target.mTvCouponCardNote = null;
    target.mRevocationNow = null;
    target.mTvPayWay = null;
    target.mRlPayNow = null;
    target.mRlCancelCoupon = null;
    target.mVLineWechatPay = null;
  }
}
