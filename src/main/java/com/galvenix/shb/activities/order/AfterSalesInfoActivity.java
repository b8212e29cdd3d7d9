/*
 * Shows one after-sales record. The id from the "aslesId" extra is sent through
 * ServiceApi.loadAfter, the JSON reply is parsed with Gson into AfterSales, and bindData fills the
 * type, status, total and order-code texts, the payment remark list and the bank card section. A
 * blank reply, a code other than "0", missing data or a request error shows a "加载失败" toast and
 * leaves the views as laid out. A progress dialog stays up until onFinished closes it.
 */
package com.galvenix.shb.activities.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.OrderCancleAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.AfterSales;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 售后信息
 */

public class AfterSalesInfoActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.tv_order_type)
    private TextView typeText;
    @ViewInject(R.id.tv_order_status)
    private TextView statusText;
    @ViewInject(R.id.tv_order_total)
    private TextView totalText;
    @ViewInject(R.id.rv_pay_list)
    private RecyclerView payList;
    @ViewInject(R.id.ll_pay_info)
    private LinearLayout payInfoLayout;
    @ViewInject(R.id.ll_bank_info)
    private LinearLayout bankInfoLayout;
    @ViewInject(R.id.srl_item_bank_pic)
    private SimpleDraweeView bankPic;
    @ViewInject(R.id.tv_item_bank_name)
    private TextView bankNameText;
    @ViewInject(R.id.tv_item_bank_id)
    private TextView bankIdText;
    @ViewInject(R.id.tv_item_bank_branch)
    private TextView bankBranchText;
    @ViewInject(R.id.tv_order_code)
    private TextView orderCodeText;
    /**
     * Is null when the extra is absent, and is sent to the server unchanged in that case.
     */
    private String aslesId;
    private LinearLayoutManager layoutManager;
    private OrderCancleAdapter adapter;
    /**
     * Shared with the adapter and appended to in bindData, which runs once per successful load.
     */
    private List<NameValueBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersales_info);
        x.view().inject(this);
        readIntent();
        initViews();
        loadDetail(aslesId);

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            aslesId = intent.getStringExtra("aslesId");
        }
    }

    private void initViews() {
        initTitle();
        layoutManager = new LinearLayoutManager(this);
        adapter = new OrderCancleAdapter(this, items);
        payList.setAdapter(adapter);
        payList.setLayoutManager(layoutManager);
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("售后详情");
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

    private void loadDetail(String aslesId) {
        TreeMap<String, Object> map = new TreeMap<>();
        // The request carries a single parameter, the after-sales id.
        map.put("aslesId", aslesId);
        ServiceApi.loadAfter(map, loadCallback);
        // The dialog opens after the request is issued. onFinished runs after both success and
        // error and calls ProgressDlg.dismissCurrent.
        ProgressDlg.show(activity, "加载中...");
    }

    Callback.CommonCallback<String> loadCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // An empty body counts as a failure before any parsing is tried.
            if (AppUtils.isBlank(result)) {
                showLoadError();
                return;
            }
            Gson gson = new Gson();
            AfterSales afterSales = gson.fromJson(result, AfterSales.class);
            // Success needs all three: a parsed object, a code of exactly the string "0" and a
            // non-null data block.
            if (afterSales != null && "0".equals(afterSales.getCode()) && afterSales.getData() != null) {
                bindData(afterSales.getData());
            } else showLoadError();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showLoadError();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Runs after success and after error, so the dialog opened in loadDetail is closed
            // either way.
            ProgressDlg.dismissCurrent(activity);
        }
    };

    private void bindData(AfterSales.DataBean dataBean) {
        // With no payment info the whole payment section is hidden and the remark list and total
        // are left unset.
        if (dataBean.getPayInfo() ==null)payInfoLayout.setVisibility(View.GONE);
        else {
            payInfoLayout.setVisibility(View.VISIBLE);
            if (!AppUtils.isEmptyList(dataBean.getPayInfo().getRemark())){
                // Remarks are appended to items instead of replacing them; since the detail is
                // loaded once per screen, each remark appears once.
                items.addAll(dataBean.getPayInfo().getRemark());
                adapter.notifyDataSetChanged();
            }
            String value = dataBean.getPayInfo().getValue();
            // Each text field is written only when its value is not blank, so a missing value
            // keeps whatever the layout shows.
            if (!AppUtils.isBlank(value))totalText.setText(""+value);
        }
        String orderCode = dataBean.getOrderCode();
        if (!AppUtils.isBlank(orderCode))orderCodeText.setText(""+orderCode);
        // The bank section's visibility depends on the card number alone; the other bank fields
        // below are still filled in when the section is hidden.
        if (AppUtils.isBlank(dataBean.getBankCard()))bankInfoLayout.setVisibility(View.GONE);
        else bankInfoLayout.setVisibility(View.VISIBLE);
        String bankIcon = dataBean.getBankIcon();
        // The bank icon string is loaded as a URI into the drawee view.
        if (!AppUtils.isBlank(bankIcon))bankPic.setImageURI(Uri.parse(bankIcon));
        String userName = dataBean.getBankUserName();
        if (!AppUtils.isBlank(userName))bankNameText.setText(""+userName);
        String cardNo = dataBean.getBankCard();
        if (!AppUtils.isBlank(cardNo))bankIdText.setText(""+cardNo);
        String bankName = dataBean.getBankName();
        if (!AppUtils.isBlank(bankName))bankBranchText.setText(""+bankName);
        String aftersaleKind =dataBean.getAfterSalesKind();
        if (!AppUtils.isBlank(aftersaleKind))typeText.setText(""+aftersaleKind);
        String flag =dataBean.getAuditFlag();
        if (!AppUtils.isBlank(flag))statusText.setText(""+flag);
    }

    private void showLoadError() {
        ToastUtils.showShort("加载失败");
    }

    /**
     * The id is passed under "aslesId", the key that readIntent reads.
     */
    public static void start(Context context, String aslesId){
        Intent intent = new Intent(context,AfterSalesInfoActivity.class);
        intent.putExtra("aslesId",aslesId);
        context.startActivity(intent);
    }
}
