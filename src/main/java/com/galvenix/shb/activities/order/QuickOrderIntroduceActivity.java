/*
 * Shows an introduction screen for a quick-order product before the user orders it. start() packs
 * the category, product and city codes, the isShowHhr flag and two URLs into intent extras, and
 * onCreate reads them back, configures the BridgeWebView and loads hhrOrderUrl into it. isShowHhr
 * decides whether the candidates-interview row is visible, and tapping that row opens desCribUrl
 * in a JsBridgeWebViewActivity. The order button needs a logged-in UserSession and otherwise sends
 * the user to login. readIntentExtras must run before setupWebView and loadTitleAndUrl, because
 * both read the fields it fills.
 */
package com.galvenix.shb.activities.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QuickOrderIntroduceActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @ViewInject(R.id.bwv_intro)
    private BridgeWebView introWebView;

    @ViewInject(R.id.ll_candidates_interview)
    private LinearLayout candidatesInterviewLayout;

    private String categoryName;

    /**
     * Page shown inside this screen's web view; when AppUtils.isBlank reports it blank, nothing is
     * loaded and the view stays empty.
     */
    private String hhrOrderUrl;

    private String cityCode;

    private String productCode;

    /**
     * Page opened in a separate JsBridgeWebViewActivity by the candidates-interview row, not in
     * introWebView.
     */
    private String desCribUrl;

    private boolean isShowHhr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickorder_introduce);
        // The @ViewInject fields are null until this call, and it also binds the @Event click
        // methods, so it must come before any view access.
        x.view().inject(this);
        readIntentExtras();
        LogUtil.i("desCribUrl " + desCribUrl);
        LogUtil.i("hhrOrderUrl " + hhrOrderUrl);
        setupWebView();
        loadTitleAndUrl();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent, every field keeps its default (null strings, isShowHhr false): the
        // title falls back to its default and no page loads.
        if (null != intent) {
            productCode = intent.getStringExtra("productCode");
            categoryName = intent.getStringExtra("categoryName");
            desCribUrl = intent.getStringExtra("desCribUrl");
            cityCode = intent.getStringExtra("cityCode");
            // A missing extra reads as false, which hides the candidates-interview row in
            // setupWebView.
            isShowHhr = intent.getBooleanExtra("isShowHhr",false);
            hhrOrderUrl = intent.getStringExtra("hhrOrderUrl");
        }
    }

    @SuppressWarnings("deprecation")
    private void setupWebView() {
        initTitleBar();
        // Answers every bridge message from the page with a fixed status reply
        introWebView.setDefaultHandler(new DefaultHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                LogUtil.i("handler = init, data from web = " + data);
                function.onCallBack("{\"status\":0}");
            }

        });

        introWebView.setWebChromeClient(new WebChromeClient() {});
        introWebView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings settings = introWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadsImagesAutomatically(true);
        // setMixedContentMode exists only from API 21 (LOLLIPOP), so older devices skip the call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The row's visibility is set here, once per onCreate, and depends on readIntentExtras
        // having run first.
        if (isShowHhr) {
            candidatesInterviewLayout.setVisibility(View.VISIBLE);
        } else {
            candidatesInterviewLayout.setVisibility(View.GONE);
        }
    }

    private void loadTitleAndUrl() {
        // This overwrites the title that initTitleBar set during setupWebView, and a non-blank
        // categoryName then replaces this default.
        titleView.setTitle("快速下单");
        if (!AppUtils.isBlank(categoryName)) {
            titleView.setTitle("" + categoryName);
        }
        if (!AppUtils.isBlank(hhrOrderUrl)) {
            introWebView.loadUrl(hhrOrderUrl);
        }
    }


    private void initTitleBar() {
        titleView.setType(0);
        titleView.setTitle("服务");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {

            @Override
            public void onLeftClick() {
                QuickOrderIntroduceActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Event(R.id.bt_order)
    private void immediatelyOrderClick(View view) {
        // When not logged in, the user is sent to login and the tap is not remembered, so they
        // must press the button again afterwards.
        if (!UserSession.isLogin()) {
            LoginActivity.start(activity);
            return;
        }
        // Any of these three values may be null if the matching extra was missing from the
        // launching intent.
        QuickOrderActivity.start(activity, categoryName, productCode, cityCode);
    }

    @Event(R.id.ll_candidates_interview)
    private void candidatesInterviewClick(View view) {
        JsBridgeWebViewActivity.start(activity, desCribUrl);
    }

    @Event(R.id.ll_qq)
    private void qqClick(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "5550100");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The extra keys here must match the ones readIntentExtras reads, while the parameter order
     * differs from the order in which they are stored.
     */
    public static void start(Context activity, String categoryName, boolean isShowHhr, String hhrOrderUrl,
                             String desCribUrl, String productCode, String cityCode) {
        Intent intent = new Intent(activity, QuickOrderIntroduceActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("isShowHhr", isShowHhr);
        intent.putExtra("hhrOrderUrl", hhrOrderUrl);
        intent.putExtra("desCribUrl", desCribUrl);
        intent.putExtra("productCode",productCode);
        intent.putExtra("cityCode",cityCode);
        activity.startActivity(intent);
    }

}
