/*
 * Copies nine views of the inflated layout into the settings fragment's fields and clears them
 * again. bind looks up each ID through the finder as a required view, casts it to the field's
 * declared type and stores it in the target. unbind sets the same nine fields to null. The
 * fragment may use the fields only between a bind and the matching unbind.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class MineAppConfigFragment$$ViewBinder<T extends MineAppConfigFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes the field name so that a missing ID or a wrong view type is reported
        // against that field; a required lookup fails instead of leaving the field null.
        target.mLlSafetyCommon = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_safety_common, "field \'mLlSafetyCommon\'"), R.id.ll_safety_common, "field \'mLlSafetyCommon\'");
        target.mLlSafetyFeedback = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_safety_feedback, "field \'mLlSafetyFeedback\'"), R.id.ll_safety_feedback, "field \'mLlSafetyFeedback\'");
        target.mLlAboutUs = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_about_us, "field \'mLlAboutUs\'"), R.id.ll_about_us, "field \'mLlAboutUs\'");
        target.mLlSafetyComplaint = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_safety_complaint, "field \'mLlSafetyComplaint\'"), R.id.ll_safety_complaint, "field \'mLlSafetyComplaint\'");
        // The two TextView fields are cast to TextView and the seven others to LinearLayout, so a
        // layout that swaps a row's view type breaks here.
        target.mTvSafetyCache = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_safety_cache, "field \'mTvSafetyCache\'"), R.id.tv_safety_cache, "field \'mTvSafetyCache\'");
        target.mLlSafetyCache = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_safety_cache, "field \'mLlSafetyCache\'"), R.id.ll_safety_cache, "field \'mLlSafetyCache\'");
        target.mTvSafetyVersion = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_safety_version, "field \'mTvSafetyVersion\'"), R.id.tv_safety_version, "field \'mTvSafetyVersion\'");
        target.mLlSafetyVersion = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_safety_version, "field \'mLlSafetyVersion\'"), R.id.ll_safety_version, "field \'mLlSafetyVersion\'");
        target.mLlSafetyExit = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_safety_exit, "field \'mLlSafetyExit\'"), R.id.ll_safety_exit, "field \'mLlSafetyExit\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the references to the old view tree so the fragment
        // does not hold views of a destroyed layout.
        target.mLlSafetyCommon = null;
        target.mLlSafetyFeedback = null;
        target.mLlAboutUs = null;
        target.mLlSafetyComplaint = null;
        target.mTvSafetyCache = null;
        target.mLlSafetyCache = null;
        target.mTvSafetyVersion = null;
        target.mLlSafetyVersion = null;
        target.mLlSafetyExit = null;
    }
}
