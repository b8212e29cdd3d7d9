/*
 * Wires the views of the successfully-ordered screen into the activity's fields and attaches its
 * two click handlers. bind runs once after the layout is set. It looks up each id in source, casts
 * the view to the field type and stores it on target. unbind later clears the same eleven fields.
 * The activity reads these fields from onCreate onward, so bind has to finish before any of them
 * is touched.
 */
package com.galvenix.shb.redesign.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;

public class SuccessfullyOrderedActivity$$ViewBinder<T extends SuccessfullyOrderedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout. castView uses the same text when the view has the wrong type, so a layout change
        // surfaces here at bind time rather than later.
        target.title = (TitleViewSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.layout_fail = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'"), R.id.layout_fail, "field 'layout_fail'");
        target.layout_loading = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'"), R.id.layout_loading, "field 'layout_loading'");
        target.layout_success = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_success, "field 'layout_success'"), R.id.layout_success, "field 'layout_success'");
        target.layout_empty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'");
        // The recyclerView field is bound to the swipe_target id, the content view that
        // SwipeToLoadLayout scrolls and loads more for.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'"), R.id.swipe_target, "field 'recyclerView'");
        target.mRlvGoodsRecommend = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rlv_goods_recommend, "field 'mRlvGoodsRecommend'"), R.id.rlv_goods_recommend, "field 'mRlvGoodsRecommend'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // This one view serves both as a field and as a click source, so it is looked up once and
        // the result is reused for both.
        View view = (View) finder.findRequiredView(source, R.id.make_appointment_interview, "field 'tvMakeAppointInterview' and method 'onClick'");
        target.tvMakeAppointInterview = (TextView) finder.castView(view, R.id.make_appointment_interview, "field 'tvMakeAppointInterview'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap calls the activity's onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.imgSelectIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_select_icon, "field 'imgSelectIcon'"), R.id.img_select_icon, "field 'imgSelectIcon'");
        target.dlPersonelDrawer = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.dl_personnel_drawer, "field 'dlPersonelDrawer'"), R.id.dl_personnel_drawer, "field 'dlPersonelDrawer'");
        ((View) finder.findRequiredView(source, R.id.rl_selected_list, "method 'onClickSelectedList'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSelectedList(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.title = null;
        target.layout_fail = null;
        target.layout_loading = null;
        target.layout_success = null;
        target.layout_empty = null;
        target.recyclerView = null;
        target.mRlvGoodsRecommend = null;
        target.swipeToLoadLayout = null;
        target.tvMakeAppointInterview = null;
        target.imgSelectIcon = null;
        target.dlPersonelDrawer = null;
    }
}
