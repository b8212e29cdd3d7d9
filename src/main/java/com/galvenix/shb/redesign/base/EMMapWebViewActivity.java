/*
 * Lets the user pick an address from a map page loaded into a bridge WebView, and shows matching
 * addresses in a list. initViews first reads the starting location from the Intent. It then
 * configures the WebView and loads the asset page, wires the search box and sets up the list
 * adapter. When the page finishes loading, MapWebViewClient calls registerJsHandlers, which asks
 * the page for addresses near the start point and registers the handlers the page calls back.
 * Results arrive as evaluateJavascript return values through onJsResult, or through the
 * getSearchResult bridge handler; both parse MMapSearchData and replace the adapter's items.
 */
package com.galvenix.shb.redesign.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.holder.BaiduMapSearchResultHolder;
import com.galvenix.shb.redesign.base.model.BaiduMapModel.MMapAddressInfo;
import com.galvenix.shb.redesign.base.model.BaiduMapModel.MMapSearchData;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class EMMapWebViewActivity extends EMBaseActivity {

    @Bind(R.id.et_address_map_input)
    EditText mEtAddressMapInput;
    @Bind(R.id.ll_search_container)
    LinearLayout mLlSearchContainer;

    /**
     * afterTextChanged keeps this in step with the input box, so the search action reads the
     * latest text without querying the view.
     */
    private String searchKeyword = "";

    /**
     * These are starting values only: readIntentExtras overwrites city and county with the Intent
     * extras, which are null when the caller omitted them.
     */
    private String city = "北京市";
    private String county = "石景山区";
    /**
     * Null unless the Intent carries them; registerJsHandlers then substitutes fixed coordinates.
     */
    private String longitude;
    private String latitude;

    private LinearLayoutManager layoutManager;
    private BaseRVAdapter addressAdapter;

    @Bind(R.id.webView)
    BridgeWebView mWebView;
    /**
     * Holds the callback from the most recent onShowFileChooser request.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    @Bind(R.id.rv_address_list)
    RecyclerView mRvAddressList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address_web_map_layout;
    }


    /**
     * Runs before initWebView in initViews, so longitude and latitude are already set when the
     * page finishes loading and getLocation is evaluated.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        county = intent.getStringExtra("county");
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView.setTitle("选择地址");

        // 从Intent恢复各项参数
        readIntentExtras();

        initWebView();
        bindSearchInput();
        initAddressList();
    }

    private void bindSearchInput() {
        mEtAddressMapInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action with a non-empty keyword is handled. Returning false
                // for anything else leaves the key to the editor's default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchKeyword)) {
                    // 使用js中的地图搜索功能搜索地址
                    String functionCall = "javascript:" + "searchCity" + "(" + JSONObject.quote(searchKeyword) + ")";
                    // JSONObject.quote wraps the keyword in double quotes and escapes it. A
                    // keyword containing a quote or backslash therefore still becomes a single
                    // valid JavaScript string argument.
                    mWebView.evaluateJavascript(functionCall, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            onJsResult(value);
                        }
                    });
                    UiUtils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
        mEtAddressMapInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString();
            }
        });
    }

    /**
     * Called from onPageFinished because the page's getLocation function and the bridge exist only
     * after the asset page has loaded. Each later page finish calls it again.
     */
    private void registerJsHandlers() {

        // 获取当前地址相关的地址列表
        String longitude = this.longitude != null ? this.longitude : "116.331398";
        // Each coordinate falls back to its fixed value on its own, so a caller may supply only
        // one of them.
        String latitude = this.latitude != null ? this.latitude : "39.897445";
        // The page receives one string holding "lng,lat", e.g.
        // getLocation('116.331398,39.897445').
        String functionCall = "javascript:" + "getLocation" + "('" + longitude + "," + latitude + "')";
        mWebView.evaluateJavascript(functionCall, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                onJsResult(value);
            }
        });

        // The page can push a status text, which is shown as the activity subtitle.
        mWebView.registerHandler("showProgress", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction function) {
                setSubtitle(data);
            }
        });

        // The page delivers search results here as JSON. Loading is hidden first, so the indicator
        // stops even when the data fails to parse.
        mWebView.registerHandler("getSearchResult", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction function) {

                hideLoading();

                Gson gson = new Gson();
                MMapSearchData mapSearchData = null;
                try {
                    mapSearchData = gson.fromJson(data, MMapSearchData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (mapSearchData != null) {
                    List<MMapAddressInfo> addressList = mapSearchData.getAr();
                    // An empty or missing address list leaves the previously shown items in place
                    // instead of clearing them.
                    if (!CollectionUtils.isEmpty(addressList)) {
                        addressAdapter.setItems(addressList);
                    }
                }

                ShakeLogger.logDebug("EMMapWebViewActivity", data);
            }
        });
    }

    /**
     * A value that parses as a search result fills the list the way getSearchResult does; any
     * other value ("null", a string) only hides loading.
     */
    private void onJsResult(String value) {
        hideLoading();
        try {
            // evaluateJavascript reports a function that returns nothing as the JSON literal null.
            // Gson turns that into a null object, so the list update is skipped.
            MMapSearchData mapSearchData = new Gson().fromJson(value, MMapSearchData.class);
            if (mapSearchData != null && !CollectionUtils.isEmpty(mapSearchData.getAr())) {
                addressAdapter.setItems(mapSearchData.getAr());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initAddressList() {

        // The adapter must exist before getLocation or search results arrive, because both result
        // paths call setItems on it.
        addressAdapter = new BaseRVAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvAddressList.setLayoutManager(layoutManager);
        mRvAddressList.setAdapter(addressAdapter);


        // Registers BaiduMapSearchResultHolder as the view holder for MMapAddressInfo, the item
        // type that both result paths put in the list.
        addressAdapter.registerItemType(MMapAddressInfo.class, new BaiduMapSearchResultHolder());

    }

    private void initWebView() {
        // Messages the page sends without a handler name land here. The reply is a JSON object of
        // client details read from preferences, each defaulting to an empty string.
        mWebView.setDefaultHandler(new com.github.lzyzsd.jsbridge.DefaultHandler() {

            /**
             * WebView请求客户端发送消息给Web时，执行的操作
             * @param data
             * @param function
             */
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction function) {
                Log.i("EMMapWebViewActivity", "handler = init, data from web = " + data);
                JSONObject clientInfo = new JSONObject();
                try {
                    clientInfo.put("terminal", 20020001);
                    clientInfo.put("client", PreferenceUtils.getString("client", ""));
                    clientInfo.put("clientVersion", PreferenceUtils.getString("clientVersion", ""));
                    clientInfo.put("projectName", "云舟");
                    // JSONObject.put replaces the earlier integer stored under the same key, so
                    // the page receives terminal as a string.
                    clientInfo.put("terminal", "20020001");
                    clientInfo.put("clientType", PreferenceUtils.getString("clientType", ""));
                    clientInfo.put("version_os", PreferenceUtils.getString("version_os", ""));
                } catch (Exception e) {

                }
                // The reply is sent even if building the object threw; it then carries whatever
                // keys were added before the failure.
                function.onCallBack(clientInfo.toString());
            }

        });

        // 指定WebView的编码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be enabled for both the bridge handlers and the evaluateJavascript
        // calls.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadsImagesAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 a WebView blocks mixed HTTP content by default; compatibility mode
            // relaxes this for the map page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Sets a loading subtitle while the asset page loads; showProgress messages from the page
        // overwrite it later.
        mWebView.loadUrl("file:///android_asset/amap.html");
        setSubtitleRes(R.string.loading);

        // Its onPageFinished is what starts the location query and registers the handlers.
        mWebView.setWebViewClient(new MapWebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogUtil.i("title" + title);
                // Titles that look like a URL or file name, containing http, html or jsp, are not
                // passed on to the default handling.
                if (!TextUtils.isEmpty(title)) {
                    if (!title.contains("http") && !title.contains("html")
                        && !title.contains("jsp")) {
                        super.onReceivedTitle(view, title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides loading once the page reports full progress, which covers loads where no
                // result callback arrives.
                if (newProgress == 100) {
                    hideLoading();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true claims the request for the app. The WebView then expects the
                // stored callback to receive the chosen file URIs.
                fileChooserCallback = filePathCallback;
                return true;
            }
        });
    }

    /**
     * Only onPageFinished adds behaviour; onPageStarted just defers to the default.
     */
    private class MapWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            registerJsHandlers();
        }
    }

}
