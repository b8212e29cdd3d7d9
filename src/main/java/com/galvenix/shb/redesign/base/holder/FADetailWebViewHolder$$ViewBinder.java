/*
 * Fills the title, container and WebView fields of a FADetailWebViewHolder from its inflated view
 * tree, and nulls them on unbind. Each id is required and is cast to its field's type, so a
 * missing or mistyped view fails during bind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class FADetailWebViewHolder$$ViewBinder<T extends FADetailWebViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTvServiceTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_service_title, "field 'mTvServiceTitle'"), R.id.tv_service_title, "field 'mTvServiceTitle'");
        target.mLlDetailUrl = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_url, "field 'mLlDetailUrl'"), R.id.ll_detail_url, "field 'mLlDetailUrl'");
        target.mWvDetail = finder.castView((View) finder.findRequiredView(source, R.id.wv_detail, "field 'mWvDetail'"), R.id.wv_detail, "field 'mWvDetail'");
    }

    @Override
    public void unbind(T target) {
        target.mTvServiceTitle = null;
        target.mLlDetailUrl = null;
        target.mWvDetail = null;
    }
}
