/*
 * Shows a service's product detail page in an embedded WebView under a fixed title. The
 * constructor inflates service_detail_webview_layout, sets the title from a string resource and
 * configures the web view once. setData later reads the detail URL from the data's continuity part
 * and either loads it with a timestamp appended or hides the web view. Because configuration
 * happens in the constructor, every page loaded through loadDetailUrl runs with the settings from
 * initWebView.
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
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;

/**
 * 服务详情  ---> 产品详情
 */
public class ServiceDetailWebViewHolder extends ServiceDetailBaseHolder<MServiceDetailData> {

    @Bind(R.id.ll_detail_url)
    LinearLayout mLlDetailUrl;
    @Bind(R.id.wv_detail)
    WebView mWvDetail;
    @Bind(R.id.tv_service_title)
    TextView mTvServiceTitle;

    public ServiceDetailWebViewHolder() {}

    public ServiceDetailWebViewHolder(ViewGroup parent) {
        super(parent, R.layout.service_detail_webview_layout);
        // Title and web view setup run once per holder, right after inflation, since setData only
        // changes visibility and the URL; the views must be bound by super for these calls to
        // work.
        mTvServiceTitle.setText(getString(R.string.service_detail_info));
        initWebView();
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new ServiceDetailWebViewHolder(parent);
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
    }

    @Override
    public void setData(MServiceDetailData data) {
        super.setData(data);
        if (this.data == null) return;
        // A null continuity skips both branches, so the web view keeps the visibility and page
        // left by the previous setData on this holder. An empty URL hides the web view but does
        // not clear the page it already loaded.
        if (this.data.getContinuity() != null) {
            if (!TextUtils.isEmpty(this.data.getContinuity().getDetailUrl())) {
                mWvDetail.setVisibility(View.VISIBLE);
                // Nothing compares against the last loaded address, so calling setData again with
                // the same URL reloads the page.
                loadDetailUrl(this.data.getContinuity().getDetailUrl());
            } else {
                mWvDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the settings of mWvDetail, assigned in initWebView; nothing else in this class reads
     * it after setup.
     */
    private WebSettings webSettings;
    private void initWebView() {
        // Without focus the web view cannot take keyboard focus from the rest of the screen.
        mWvDetail.setFocusable(false);
        webSettings = mWvDetail.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage 功能
        webSettings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode lay the page out at its declared width and zoom it out
        // to fit the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE sends each load to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this web view rather than handing it
        // to another app; the empty WebChromeClient gives default handling of page events such as
        // JavaScript dialogs.
        mWvDetail.setWebViewClient(new WebViewClient());
        mWvDetail.setWebChromeClient(new WebChromeClient() {});
    }

    /**
     * 加载详情页，地址后附加时间戳
     */
    private void loadDetailUrl(String url) {
        // The timestamp is joined with &, so the URL is expected to carry a query already:
        // detail?id=7 becomes detail?id=7&timestamp= plus the current milliseconds, giving each
        // load a distinct address.
        StringBuffer detailUrl = new StringBuffer(url);
        detailUrl.append("&timestamp=");
        detailUrl.append(System.currentTimeMillis());

        // The logged address is the same string passed to loadUrl, timestamp included.
        ShakeLogger.logDebug("detailUrl: " + detailUrl.toString());
        mWvDetail.loadUrl(detailUrl.toString());
    }
}
