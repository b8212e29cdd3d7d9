/*
 * Connects a SelectServicePersonActivity to its views and click handlers through ButterKnife's
 * Finder, and clears those links again. bind looks up each id in source, casts the view into the
 * matching field of target, and attaches debouncing listeners that forward clicks to onClick,
 * confirmCartClick and resetCartClick. unbind nulls the eight view fields again. bind has to run
 * before the activity reads any of these fields, since until then they hold null.
 */
package com.galvenix.shb.redesign.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;

public class SelectServicePersonActivity$$ViewBinder<T extends com.galvenix.shb.redesign.activity.SelectServicePersonActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so an id missing from the inflated layout fails here during binding
     * rather than later as a null field; the quoted text names the field or method in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvSelectNum = finder.castView((View)finder.findRequiredView(source, R.id.tv_select_num, "field 'tvSelectNum'"), R.id.tv_select_num, "field 'tvSelectNum'");
        target.dlPersonelDrawer = finder.castView((View)finder.findRequiredView(source, R.id.dl_personnel_drawer, "field 'dlPersonelDrawer'"), R.id.dl_personnel_drawer, "field 'dlPersonelDrawer'");
        target.rlvRightDrawer = finder.castView((View)finder.findRequiredView(source, R.id.rlv_personnel_screen_right, "field 'rlvRightDrawer'"), R.id.rlv_personnel_screen_right, "field 'rlvRightDrawer'");
        target.recommendRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.swipe_target, "field 'recommendRecyclerView'"), R.id.swipe_target, "field 'recommendRecyclerView'");
        target.swipeToLoadLayout = finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.llRecommendBt = finder.castView((View)finder.findRequiredView(source, R.id.ll_bt, "field 'llRecommendBt'"), R.id.ll_bt, "field 'llRecommendBt'");
        // This view is both stored in a field and given a click listener, so it is kept in the
        // local variable to serve both steps.
        view = finder.findRequiredView(source, R.id.make_appointment_interview, "field 'tvMakeAppointInterview' and method 'onClick'");
        target.tvMakeAppointInterview = finder.castView(view, R.id.make_appointment_interview, "field 'tvMakeAppointInterview'");
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so one
        // tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgSelectIcon = finder.castView((View)finder.findRequiredView(source, R.id.img_select_icon, "field 'imgSelectIcon'"), R.id.img_select_icon, "field 'imgSelectIcon'");

        // The confirm and reset buttons are only looked up to attach listeners; no field holds
        // them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_personnel_list_confirm, "method 'confirmCartClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCartClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_personnel_list_reset, "method 'resetCartClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetCartClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay on the views and keep their
     * reference to target.
     */
    @Override public void unbind(T target) {
        target.tvSelectNum = null;
        target.dlPersonelDrawer = null;
        target.rlvRightDrawer = null;
        target.recommendRecyclerView = null;
        target.swipeToLoadLayout = null;
        target.llRecommendBt = null;
        target.tvMakeAppointInterview = null;
        target.imgSelectIcon = null;
    }
}
