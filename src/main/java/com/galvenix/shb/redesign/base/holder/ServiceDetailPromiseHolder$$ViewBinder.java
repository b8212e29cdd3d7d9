/*
 * Connects ServiceDetailPromiseHolder's recycler_view, ll_content and fl_container fields to their
 * layout views, casting each to its field type. unbind sets the same three fields to null.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ServiceDetailPromiseHolder$$ViewBinder<T extends ServiceDetailPromiseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required, so a layout missing one of these ids throws during bind.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
        target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
        view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
        target.mFlContainer = finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mLlContent = null;
        target.mFlContainer = null;
    }
}
