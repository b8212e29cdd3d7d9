/*
 * Loads the product detail URL from the "detailUrl" argument into a WebView. Loading happens in
 * createContentView, so loadData is empty. The page is fetched first, and its network images are
 * held back until GoodsInfoWebViewClient reports that the page has finished.
 */
package com.galvenix.shb.redesign.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvenix.shb.R;
import com.galvenix.shb.base.LazyFragment;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * a new WebView of product detail
 */

public class GoodsInfoWebFragment extends LazyFragment {
    @ViewInject(R.id.wv_detail)
    private WebView webView;
    private WebSettings webSettings;
    private String detailUrl;

    @Override
    protected void loadData() {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // A fragment created without a "detailUrl" argument fails here, because getArguments
        // returns null.
        detailUrl = getArguments().getString("detailUrl");
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // here.
        View view = inflater.inflate(R.layout.fragment_item_info_web, null);
        // webView is null until this injection runs, so it must come before loadPage.
        x.view().inject(this, view);
        loadPage();
        return view;
    }

    private void loadPage() {
        setupWebView(detailUrl);
    }

    private void setupWebView(String url) {
        webView.setFocusable(false);
        webView.loadUrl(url);
        webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings
                .setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Blocking network images here and unblocking them in onPageFinished lets the text render
        // before the images download.
        webSettings.setBlockNetworkImage(true);

        webSettings.setUseWideViewPort(true);

        // prefer cached content over the network
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // set wvClient to monitor web
        webView.setWebViewClient(new GoodsInfoWebViewClient());
    }

    private class GoodsInfoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true consumes every navigation request, so links inside the page do not
            // load.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page has finished, so deferred network images may now load.
            webSettings.setBlockNetworkImage(false);
        }

    }
}
