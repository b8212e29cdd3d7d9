/*
 * Binder for TestNucleusFragment's view fields. bind looks up each id in the source through the
 * ButterKnife Finder, requires it to exist, casts it to the field's type and writes it straight
 * into the target, so those fields must not be private. unbind sets all twelve fields back to
 * null. ButterKnife.bind in the fragment's onCreateView and ButterKnife.unbind in onDestroyView
 * invoke these two methods.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.TestNucleusBase;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class TestNucleusFragment$$ViewBinder<T extends com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.TestNucleusBase.TestNucleusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout; mViewBg is a plain View, so no cast follows.
        view = finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        target.mViewBg = view;
        view = finder.findRequiredView(source, R.id.ivRefresh, "field 'mIvRefresh'");
        // castView converts to the field's declared type and reports the named field if the view
        // is of another type.
        target.mIvRefresh = finder.castView(view, R.id.ivRefresh, "field 'mIvRefresh'");
        view = finder.findRequiredView(source, R.id.ll_header, "field 'mLlHeader'");
        target.mLlHeader = finder.castView(view, R.id.ll_header, "field 'mLlHeader'");
        view = finder.findRequiredView(source, R.id.header_tv_title, "field 'mHeaderTvTitle'");
        target.mHeaderTvTitle = finder.castView(view, R.id.header_tv_title, "field 'mHeaderTvTitle'");
        view = finder.findRequiredView(source, R.id.header_tv, "field 'mHeaderTv'");
        target.mHeaderTv = finder.castView(view, R.id.header_tv, "field 'mHeaderTv'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
        target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
        target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
        view = finder.findRequiredView(source, R.id.ivSuccess, "field 'mIvSuccess'");
        target.mIvSuccess = finder.castView(view, R.id.ivSuccess, "field 'mIvSuccess'");
        view = finder.findRequiredView(source, R.id.iv_up_refresh, "field 'mIvUpRefresh'");
        target.mIvUpRefresh = finder.castView(view, R.id.iv_up_refresh, "field 'mIvUpRefresh'");
        view = finder.findRequiredView(source, R.id.tvLoadMore, "field 'mTvLoadMore'");
        target.mTvLoadMore = finder.castView(view, R.id.tvLoadMore, "field 'mTvLoadMore'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.status_container, "field 'mStatusContainer'");
        target.mStatusContainer = finder.castView(view, R.id.status_container, "field 'mStatusContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field after the view is destroyed keeps the fragment from holding on to
        // the old view tree.
        target.mViewBg = null;
        target.mIvRefresh = null;
        target.mLlHeader = null;
        target.mHeaderTvTitle = null;
        target.mHeaderTv = null;
        target.mSwipeTarget = null;
        target.mProgressbar = null;
        target.mIvSuccess = null;
        target.mIvUpRefresh = null;
        target.mTvLoadMore = null;
        target.mSwipeToLoadLayout = null;
        target.mStatusContainer = null;
    }
}
