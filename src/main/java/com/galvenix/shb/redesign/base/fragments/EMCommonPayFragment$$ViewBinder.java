/*
 * Binds EMCommonPayFragment's three views: bind finds rl_order_info_container, ll_recharge_wechat
 * and ll_recharge_aliapy in source, casts each one to its field type and stores it in
 * mRlOrderInfoContainer, mLlRechargeWechat or mLlRechargeAliapy. A missing view makes
 * findRequiredView fail with a message naming the field. unbind sets all three fields back to
 * null, so they must not be used after that.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class EMCommonPayFragment$$ViewBinder<T extends EMCommonPayFragment> extends Object implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
          target.mRlOrderInfoContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_order_info_container, "field 'mRlOrderInfoContainer'"), R.id.rl_order_info_container, "field 'mRlOrderInfoContainer'");
          target.mLlRechargeWechat = finder.castView((View) finder.findRequiredView(source, R.id.ll_recharge_wechat, "field 'mLlRechargeWechat'"), R.id.ll_recharge_wechat, "field 'mLlRechargeWechat'");
          target.mLlRechargeAliapy = finder.castView((View) finder.findRequiredView(source, R.id.ll_recharge_aliapy, "field 'mLlRechargeAliapy'"), R.id.ll_recharge_aliapy, "field 'mLlRechargeAliapy'");
    }

    @Override
    public void unbind(T target) {
          target.mRlOrderInfoContainer = null;
          target.mLlRechargeWechat = null;
          target.mLlRechargeAliapy = null;
    }
}
