/*
 * Loads a page into a BridgeWebView, chosen by the integer "type" extra, and adds a bottom action
 * bar for some types. onCreate injects the views, reads the extras, sets up the title and bars in
 * initView, then calls loadData. loadData asks ServiceApi.singlePageUrl for the page address.
 * loadCallback either loads that address through showUrl or shows the failure view through
 * initEvent, and the retry view calls loadData again. The page's own title replaces the title-bar
 * text when it does not look like an address, and WebView timers follow the activity's pause and
 * resume.
 */
package com.galvenix.shb.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.ConfirmOrderActivity;
import com.galvenix.shb.activities.usercenter.FillInCustomersInfoActiviy;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.ReturnObject;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WebViewActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.include_layout_loading)
    private View loadingView;
    @ViewInject(R.id.include_layout_fail)
    private View failView;
    @ViewInject(R.id.rl_submit)
    private RelativeLayout submitLayout;
    @ViewInject(R.id.tv_submit_text)
    private TextView submitText;
    @ViewInject(R.id.rl_become_member)
    private RelativeLayout becomeMemberLayout;
    @ViewInject(R.id.tv_become_member_text)
    private TextView becomeMemberText;
    private BridgeWebView webView;

    /**
     * -1 means no "type" extra was given. In that case loadData sends no request, so the loading
     * view stays visible and nothing is loaded.
     */
    private int type = -1;
    /**
     * Read from the "url" extra, which start() never sets, and used only by the type 8 branch of
     * initView.
     */
    private String url;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customwebview);
        // Injection must run before initView and loadData, because both dereference the
        // @ViewInject fields, which are null until this call.
        x.view().inject(this);
        // Extras are read before initView because initView branches on type.
        readIntentExtras();
        initView();
        loadData();
    }

    private void readIntentExtras() {
        type = getIntent().getIntExtra("type", -1);
        url = getIntent().getStringExtra("url");
    }

    private void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        // A type 8 page also reaches this request. A successful reply then replaces the page
        // already loaded from the url extra, because showUrl loads the returned address.
        if (type != -1) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("type", type);
            ServiceApi.singlePageUrl(map, loadCallback);
        }
    }

    private void initView() {
        setupTitle(title);
        webView = (BridgeWebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("html") && !title.contains("jsp")) {
                    titleView.setTitle(title);
                }
            }
        });
        if (type == 1) {
            // Both labels are set from UserSession.getVip(), one text when it is 1 and another
            // otherwise. The submit bar is then hidden again, so only the become-member bar is
            // visible for type 1.
            submitLayout.setVisibility(View.VISIBLE);
            if (UserSession.getVip() == 1) {
                submitText.setText("会员续费");
                becomeMemberText.setText("会员续费");
            } else {
                submitText.setText("成为会员");
                becomeMemberText.setText("成为会员");
            }

            submitLayout.setVisibility(View.GONE);
            becomeMemberLayout.setVisibility(View.VISIBLE);

        } else if (type == 2) {
            // Type 2 shows the submit bar; the become-member bar keeps its layout default.
            submitLayout.setVisibility(View.VISIBLE);
            submitText.setText("成为大客户");
        } else if (type == 8) {
            submitText.setText("管家帮退费政策说明");
            submitLayout.setVisibility(View.GONE);
            // Only this branch loads a page before the server reply arrives.
            webView.loadUrl(url);
        } else {
            submitLayout.setVisibility(View.GONE);
        }
    }


    /**
     * A logged-in user goes to the confirm-order screen for type 1 or the customer-info form for
     * type 2, and other types do nothing. A logged-out user sees a toast and is sent to login.
     */
    @Event(R.id.rl_submit)
    private void customersClick(View view) {
        if (UserSession.isLogin()) {
            if (type == 1) {
                startActivity(new Intent(this, ConfirmOrderActivity.class));
            } else if (type == 2) {
                FillInCustomersInfoActiviy.start(this);
            }
        } else {
            ToastUtils.showShort("请登录后再操作");
            LoginActivity.start(this);
        }
    }

    /**
     * Same routing as customersClick, for the bar that type 1 actually shows.
     */
    @Event(R.id.rl_become_member)
    private void onBecomeMemberClick(View view) {
        if (UserSession.isLogin()) {
            if (type == 1) {
                startActivity(new Intent(this, ConfirmOrderActivity.class));
            } else if (type == 2) {
                FillInCustomersInfoActiviy.start(this);
            }
        } else {
            ToastUtils.showShort("请登录后再操作");
            LoginActivity.start(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.pauseTimers is process-wide, so it pauses JavaScript timers in every WebView,
        // not only this one, until resumeTimers runs in onResume.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

    public void onBackEvent(View view) {
        // The WebView is destroyed before finish, so nothing may call it after this point.
        webView.destroy();
        finish();
    }

    /**
     * Only "type" is put in the intent, so url is null for activities started this way.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    Callback.CommonCallback<String> loadCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // A blank body counts as a failure and shows the failure view.
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            LogUtil.i("result..." + result);
            ReturnObject returnObject = new Gson().fromJson(result, ReturnObject.class);
            // Only code "0" with non-null data loads a page; the data object's toString() is used
            // as the address.
            if (returnObject != null && "0".equals(returnObject.getCode()) && returnObject.getData() != null) {
                showUrl(returnObject.getData().toString());
            } else {
                // A parsed reply with null data calls initListener rather than showing the failure
                // view. Any other reply, including a null parse, shows the failure view.
                if (returnObject != null && returnObject.getData() == null) {
                    initListener();
                } else {
                    initEvent();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network or callback errors show the failure view; cancel and finish do nothing, so a
            // cancelled load leaves the loading view up.
            initEvent();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    private void showUrl(String url) {
        // Both overlays are hidden before loading, so the WebView is visible while the page
        // renders.
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    protected void initEvent() {
        // The base class runs first, then the failure view replaces the loading view; the retry
        // view in that layout calls again().
        super.initEvent();
        failView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Event(R.id.tv_again)
    private void again(View view) {
        // Re-entering loadData resets the overlays to loading before sending a new request.
        loadData();
    }

    private void setupTitle(String title) {
        // The right action is disabled and its listener is empty, while the left action closes the
        // activity without destroying the WebView as onBackEvent does.
        titleView.setType(0);
        titleView.setTitle(title);
        titleView.setRightEnable(false);
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
