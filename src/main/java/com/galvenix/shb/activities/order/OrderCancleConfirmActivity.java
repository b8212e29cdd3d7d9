/*
 * Shows what happens to an order when it is cancelled and sends the cancellation to the server.
 * onCreate reads the order id and reason from the intent, binds two lists, then asks the server
 * for the order's pay info; loadCallback fills both lists and shows or hides the bank section
 * depending on the returned cardExist flag. A card chosen in BankListActivity comes back through
 * onActivityResult, which stores its id. nextStepClick requires that id when cardExist is true,
 * then submitOrder sends the request and opens a progress dialog that submitCallback.onFinished
 * closes.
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
import com.galvenix.shb.activities.usercenter.BankListActivity;
import com.galvenix.shb.adapter.OrderCancleAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.BankList;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.bean.OrderCancle;
import com.galvenix.shb.bean.ReturnObject;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderCancleConfirmActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.rv_server_list)
    private RecyclerView serverListView;
    @ViewInject(R.id.rv_pay_list)
    private RecyclerView payListView;
    @ViewInject(R.id.tv_select_bank)
    private TextView selectBankView;

    @ViewInject(R.id.ll_pay_info)
    private LinearLayout payInfoLayout;

    @ViewInject(R.id.tv_remark)
    private TextView remarkView;


    @ViewInject(R.id.ll_bank_detail)
    private LinearLayout bankDetailLayout;
    @ViewInject(R.id.srl_item_bank_pic)
    private SimpleDraweeView bankPicView;
    @ViewInject(R.id.tv_item_bank_name)
    private TextView bankNameView;
    @ViewInject(R.id.tv_item_bank_id)
    private TextView bankIdView;
    @ViewInject(R.id.tv_item_bank_branch)
    private TextView bankBranchView;

    /**
     * Both values come from the intent extras written by start(); either is null if its extra was
     * absent.
     */
    private String orderId;
    private String reason;
    /**
     * Zero means no card has been picked yet; nextStepClick and submitOrder both treat 0 as unset.
     */
    private long bankId = 0;

    private LinearLayoutManager serverLayoutManager;
    private OrderCancleAdapter serverAdapter;

    private LinearLayoutManager payLayoutManager;
    private OrderCancleAdapter payAdapter;

    /**
     * Backing lists shared with the two adapters; showOrder appends to them and then notifies the
     * matching adapter.
     */
    private List<NameValueBean> serverList = new ArrayList<>();
    private List<NameValueBean> payList = new ArrayList<>();

    /**
     * Starts as true, so a card is required until the server says otherwise; showOrder overwrites
     * it from the response.
     */
    private boolean cardExist = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancle_confirm);
        x.view().inject(this);
        readIntent();
        initViews();
        // loadOrder is only called here, so the lists are filled at most once per activity
        // instance.
        loadOrder(orderId);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
            reason = intent.getStringExtra("reason");
        }
    }

    private void initViews() {
        setupTitle();
        // Each adapter wraps a field list rather than a copy, so adding to serverList or payList
        // plus notifyDataSetChanged is enough to refresh the view.
        serverAdapter = new OrderCancleAdapter(this, serverList);
        serverLayoutManager = new LinearLayoutManager(this);
        serverListView.setLayoutManager(serverLayoutManager);
        serverListView.setAdapter(serverAdapter);

        payLayoutManager = new LinearLayoutManager(this);
        payAdapter = new OrderCancleAdapter(this, payList);
        payListView.setAdapter(payAdapter);
        payListView.setLayoutManager(payLayoutManager);
    }

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("取消订单");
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


    /**
     * 查询订单信息
     */
    private void loadOrder(String orderId) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", orderId);
        ServiceApi.loadOrderPayInfo(map, loadCallback);
    }

    /**
     * A load succeeds only when the body is non-blank, parses, has code "0" and has non-null data;
     * every other outcome, including a network error, ends in the same "加载失败" toast and leaves the
     * lists empty.
     */
    org.xutils.common.Callback.CommonCallback<String> loadCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            if (AppUtils.isBlank(result)) {
                showLoadError();
                return;
            }

            OrderCancle orderCancle = new Gson().fromJson(result, OrderCancle.class);
            if (orderCancle == null || !"0".equals(orderCancle.getCode()) || orderCancle.getData() == null) {
                showLoadError();
                return;
            }

            showOrder(orderCancle.getData());

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showLoadError();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };


    /**
     * Each list is only touched when the server sent a non-empty one, so a missing section simply
     * stays blank.
     */
    private void showOrder(OrderCancle.DataBean orderData) {
        if (!AppUtils.isEmptyList(orderData.getOrderInfo())) {
            serverList.addAll(orderData.getOrderInfo());
            serverAdapter.notifyDataSetChanged();
        }
        if (!AppUtils.isEmptyList(orderData.getPayInfo())) {
            payList.addAll(orderData.getPayInfo());
            payAdapter.notifyDataSetChanged();
        }

        // This flag drives two things: whether the pay-info block is visible here, and whether
        // nextStepClick insists on a bank card.
        cardExist = orderData.isCardExist();

        if (cardExist) {
            payInfoLayout.setVisibility(View.VISIBLE);
        } else {
            payInfoLayout.setVisibility(View.GONE);
        }

        if (!AppUtils.isBlank(orderData.getRemark())) {
            remarkView.setText(orderData.getRemark()+"");
        }
    }


    private void showLoadError() {
        ToastUtils.showShort("加载失败");
    }


    /**
     * The request code 0x02 is not checked on return; onActivityResult reacts only to the result
     * code.
     */
    @Event(R.id.tv_select_bank)
    private void selectBankClick(View view) {
        // 跳转选择银行卡
        BankListActivity.launchForResult(activity, 0x02);
    }


    @Event(R.id.btn_next_step)
    private void nextStepClick(View view) {
        // Drops taps that repeat too quickly, so one press cannot send the cancellation twice.
        if (AppUtils.isRapidRepeat(0)) {
            return;
        }

        // With cardExist true and bankId 0 the user gets a toast and nothing is sent; with
        // cardExist false the request goes out with bankId 0.
        if (cardExist && bankId == 0) {
            ToastUtils.showShort("请选择银行卡");
            return;
        }

        // 取消订单
        submitOrder(orderId, bankId, reason);
    }


    /**
     * 提交订单
     */
    private void submitOrder(String orderId, long bankId, String reason) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderId", orderId);
        // A zero bankId is left out of the request entirely, rather than being sent as 0.
        if (bankId > 0) {
            map.put("bankId", bankId);
        }
        map.put("reason", reason);
        map.put("oauthCode", UserSession.getOauthCode());
        ServiceApi.cancelOrder(map, submitCallback);
        // The dialog opens after the call has been queued, and is closed in
        // submitCallback.onFinished whether the call succeeded or failed.
        ProgressDlg.show(activity, "提交中...");
    }


    /**
     * A blank body, a parse result without code "0" or data, and a network error all show the same
     * retry message.
     */
    org.xutils.common.Callback.CommonCallback<String> submitCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            if (AppUtils.isBlank(result)) {
                ToastUtils.showSuccessToast(activity, "提交失败，请重试！");
                return;
            }

            ReturnObject returnObject = new Gson().fromJson(result, ReturnObject.class);
            if (returnObject == null || !"0".equals(returnObject.getCode()) || returnObject.getData() == null) {
                ToastUtils.showSuccessToast(activity, "提交失败，请重试！");
                return;
            }

            showSubmitResult(returnObject.getData());

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showSuccessToast(activity, "提交失败，请重试！");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }
    };

    /**
     * The returned data is not read; the user only sees a toast, and the activity stays open.
     */
    private void showSubmitResult(Object submitResult) {
        ToastUtils.showSuccessToast(activity, "提交成功!");
    }


    /**
     * The extra keys here must match those read in readIntent.
     */
    public static void start(Context context, String orderId, String reason) {
        Intent intent = new Intent(context, OrderCancleConfirmActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is null when the picker closes without returning anything, for example on back.
        if (data == null) {
            return;
        }

        // Only result code 151 is handled, and the request code is not compared.
        if (resultCode == 151) {
            BankList.BankBean bankBean = (BankList.BankBean) data.getSerializableExtra("bankBean");
            // The "select bank" prompt is swapped for the card detail block. Each text view below
            // is only overwritten when the new value is non-blank, so a blank field keeps whatever
            // it showed before.
            selectBankView.setVisibility(View.GONE);
            bankDetailLayout.setVisibility(View.VISIBLE);
            // Storing the id here is what lets nextStepClick pass its card check and submitOrder
            // include bankId.
            bankId = bankBean.getId();
            if (!AppUtils.isBlank(bankBean.getIcon())) {
                bankPicView.setImageURI(Uri.parse(bankBean.getIcon()));
            }

            if (!AppUtils.isBlank(bankBean.getCardName())) {
                bankNameView.setText(bankBean.getCardName()+"");
            }

            if (!AppUtils.isBlank(bankBean.getBankCard())) {
                bankIdView.setText(bankBean.getBankCard()+"");
            }

            if (!AppUtils.isBlank(bankBean.getBankBranch())) {
                bankBranchView.setText(bankBean.getBankBranch()+"");
            }


        }
    }
}
