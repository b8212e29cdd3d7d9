/*
 * Connects an EMBaseTabLayoutFragment to its inflated layout: bind looks up ctv_tabs and viewpager
 * in source, casts them and stores them in mCtvTabs and mViewpager, and findRequiredView reports
 * the named field if either view is absent. unbind nulls both fields so the views are released.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.CouponTabView;

public class EMBaseTabLayoutFragment$$ViewBinder<T extends EMBaseTabLayoutFragment> extends Object implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
          target.mCtvTabs = finder.castView((View) finder.findRequiredView(source, R.id.ctv_tabs, "field 'mCtvTabs'"), R.id.ctv_tabs, "field 'mCtvTabs'");
          target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    }

    @Override
    public void unbind(T target) {
          target.mCtvTabs = null;
          target.mViewpager = null;
    }
}
