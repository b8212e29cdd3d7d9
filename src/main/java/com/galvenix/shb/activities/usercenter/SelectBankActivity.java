/*
 * Lets the user pick a bank from a two-column grid loaded from the bank card type service, and
 * returns the choice to the caller. start opens the screen with request code 150; tapping a bank
 * sets result code 151 with the chosen item in the bankType extra and closes the screen. Four
 * views share the content area, and showLoading, showBanks, initEvent (failure) and initListener
 * (empty) each leave exactly one of them visible. bankCallback chooses the state from the
 * response, and the retry button loads the list again.
 */
package com.galvenix.shb.activities.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.SelectBankAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.BankTypeList;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SelectBankActivity extends BaseActivity {

    @ViewInject(R.id.rv_select_bank)
    private RecyclerView bankListView;

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @ViewInject(R.id.select_empty)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.select_loading)
    private RelativeLayout loadingLayout;

    @ViewInject(R.id.select_fail)
    private RelativeLayout failLayout;

    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;

    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;

    private List<BankTypeList.BankType> bankTypes;

    private SelectBankAdapter bankAdapter;

    /**
     * context must be an Activity, because it is cast to one in order to start this screen for a
     * result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectBankActivity.class);
        ((Activity) context).startActivityForResult(intent, 150);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        x.view().inject(this);
        initTitle();
        initRecyclerView();
        loadBanks();
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("添加银行卡");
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

    private void initRecyclerView() {
        // The adapter holds this same list, so showBanks refills it in place and notifies the
        // adapter instead of creating a new list.
        bankTypes = new ArrayList<>();
        bankAdapter = new SelectBankAdapter(this, bankTypes);
        bankListView.setLayoutManager(new GridLayoutManager(this, 2));
        bankListView.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new ViewIndexListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent it = new Intent();
                // position indexes bankTypes directly, so the list must match what the adapter
                // shows. putExtra accepts BankType only because it is Parcelable or Serializable.
                it.putExtra("bankType", bankTypes.get(position));
                setResult(151, it);
                finish();
            }
        });
    }

    private void loadBanks() {
        showLoading();
        // No parameters are sent; the response arrives in bankCallback.
        ServiceApi.bankcardTypeList(null, bankCallback);
    }

    @Event(R.id.btn_no_net_click)
    private void againClick(View v) {
        // The retry button on the failure view repeats the whole load, showing the loading view
        // again first.
        loadBanks();
    }

    private void showBanks(List<BankTypeList.BankType> datas) {
        bankListView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // Replaces the previous contents rather than appending to them, so a retry does not
        // duplicate banks.
        bankTypes.clear();
        bankTypes.addAll(datas);
        bankAdapter.notifyDataSetChanged();
    }

    Callback.CommonCallback<String> bankCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // An empty body is treated the same as a failed request.
            if (TextUtils.isEmpty(result)) {
                initEvent();
                return;
            }
            LogUtil.i("result:" + result);
            BankTypeList typeList = new Gson().fromJson(result, BankTypeList.class);
            // Code "0" with no banks shows the empty view, and code "0" with banks fills the grid.
            // A null parse or any other code shows the failure view; for example, code "0" with an
            // empty data list leads to initListener.
            if (null != typeList && "0".equals(typeList.getCode())) {
                if (AppUtils.isEmptyList(typeList.getData())) {
                    initListener();
                } else {
                    showBanks(typeList.getData());
                }
            } else {
                initEvent();
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onFinished() {

        }
    };


    /**
     * Overridden here to show the failure view; the base class work runs first.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        bankListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Overridden here to show the empty view with its own image and text.
     */
    @Override
    protected void initListener() {
        super.initListener();
        bankListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyImage.setImageResource(R.mipmap.icon_empty_seckill);
        emptyText.setText("暂无合作银行");
    }

    /**
     * Hides the grid and the empty and failure views while the request is pending.
     */
    private void showLoading() {
        bankListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }


}
