/*
 * Connects each widget in a detail screen's layout to the matching field of a FADetailActivity,
 * and later releases those references. bind runs one fixed two-step pattern per field: it finds
 * the view by resource id, then casts it to the field's declared type. unbind clears the same
 * thirteen fields. The field-name strings passed along with each id are used only to describe a
 * failed lookup or cast. Renaming a field or changing its widget type in the activity therefore
 * means changing both methods here.
 */
package com.galvenix.shb.redesign.base.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.BadgeTextView;

public class FADetailActivity$$ViewBinder<T extends FADetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
		target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_content, "field 'mViewPager'");
		view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
		target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
		view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
		target.mIvShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'mIvShare'");
		view = (View) finder.findRequiredView(source, R.id.iv_goods_back, "field 'mIvGoodsBack'");
		target.mIvGoodsBack = (ImageView) finder.castView(view, R.id.iv_goods_back, "field 'mIvGoodsBack'");
		view = (View) finder.findRequiredView(source, R.id.psts_tabs, "field 'mTabLayout'");
		target.mTabLayout = (TabLayout) finder.castView(view, R.id.psts_tabs, "field 'mTabLayout'");
		view = (View) finder.findRequiredView(source, R.id.iv_goods_right, "field 'mIvGoodsRight'");
		target.mIvGoodsRight = (ImageView) finder.castView(view, R.id.iv_goods_right, "field 'mIvGoodsRight'");
		view = (View) finder.findRequiredView(source, R.id.ll_title_root, "field 'mLlTitleRoot'");
		target.mLlTitleRoot = (RelativeLayout) finder.castView(view, R.id.ll_title_root, "field 'mLlTitleRoot'");
		view = (View) finder.findRequiredView(source, R.id.tv_customer_service, "field 'mTvCustomerService'");
		target.mTvCustomerService = (TextView) finder.castView(view, R.id.tv_customer_service, "field 'mTvCustomerService'");
		view = (View) finder.findRequiredView(source, R.id.tv_shopping_number, "field 'mTvShoppingNumber'");
		// The view under tv_shopping_number must be the custom BadgeTextView, not a plain
		// TextView, because the activity calls setNum on it when it redraws the cart badge.
		target.mTvShoppingNumber = (BadgeTextView) finder.castView(view, R.id.tv_shopping_number, "field 'mTvShoppingNumber'");
		view = (View) finder.findRequiredView(source, R.id.tv_shopping_cart, "field 'mTvShoppingCart'");
		target.mTvShoppingCart = (TextView) finder.castView(view, R.id.tv_shopping_cart, "field 'mTvShoppingCart'");
		view = (View) finder.findRequiredView(source, R.id.rl_shopping_cart, "field 'mRlShoppingCart'");
		target.mRlShoppingCart = (RelativeLayout) finder.castView(view, R.id.rl_shopping_cart, "field 'mRlShoppingCart'");
		view = (View) finder.findRequiredView(source, R.id.tv_goods_help_order, "field 'mTvGoodsHelpOrder'");
		target.mTvGoodsHelpOrder = (TextView) finder.castView(view, R.id.tv_goods_help_order, "field 'mTvGoodsHelpOrder'");
		view = (View) finder.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow'");
		target.mTvBuyNow = (TextView) finder.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'");
	}

	@Override
	public void unbind(T target) {
		target.mViewPager = null;
		target.mIvBack = null;
		target.mIvShare = null;
		target.mIvGoodsBack = null;
		target.mTabLayout = null;
		target.mIvGoodsRight = null;
		target.mLlTitleRoot = null;
		target.mTvCustomerService = null;
		target.mTvShoppingNumber = null;
		target.mTvShoppingCart = null;
		target.mRlShoppingCart = null;
		target.mTvGoodsHelpOrder = null;
		target.mTvBuyNow = null;
	}
}
