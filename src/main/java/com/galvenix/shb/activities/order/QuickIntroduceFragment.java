/*
 * Shows a product introduction page in a BridgeWebView inside a lazily loaded fragment.
 * newInstance puts the product code in the arguments, and createContentView reads it back and sets
 * up the web view. loadData, called through LazyFragment, requests the page info using the session
 * oauth code, the saved city code and that product code. infoCallback then loads the returned URL.
 */
package com.galvenix.shb.activities.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.OnceServerPriceBean;
import com.galvenix.shb.session.UserSession;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QuickIntroduceFragment extends LazyFragment {
    @ViewInject(R.id.gbv_quick_web)
    private BridgeWebView webView;

    /**
     * Starts empty and is replaced in createContentView with the value newInstance stored in the
     * arguments.
     */
    String productCode = "";


    public static QuickIntroduceFragment newInstance(String productCode) {
        QuickIntroduceFragment fragment = new QuickIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("productCode",productCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_web, container, false);
        x.view().inject(this, view);
        // getArguments is only non-null when the fragment was built through newInstance.
        Bundle bundle = getArguments();
        productCode = bundle.getString("productCode");
        setupWebView();
        return view;
    }

    private void setupWebView() {
        // Together these settings honour the page's viewport width and zoom out so that the whole
        // page width fits the view.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }


    @Override
    protected void loadData() {
        requestIntroUrl();
    }

    private void requestIntroUrl() {

        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("oauthCode", UserSession.getOauthCode());
        maps.put("cityCode", CityPrefs.getCityCode());
        maps.put("productCode", productCode);
        ServiceApi.queryOnceServerPrice(maps, infoCallback);
    }

    /**
     * The URL is only loaded when the body is non-empty, the code is "0" and the URL is non-empty.
     * Errors and cancellations do nothing, so the web view stays blank.
     */
    Callback.CommonCallback<String> infoCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result))
                return;
            LogUtil.i("result:" + result);
            Gson gson = new Gson();
            OnceServerPriceBean infoBean = gson.fromJson(result, OnceServerPriceBean.class);
            if (infoBean != null && infoBean.getCode().equals("0")) {
                if (!TextUtils.isEmpty(infoBean.getData().getUrl())) {
                    webView.loadUrl(infoBean.getData().getUrl());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };
}
