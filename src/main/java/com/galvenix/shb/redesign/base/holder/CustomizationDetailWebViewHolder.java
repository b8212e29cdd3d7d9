/*
 * Shows a product's HTML detail page under a fixed title in an embedded WebView. The constructor
 * sets the title and configures the WebView once, and each setData then loads the given URL into
 * it.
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

/**
 * 定制服务详情，显示HTML详情，内嵌WebView
 */
public class CustomizationDetailWebViewHolder extends SuperViewHolder {
    @Bind(R.id.tv_service_title)
    TextView mTvServiceTitle;
    @Bind(R.id.ll_detail_url)
    LinearLayout mLlDetailUrl;
    @Bind(R.id.wv_detail)
    WebView mWvDetail;
    private WebSettings settings;

    public CustomizationDetailWebViewHolder() {
    }

    public CustomizationDetailWebViewHolder(ViewGroup parent) {
        super(parent, R.layout.service_detail_webview_layout);
        // Both calls dereference bound views, so the fields must already be bound when the
        // superclass constructor returns.
        mTvServiceTitle.setText(R.string.customization_detail_info);
        initWebView();
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CustomizationDetailWebViewHolder(parent);
    }

    @Override
    public void setData(Object data) {
        // data must be a String or null; any other type throws ClassCastException here.
        loadDetail((String) data);
    }

    /**
     * 加载HTML详情
     */
    public void loadDetail(String url) {
        super.setData(url);
        // An empty or null URL returns before any view change, so the WebView keeps its previous
        // page and visibility.
        if (TextUtils.isEmpty((String) data)) {
            return;
        }
        if (!TextUtils.isEmpty((String) data)) {
            if (!TextUtils.isEmpty((String) data)) {// 如果有圖文詳情，顯示
                mWvDetail.setVisibility(View.VISIBLE);
                mWvDetail.loadUrl((String) data);
            } else {// 不显示
                mWvDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化webview,设置此view不可获取焦点
     */
    private void initWebView() {
        // Not focusable, so the WebView does not take focus from the views around it.
        mWvDetail.setFocusable(false);
        settings = mWvDetail.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode zooms the page out to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale, and goes to the
        // network only when no copy is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        WebViewClient client = new WebViewClient();
        mWvDetail.setWebViewClient(client);
        WebChromeClient chromeClient = new WebChromeClient() {
        };
        mWvDetail.setWebChromeClient(chromeClient);
    }
}
