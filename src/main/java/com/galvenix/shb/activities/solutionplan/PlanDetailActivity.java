/*
 * Shows a solution's description page in a web view, with a button that moves on to the plan menu
 * for the same solution. The launching intent supplies the title, the solution id and an optional
 * detailStatus. initViews reads them, requests the page address and wires the button. initTitle
 * runs afterwards, so the title is already set. The reply either loads the address into the web
 * view or switches to the fail view, and tapping the fail view asks again.
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.PlanDeatalBean;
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

/**
 * 年排期-方案详情
 */
public class PlanDetailActivity extends BaseActivity {

  @ViewInject(R.id.title)
  private TitleViewSimple titleView;
  @ViewInject(R.id.addcart_bt)
  private Button addCartButton;
  @ViewInject(R.id.webView)
  private BridgeWebView webView;
  @ViewInject(R.id.fl_source)
  private FrameLayout sourceFrame;
  @ViewInject(R.id.include_layout_loading)
  private View loadingView;
  @ViewInject(R.id.include_layout_fail)
  private View failView;

  /**
   * Title from the intent. It is shown on the title bar and passed on to the plan menu.
   */
  private String title;
  /**
   * Holds -1 when the intent has no id. In that case no request is made and the loading view stays
   * up.
   */
  private long   planId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_plan_detail);
    x.view().inject(this);
    initViews();
    // Must come after initViews, which reads the title this shows.
    initTitle();

  }

  private void initTitle() {
    titleView.setType(0);
    titleView.setTitle(title);
    titleView.setRightEnable(false);
    titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
      @Override
      public void onRightClick() {

      }

      @Override
      public void onLeftClick() {
        finish();
      }
    });
  }

  private void initViews() {
    loadingView.setVisibility(View.VISIBLE);
    failView.setVisibility(View.GONE);
    sourceFrame.setVisibility(View.GONE);
    Intent intent = getIntent();
    title = intent.getStringExtra("title");
    planId = intent.getLongExtra("id", -1);
    if (planId != -1) {
      requestDetail(planId);
    }
    addCartButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without detailStatus, the plan menu opens through its start method. With one, the intent
        // is built here so the status can be added next to "title" and "code".
        if (TextUtils.isEmpty(getIntent().getStringExtra("detailStatus"))) {
          PlanMenuActivity.start(PlanDetailActivity.this, title, planId);
        } else {
          Intent intent = new Intent(activity, PlanMenuActivity.class);
          intent.putExtra("title", title);
          intent.putExtra("code", planId);
          intent.putExtra("detailStatus", getIntent().getStringExtra("detailStatus"));
          startActivity(intent);
        }
      }
    });
    webView.setWebChromeClient(new WebChromeClient());
    webView.getSettings().setDefaultTextEncodingName("utf-8");
  }


  /**
   * Asks for this solution's description page, with type sent as 2. The data in the reply is then
   * loaded into the web view as an address.
   */
  private void requestDetail(long id) {
    TreeMap<String, Object> params = new TreeMap<>();
    params.put("solutionId", id);
    params.put("type",2);
    ServiceApi.describePage(params, requestCallback);
  }

  /**
   * Cancel and finish do nothing, so a cancelled request leaves the loading view showing.
   */
  CommonCallback<String> requestCallback = new CommonCallback<String>() {
    @Override public void onSuccess(String result) {
      LogUtil.i("result:" + result);
      // An empty body returns without changing views, so loading stays visible. A non-"0" code or
      // blank data shows a toast and the fail view.
      if (TextUtils.isEmpty(result))
        return;
      PlanDeatalBean bean;
      Gson gson = new Gson();
      bean = gson.fromJson(result, PlanDeatalBean.class);
      if (bean != null && "0".equals(bean.getCode())&&!AppUtils.isBlank(bean.getData())) {
        showWebPage(bean.getData());
      } else {
        ToastUtils.showFailedToast(activity, "操作失败");
        initEvent();
      }
    }

    // Any network error shows the fail view.
    @Override public void onError(Throwable ex, boolean isOnCallback) {
      initEvent();
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
  };

  /**
   * Shows the page frame and hides the loading and fail views. The page itself keeps loading
   * inside the web view after this.
   */
  private void showWebPage(String pageURL) {
    webView.loadUrl(pageURL);
    sourceFrame.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
    failView.setVisibility(View.GONE);
  }
  @Override
  protected void initEvent() {
    super.initEvent();
    failView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
    sourceFrame.setVisibility(View.GONE);
  }

  @Override
  protected void initData() {
    super.initData();
    failView.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
    sourceFrame.setVisibility(View.GONE);
  }

  @Event(R.id.include_layout_fail)
  private void again(View v) {
    initData();
    if (planId != -1) {
      requestDetail(planId);
    }
  }

}
