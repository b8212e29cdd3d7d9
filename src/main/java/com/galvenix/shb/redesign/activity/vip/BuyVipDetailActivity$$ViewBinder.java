/*
 * Connects the activity's layout views to its fields and click handler for ButterKnife, and
 * disconnects them again. bind looks up each view by resource id through the Finder, casts it to
 * the field's declared type and stores it on the target. Five of the views also get a debouncing
 * click listener that forwards to target.onViewClicked, which then switches on the view id. unbind
 * nulls each of the 22 fields that bind assigned, so it belongs after bind, and the target must
 * not touch those fields afterwards.
 */
package com.galvenix.shb.redesign.activity.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;

/**
 * T is bounded by the activity so the binder can assign its package-visible fields directly, which
 * works because both classes share one package.
 */
public class BuyVipDetailActivity$$ViewBinder<T extends BuyVipDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single local is reused for every lookup; each castView result goes straight into its
		// field, so the local only carries the view to the next step or to the listener.
		View view;
		// findRequiredView fails when the id is not found under source, and the quoted text names
		// the field in that error.
		view = finder.findRequiredView(source, R.id.sv_vip, "field 'mSvVip'");
		// castView converts the found view to the field's type and reports the same id and
		// description if the types do not match.
		target.mSvVip = finder.castView(view, R.id.sv_vip, "field 'mSvVip'");
		view = finder.findRequiredView(source, R.id.ll_vip_content, "field 'mLlVipContent'");
		target.mLlVipContent = finder.castView(view, R.id.ll_vip_content, "field 'mLlVipContent'");
		view = finder.findRequiredView(source, R.id.tv_red_envelope_money, "field 'mTvRedEnvelopeMoney'");
		target.mTvRedEnvelopeMoney = finder.castView(view, R.id.tv_red_envelope_money, "field 'mTvRedEnvelopeMoney'");
		view = finder.findRequiredView(source, R.id.rlv_vip_detail_list, "field 'mRlvVipDetailList'");
		target.mRlvVipDetailList = finder.castView(view, R.id.rlv_vip_detail_list, "field 'mRlvVipDetailList'");
		view = finder.findRequiredView(source, R.id.rlv_vip_equity_list, "field 'mRlvVipEquityList'");
		target.mRlvVipEquityList = finder.castView(view, R.id.rlv_vip_equity_list, "field 'mRlvVipEquityList'");
		view = finder.findRequiredView(source, R.id.rlv_vip_attention_list, "field 'mRlvVipAttentionList'");
		target.mRlvVipAttentionList = finder.castView(view, R.id.rlv_vip_attention_list, "field 'mRlvVipAttentionList'");
		// The description also names onViewClicked because this view gets a click listener below,
		// so a missing view breaks both the field and the handler.
		view = finder.findRequiredView(source, R.id.tv_vip_buy_now, "field 'mTvVipBuyNow' and method 'onViewClicked'");
		target.mTvVipBuyNow = finder.castView(view, R.id.tv_vip_buy_now, "field 'mTvVipBuyNow'");
		// ButterKnife's DebouncingOnClickListener ignores a second click delivered in the same
		// frame, so a fast double tap reaches doClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All five listeners call the same method, and the activity decides what to do
				// from v's id, so a new clickable view needs a case there as well.
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_title_root, "field 'mLlTitleRoot'");
		target.mLlTitleRoot = finder.castView(view, R.id.ll_title_root, "field 'mLlTitleRoot'");
		view = finder.findRequiredView(source, R.id.tv_look_up_equity, "field 'mTvLookUpEquity' and method 'onViewClicked'");
		target.mTvLookUpEquity = finder.castView(view, R.id.tv_look_up_equity, "field 'mTvLookUpEquity'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_vip_select_city, "field 'mTvVipSelectCity'");
		target.mTvVipSelectCity = finder.castView(view, R.id.tv_vip_select_city, "field 'mTvVipSelectCity'");
		view = finder.findRequiredView(source, R.id.tv_vip_change_city, "field 'mTvVipChangeCity' and method 'onViewClicked'");
		target.mTvVipChangeCity = finder.castView(view, R.id.tv_vip_change_city, "field 'mTvVipChangeCity'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_city_title, "field 'mTvCityTitle'");
		target.mTvCityTitle = finder.castView(view, R.id.tv_city_title, "field 'mTvCityTitle'");
		view = finder.findRequiredView(source, R.id.tv_vip_city_more, "field 'mTvVipCityMore'");
		target.mTvVipCityMore = finder.castView(view, R.id.tv_vip_city_more, "field 'mTvVipCityMore'");
		view = finder.findRequiredView(source, R.id.iv_vip_city_more, "field 'mIvVipCityMore'");
		target.mIvVipCityMore = finder.castView(view, R.id.iv_vip_city_more, "field 'mIvVipCityMore'");
		view = finder.findRequiredView(source, R.id.ll_vip_city_more, "field 'mLlVipCityMore' and method 'onViewClicked'");
		target.mLlVipCityMore = finder.castView(view, R.id.ll_vip_city_more, "field 'mLlVipCityMore'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_ten_rights, "field 'mTvTenRights'");
		target.mTvTenRights = finder.castView(view, R.id.tv_ten_rights, "field 'mTvTenRights'");
		view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention'");
		target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
		view = finder.findRequiredView(source, R.id.iv_goods_back, "field 'mIvGoodsBack'");
		target.mIvGoodsBack = finder.castView(view, R.id.iv_goods_back, "field 'mIvGoodsBack'");
		view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
		target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.psts_tabs, "field 'mPstsTabs'");
		target.mPstsTabs = finder.castView(view, R.id.psts_tabs, "field 'mPstsTabs'");
		view = finder.findRequiredView(source, R.id.rl_vip_meal, "field 'mRlVipMeal'");
		target.mRlVipMeal = finder.castView(view, R.id.rl_vip_meal, "field 'mRlVipMeal'");
		view = finder.findRequiredView(source, R.id.iv_vip_title, "field 'mIvVipTitle'");
		target.mIvVipTitle = finder.castView(view, R.id.iv_vip_title, "field 'mIvVipTitle'");
	}

	/**
	 * The listeners set in bind stay on the views; only the target's references are cleared.
	 */
	@Override
	public void unbind(T target) {
		target.mSvVip = null;
		target.mLlVipContent = null;
		target.mTvRedEnvelopeMoney = null;
		target.mRlvVipDetailList = null;
		target.mRlvVipEquityList = null;
		target.mRlvVipAttentionList = null;
		target.mTvVipBuyNow = null;
		target.mLlTitleRoot = null;
		target.mTvLookUpEquity = null;
		target.mTvVipSelectCity = null;
		target.mTvVipChangeCity = null;
		target.mTvCityTitle = null;
		target.mTvVipCityMore = null;
		target.mIvVipCityMore = null;
		target.mLlVipCityMore = null;
		target.mTvTenRights = null;
		target.mTvAttention = null;
		target.mIvGoodsBack = null;
		target.mLlBack = null;
		target.mPstsTabs = null;
		target.mRlVipMeal = null;
		target.mIvVipTitle = null;
	}
}
