/*
 * Looks up the container, web view and title text of a ServiceDetailWebViewHolder by id in the
 * source and stores them in its fields, and nulls all three in unbind. The holder's constructor
 * uses the title and web view right after super, so these fields must already be bound by then.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ServiceDetailWebViewHolder$$ViewBinder<T extends ServiceDetailWebViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_detail_url, "field 'mLlDetailUrl'");
    target.mLlDetailUrl = finder.castView(view, R.id.ll_detail_url, "field 'mLlDetailUrl'");
    // castView returns the view as a WebView for mWvDetail; a different view class at wv_detail
    // fails at this step.
    view = finder.findRequiredView(source, R.id.wv_detail, "field 'mWvDetail'");
    target.mWvDetail = finder.castView(view, R.id.wv_detail, "field 'mWvDetail'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
    target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
  }

  @Override public void unbind(T target) {
    target.mLlDetailUrl = null;
    target.mWvDetail = null;
    target.mTvServiceTitle = null;
  }
}
