/*
 * Connects the shopping cart fragment's sixteen view fields to their views in the layout,
 * following ButterKnife's ViewBinder contract, and releases them again. bind looks up each id in
 * source through the Finder and assigns the result to the matching field on target. unbind sets
 * the same sixteen fields back to null. The two methods must stay in step. A field that bind sets
 * but unbind does not clear keeps its view reachable after unbinding, and a field that bind never
 * sets stays null.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class EMShoppingCartFragment$$ViewBinder<T extends EMShoppingCartFragment>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView fails with an error that names the quoted field when source has no view
	 * with that id. castView converts the found View to the field's declared type and fails the
	 * same way on a mismatch. So a layout that lacks one of these ids, or holds the wrong kind of
	 * view, fails here instead of leaving a null field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mLlAddressInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_info, "field 'mLlAddressInfo'"), R.id.ll_address_info, "field 'mLlAddressInfo'");
		target.mIvRefresh = finder.castView((View) finder.findRequiredView(source, R.id.ivRefresh, "field 'mIvRefresh'"), R.id.ivRefresh, "field 'mIvRefresh'");
		target.mLlHeader = finder.castView((View) finder.findRequiredView(source, R.id.ll_header, "field 'mLlHeader'"), R.id.ll_header, "field 'mLlHeader'");
		target.mHeaderTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_tv_title, "field 'mHeaderTvTitle'"), R.id.header_tv_title, "field 'mHeaderTvTitle'");
		target.mHeaderTv = finder.castView((View) finder.findRequiredView(source, R.id.header_tv, "field 'mHeaderTv'"), R.id.header_tv, "field 'mHeaderTv'");
		// The swipe_target view is also the list that the fragment fills with cart groups, so it
		// must be an ExpandableListView.
		target.mSwipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'"), R.id.swipe_target, "field 'mSwipeTarget'");
		target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
		target.mIvSelectAll = finder.castView((View) finder.findRequiredView(source, R.id.ivSelectAll, "field 'mIvSelectAll'"), R.id.ivSelectAll, "field 'mIvSelectAll'");
		target.mTvCountMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_count_money, "field 'mTvCountMoney'"), R.id.tv_count_money, "field 'mTvCountMoney'");
		target.mTvMoneyNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_num, "field 'mTvMoneyNum'"), R.id.tv_money_num, "field 'mTvMoneyNum'");
		target.mTvFreightPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_freight_price, "field 'mTvFreightPrice'"), R.id.tv_freight_price, "field 'mTvFreightPrice'");
		target.mLlPriceSettle = finder.castView((View) finder.findRequiredView(source, R.id.ll_price_settle, "field 'mLlPriceSettle'"), R.id.ll_price_settle, "field 'mLlPriceSettle'");
		target.mTvConfirm = finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'"), R.id.tv_confirm, "field 'mTvConfirm'");
		target.mTvDelete = finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'"), R.id.tv_delete, "field 'mTvDelete'");
		target.mRlSelectDel = finder.castView((View) finder.findRequiredView(source, R.id.rl_select_del, "field 'mRlSelectDel'"), R.id.rl_select_del, "field 'mRlSelectDel'");
		target.mLayoutSuccess = finder.castView((View) finder.findRequiredView(source, R.id.layout_success, "field 'mLayoutSuccess'"), R.id.layout_success, "field 'mLayoutSuccess'");
	}

	/**
	 * Drops each view reference so the fragment keeps none of the old view tree. After this call
	 * every listed field is null, so code that touches them must run only between bind and unbind.
	 */
	@Override
	public void unbind(T target) {
		target.mLlAddressInfo = null;
		target.mIvRefresh = null;
		target.mLlHeader = null;
		target.mHeaderTvTitle = null;
		target.mHeaderTv = null;
		target.mSwipeTarget = null;
		target.mSwipeToLoadLayout = null;
		target.mIvSelectAll = null;
		target.mTvCountMoney = null;
		target.mTvMoneyNum = null;
		target.mTvFreightPrice = null;
		target.mLlPriceSettle = null;
		target.mTvConfirm = null;
		target.mTvDelete = null;
		target.mRlSelectDel = null;
		target.mLayoutSuccess = null;
	}
}
