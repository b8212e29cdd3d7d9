/*
 * Connects an EvaluationSuccessActivity to the views in its content layout through ButterKnife.
 * bind looks up each required view by resource id and casts it into the matching field of the
 * target, and unbind sets those same seven fields back to null. bind has to run after the layout
 * is in place, because each lookup requires its view to exist.
 */
package com.galvenix.shb.redesign.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;

public class EvaluationSuccessActivity$$ViewBinder<T extends EvaluationSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field that is being filled. ButterKnife puts it in the error it
    // raises when a required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'");
    target.layout_fail = finder.castView(view, R.id.layout_fail, "field 'layout_fail'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
    target.layout_loading = finder.castView(view, R.id.layout_loading, "field 'layout_loading'");
    view = finder.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
    target.layout_success = finder.castView(view, R.id.layout_success, "field 'layout_success'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
    // The layout id swipe_target differs from the field name recyclerView. The description string
    // uses the field name, so any error points at the field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  /**
   * Clearing the fields means the target no longer holds references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.layout_fail = null;
    target.layout_loading = null;
    target.layout_success = null;
    target.layout_empty = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
