/*
 * Connects the four view fields of AppointSuccessActivity to views in the given source and
 * releases them again. bind looks up each id with findRequiredView and casts it with castView. A
 * missing view, or a view of another type, therefore makes ButterKnife throw rather than leave a
 * field null, and the quoted field name goes into that error message. unbind sets each field back
 * to null so the activity no longer holds its views.
 */
package com.galvenix.shb.redesign.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;

public class AppointSuccessActivity$$ViewBinder<T extends AppointSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleViewSimple) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.image_icon, "field 'imgIcon'");
        target.imgIcon = (ImageView) finder.castView(view, R.id.image_icon, "field 'imgIcon'");
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.imgIcon = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
    }
}
