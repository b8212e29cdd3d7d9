/*
 * Binds the five views that MineFragment marks with @Bind and clears them again. bind looks up
 * each id in source, uses findRequiredView so a missing id fails at once, casts the view to the
 * field's type and stores it on target. unbind sets the same five fields to null, which is why
 * MineFragment null-checks mSwipeRefreshLayout inside its delayed callback.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field description is passed to both calls so the ButterKnife error names the field
        // when the view is absent or has the wrong type.
        target.mLlUserInfoContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_user_info_container, "field 'mLlUserInfoContainer'"), R.id.ll_user_info_container, "field 'mLlUserInfoContainer'");
        target.mLlOrderContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order_container, "field 'mLlOrderContainer'"), R.id.ll_order_container, "field 'mLlOrderContainer'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
        target.mLlBalanceContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_balance_container, "field 'mLlBalanceContainer'"), R.id.ll_balance_container, "field 'mLlBalanceContainer'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mLlUserInfoContainer = null;
        target.mLlOrderContainer = null;
        target.mRecyclerView = null;
        target.mLlBalanceContainer = null;
        target.mSwipeRefreshLayout = null;
    }
}
