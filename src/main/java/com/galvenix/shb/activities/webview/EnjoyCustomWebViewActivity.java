/*
 * Shows a product page in a BridgeWebView and switches among three panels: a loading view, a
 * failure view with a retry button, and the source layout that holds the page. Each onResume sends
 * two requests. The reply to describePage goes to planCallback, whose data is a URL loaded into
 * the web view. The reply to loadProductByCode goes to detailCallback, which only decides whether
 * the source or the failure panel shows. Both callbacks set the same panels, so whichever reply
 * arrives last decides what the user sees. The retry button returns to the loading state and
 * repeats only the second request.
 */
package com.galvenix.shb.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.EnjoyCustomDetail;
import com.galvenix.shb.bean.PlanDeatalBean;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EnjoyCustomWebViewActivity extends BaseActivity {

    private BridgeWebView webView;

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.rl_source)
    private RelativeLayout sourceLayout;
    @ViewInject(R.id.include_layout_loading)
    View loadingView;
    @ViewInject(R.id.include_layout_fail)
    View failView;

    private String pageTitle;
    private String productCode;
    private int type = 0;
    private int isShowButton = 0;

    /**
     * The extra keys here must match those read in readExtras; type decides the boolean that
     * loadCustomDetail sends.
     */
    public static void start(Context context, String title, String productCode,int type,int isshowButton) {
        Intent intent = new Intent(context, EnjoyCustomWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("productCode", productCode);
        intent.putExtra("type", type);
        intent.putExtra("isshowButton", isshowButton);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enjoycustomwebview);
        x.view().inject(this);
        // The web view is set up before the extras are read, and readExtras must come before
        // initTitle, which shows pageTitle. No request goes out here; onResume, which follows
        // onCreate, sends them, so the loading panel set last stays visible until a reply arrives.
        initWebView();
        readExtras();
        initTitle();
        showLoadingView();
    }

    private void loadProductDetail() {
        TreeMap<String, Object> params = new TreeMap<>();
        // This type is a fixed 1, separate from the type field read from the intent.
        params.put("type", 1);
        params.put("productCode", productCode);
        ServiceApi.describePage(params, planCallback);
    }

    private void readExtras() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        productCode = intent.getStringExtra("productCode");
        // getExtras is assumed non-null, as it is when the activity is started through start.
        // getInt gives 0 for a missing key, and type 0 makes the flag sent false.
        type = intent.getExtras().getInt("type");
        isShowButton = intent.getExtras().getInt("isshowButton");
    }


    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        sourceLayout.setVisibility(View.GONE);
    }

    private void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient() {

        });

        //设置默认的编码
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    /**
     * 加载定制详情
     */
    private void loadCustomDetail(Boolean isFetchCustomer) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("productCode", productCode);
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("", isFetchCustomer);
        ServiceApi.loadProductByCode(params, detailCallback);
    }

    CommonCallback<String> planCallback= new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // Loading hides as soon as any reply arrives. With a blank body or blank data, this
            // callback shows no other panel, so what is visible then depends on detailCallback.
            loadingView.setVisibility(View.GONE);
            LogUtil.i("result:" + result);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            Gson gson = new Gson();
            final PlanDeatalBean detailBean = gson.fromJson(result, PlanDeatalBean.class);
            if (detailBean != null && ("0").equals(detailBean.getCode())) {
                if (AppUtils.isBlank(detailBean.getData())) {

                } else {
                    showPlan(detailBean);
                }
            } else {

                // A non-"0" code only shows a toast and leaves the panels as they are.
                ToastUtils.showShort("");

            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A transport error on the page request shows the failure panel, even if the detail
            // request succeeded.
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };


    CommonCallback<String> detailCallback= new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // A blank body or a transport error leads to the failure panel, and code "0" reveals
            // the source panel. For any other code, null data calls BaseActivity's initListener
            // and non-null data shows the failure panel. For example, a nonzero code with data
            // null calls initListener instead of showing the fail view.
            if (AppUtils.isBlank(result)) {
                initEvent();
            } else {
                LogUtil.d(result);
                Gson gson = new Gson();
                final EnjoyCustomDetail detailBean = gson.fromJson(result, EnjoyCustomDetail.class);
                if (detailBean != null && ("0").equals(detailBean.getCode())) {
                    showDetail(detailBean);
                } else {
                    if(detailBean.getData() == null){
                        initListener();
                    } else {
                        initEvent();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    private void showPlan(PlanDeatalBean detailBean) {
        sourceLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        // The data string is treated as a URL. showDetail makes the same panel switch without
        // loading anything, so the page content comes only from this path.
        webView.loadUrl(detailBean.getData());
    }
    private void showDetail(EnjoyCustomDetail detailBean) {
        sourceLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        failView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        sourceLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        sourceLayout.setVisibility(View.GONE);
    }

    @Event(R.id.tv_again)
    private void again(View view) {
        // Retry resets to loading, then repeats only loadCustomDetail with the same flag rule as
        // onResume. The page URL request is not repeated, so a failed describePage stays failed
        // until the next onResume.
        initData();
        loadCustomDetail(type != 0);
    }

    /**
     * 标题等部分初始化
     */
    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle(pageTitle);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests go out on every resume, so coming back to this screen reloads the page and
        // the detail; the title and web view setup from onCreate are not redone.
        loadProductDetail();
        loadCustomDetail(type != 0);
    }
}
