/*
 * Binds the fragment's nine view fields to views by resource ID, and clears them again. bind looks
 * up each ID in the given source through the finder and casts the view to the field's type.
 * findRequiredView makes binding fail if an ID is missing, and the error carries the quoted field
 * name. unbind sets the same nine fields to null, so the fragment no longer holds the views after
 * they are torn down.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SeckillTabFragment$$ViewBinder<T extends SeckillTabFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The ID and field name are passed to both the lookup and the cast, so a missing view or a
        // wrong type can report which field it was for.
        target.mBnSeckillBanner = finder.castView((View) finder.findRequiredView(source, R.id.bn_seckill_banner, "field \'mBnSeckillBanner\'"), R.id.bn_seckill_banner, "field \'mBnSeckillBanner\'");
        target.mIvBackIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_back_icon, "field \'mIvBackIcon\'"), R.id.iv_back_icon, "field \'mIvBackIcon\'");
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'"), R.id.tv_title, "field \'mTvTitle\'");
        target.mSysToolBar = finder.castView((View) finder.findRequiredView(source, R.id.sys_tool_bar, "field \'mSysToolBar\'"), R.id.sys_tool_bar, "field \'mSysToolBar\'");
        target.mToolbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field \'mToolbarLayout\'"), R.id.toolbar_layout, "field \'mToolbarLayout\'");
        target.mCtvTabs = finder.castView((View) finder.findRequiredView(source, R.id.ctv_tabs, "field \'mCtvTabs\'"), R.id.ctv_tabs, "field \'mCtvTabs\'");
        target.mAblContainer = finder.castView((View) finder.findRequiredView(source, R.id.abl_container, "field \'mAblContainer\'"), R.id.abl_container, "field \'mAblContainer\'");
        target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field \'mViewpager\'"), R.id.viewpager, "field \'mViewpager\'");
        target.mIvShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field \'mIvShare\'"), R.id.iv_share, "field \'mIvShare\'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order as bind. A field added to bind needs a matching line
        // here.
        target.mBnSeckillBanner = null;
        target.mIvBackIcon = null;
        target.mTvTitle = null;
        target.mSysToolBar = null;
        target.mToolbarLayout = null;
        target.mCtvTabs = null;
        target.mAblContainer = null;
        target.mViewpager = null;
        target.mIvShare = null;
    }
}
