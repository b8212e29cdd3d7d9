/*
 * Shows a product's detail as one web page. initView reads the product and city codes from the
 * host activity's intent and configures the WebView. getRequest asks FaCartApi for that product's
 * detail URL with those codes, and setModel loads the returned URL into the WebView when it is
 * non-empty.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.model.MFADetailUrl;
import com.galvenix.shb.redesign.base.model.ResponseFADetailUrl;

import rx.Observable;

/**
 * 以独立webview展示服务详情
 */
public class FADetailWebInfoFragment extends ElvisBaseFragment<ResponseFADetailUrl> {

    @Bind(R.id.wv_detail)
    WebView mWvDetail;

    private String productCode;
    private String cityCode;
    private WebSettings settings;

    public FADetailWebInfoFragment() {
    }

    public static FADetailWebInfoFragment newInstance() {
        return new FADetailWebInfoFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras are read before the WebView setup, and the codes they set are the ones getRequest
        // later sends.
        readIntentExtras();
        initWebView();
    }


    private void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            cityCode = intent.getStringExtra("cityCode");
        }
        // An empty or missing city extra falls back to the saved city; productCode may stay null.
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = CityPrefs.getCityCode();
        }
    }

    private void initWebView() {
        // The cast needs the WebView's parent to be a LinearLayout. Height is the screen height
        // less dpToPx(100), with a top margin of dpToPx(50) and bottom padding of dpToPx(50).
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWvDetail.getLayoutParams();
        layoutParams.height = (UiUtils.getScreenHeight() - UiUtils.dpToPx(100.0F));
        layoutParams.topMargin = (UiUtils.dpToPx(50.0F));
        mWvDetail.setLayoutParams(layoutParams);
        mWvDetail.setPadding(0, 0, 0, UiUtils.dpToPx(50.0F));
        mWvDetail.setFocusable(false);

        settings = mWvDetail.getSettings();
        // JavaScript, DOM storage and page-driven window opening are enabled, and the page is laid
        // out on a wide viewport zoomed out to fit.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不加载缓存内容
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWvDetail.setWebViewClient(new WebViewClient());
        mWvDetail.setWebChromeClient(new WebChromeClient() {
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_webview_layout;
    }

    @Override
    public boolean hasViewIds() {
        return false;
    }

    @Override
    protected void setModel(ResponseFADetailUrl responseFADetailUrl) {
        super.setModel(responseFADetailUrl);
        // A null model, null data or an empty URL leaves the WebView unchanged.
        if (model == null) {
            return;
        }
        MFADetailUrl data = responseFADetailUrl.getData();
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getDetailUrl())) {
            mWvDetail.loadUrl(data.getDetailUrl());
        }
    }

    @Override
    protected Observable<ResponseFADetailUrl> getRequest() {
        return getApi().getProductDetailUrl(productCode, cityCode);
    }

    private FaCartApi getApi() {
        return ApiClient.createService(FaCartApi.class);
    }
}
