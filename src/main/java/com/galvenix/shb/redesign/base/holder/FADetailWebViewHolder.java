/*
 * Shows a product's detail page in a WebView under a fixed R.string.fa_detail title. The
 * constructor that takes a parent inflates the layout, sets the title and configures the WebView
 * once per holder. bindInfo then loads the detail URL on each bind, or hides the WebView when the
 * URL is empty. The no-arg instance only acts as a factory through create.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MFADetailInfo;

/**
 * 服务详情web
 */

public class FADetailWebViewHolder extends FADetailBaseHolder<MFADetailInfo> {

    @Bind(R.id.tv_service_title)
    TextView mTvServiceTitle;
    @Bind(R.id.ll_detail_url)
    LinearLayout mLlDetailUrl;
    @Bind(R.id.wv_detail)
    WebView mWvDetail;

    private WebSettings settings;

    public FADetailWebViewHolder() {
    }

    /**
     * The title and WebView settings are applied here, once per inflated holder, and not again on
     * each bind.
     */
    public FADetailWebViewHolder(ViewGroup parent) {
        super(parent, R.layout.service_detail_webview_layout);
        mTvServiceTitle.setText(getString(R.string.fa_detail));
        initWebView();
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new FADetailWebViewHolder(parent);
    }

    public void bindInfo(MFADetailInfo data) {
        super.bindData(data);
        if (this.data == null) {
            return;
        }
        // An empty URL only hides the view, and the previously loaded page stays in it. Each
        // non-empty bind calls loadUrl again, even when the URL has not changed.
        if (TextUtils.isEmpty(this.data.getDetailUrl())) {
            mWvDetail.setVisibility(View.GONE);
        } else {
            mWvDetail.setVisibility(View.VISIBLE);
            mWvDetail.loadUrl(this.data.getDetailUrl());
        }
    }

    private void initWebView() {
        // The WebView is not focusable, so it does not take focus from the surrounding views.
        mWvDetail.setFocusable(false);
        settings = mWvDetail.getSettings();
        // The page may run JavaScript, use DOM storage and open windows from script.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together, the wide viewport and overview mode make the page honor its viewport meta tag
        // and start zoomed out to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /*
         * 设置 WebViewClient
         */
        mWvDetail.setWebViewClient(new WebViewClient());
        // Together with the plain WebViewClient set just above, links load inside this WebView
        // instead of being handed to another app. The chrome client overrides nothing.
        mWvDetail.setWebChromeClient(new WebChromeClient() {

        });
    }
}
