package com.galvenix.shb.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galvenix.shb.activities.MainActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * H5页面: loads extra "url" in a BridgeWebView (extras "order_id" and "is_from_new_task" come with
 * pushes). With the back flag (the splash ad), or opened by a push as the root of a new task (the
 * app was closed), back goes on to MainActivity.
 */
public class JsBridgeWebViewActivity extends FragmentActivity {

    private BridgeWebView webView;

    public static void start(Context context, String url) {
        startWithBackFlag(context, url, false);
    }

    public static void startWithBackFlag(Context context, String url, boolean backToMain) {
        Intent intent = new Intent(context, JsBridgeWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("back_flag", backToMain);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BridgeWebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (getIntent().getBooleanExtra("back_flag", false)
                || (getIntent().getBooleanExtra("is_from_new_task", false) && isTaskRoot())) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
