/*
 * Connects CustomizationDetailWebViewHolder's title, container and WebView fields to views under
 * source on bind, and nulls the same three on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CustomizationDetailWebViewHolder$$ViewBinder<T extends CustomizationDetailWebViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Any of the three ids missing from source makes findRequiredView fail, naming the field in
     * the message.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'");
        target.mTvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'mTvServiceTitle'");
        view = finder.findRequiredView(source, R.id.ll_detail_url, "field 'mLlDetailUrl'");
        target.mLlDetailUrl = finder.castView(view, R.id.ll_detail_url, "field 'mLlDetailUrl'");
        view = finder.findRequiredView(source, R.id.wv_detail, "field 'mWvDetail'");
        target.mWvDetail = finder.castView(view, R.id.wv_detail, "field 'mWvDetail'");
    }

    /**
     * A later loadDetail with a non-empty URL would then hit a null mWvDetail.
     */
    @Override public void unbind(T target) {
        target.mTvServiceTitle = null;
        target.mLlDetailUrl = null;
        target.mWvDetail = null;
    }
}
