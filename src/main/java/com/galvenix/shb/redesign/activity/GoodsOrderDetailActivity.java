/*
 * Shows one goods order. onCreate reads the order id from the intent, asks the OrderActions
 * presenter for the detail and the logistics, and shows a loading layout until the presenter calls
 * back through the OrderDetailListener methods, which switch to the content, empty or failure
 * layout. A loaded response fills the address, order info, pay summary, items and up to three
 * bottom buttons. Each button slot stores the key of the server button it shows, and a click runs
 * handleButtonAction with that key. Confirming a cancel, a pay-success or refresh event, a retry,
 * or a matching activity result reloads the whole screen.
 */
package com.galvenix.shb.redesign.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.redesign.adapter.GoodsOrderDetailAdapter;
import com.galvenix.shb.redesign.adapter.OrderDetailPaidInfoAdapter;
import com.galvenix.shb.redesign.base.PayManager;
import com.galvenix.shb.redesign.base.activities.EMLogisticsInfosActivity;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.holder.OrderDetailLogisticHolder;
import com.galvenix.shb.redesign.base.model.MLogistics;
import com.galvenix.shb.redesign.base.model.MLogisticsDailyInfo;
import com.galvenix.shb.redesign.base.model.ResponseLogisticsData;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailButton;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailItem;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailPayInfo;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderItemVo;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderPayInfoInnerData;
import com.galvenix.shb.redesign.base.model.orderDetail.ResponseOrderDetail;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.DensityUtils;
import com.galvenix.shb.tools.NoScrollLinearLayoutManager;
import com.galvenix.shb.tools.OrderActions;
import com.galvenix.shb.tools.TextFormatUtils;
import com.galvenix.shb.view.CancelOrderReasonDialog;
import com.galvenix.shb.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Implementing the presenter's listener lets the presenter deliver detail, empty, failure and
 * logistics results straight to this activity; the registration happens in initRecyclerViews.
 */
public class GoodsOrderDetailActivity extends BaseActivity implements OrderActions.OrderDetailListener {

    /**
     * Bound fields are package-private so the binder in this package can assign them; they are
     * null before ButterKnife.bind and after unbind.
     */
    @Bind(R.id.title)
    TitleViewSimple title;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * layout_fail, layout_loading, layout_empty and scrollView form the four page states; each
     * state method makes exactly one of them visible and hides the other three.
     */
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.layout_loading)
    RelativeLayout layout_loading;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    @Bind(R.id.tv_user_info)
    TextView tvUserInfo;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_pay_method)
    TextView tvPayMethod;
    @Bind(R.id.rl_pay_method)
    RelativeLayout rlPayMethod;
    @Bind(R.id.tv_delivery_method)
    TextView tvDeliveryMethod;
    @Bind(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @Bind(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @Bind(R.id.tv_pay_immediately)
    TextView tvPayImmediately;
    @Bind(R.id.rl_bottom_bts)
    RelativeLayout rlBottomBts;
    @Bind(R.id.tv_copy_order_number)
    TextView tvCopyOrderNumber;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_pay_success_hint)
    TextView tvPaySuccessHint;
    @Bind(R.id.ll_time_left)
    LinearLayout llTimeLeft;
    @Bind(R.id.ll_need_to_pay)
    LinearLayout llNeedToPay;
    @Bind(R.id.tv_time_left)
    TextView tvTimeLeft;
    @Bind(R.id.tv_need_pay)
    TextView tvNeedPay;
    @Bind(R.id.tv_total_pay)
    TextView tvTotalPay;
    @Bind(R.id.recyclerViewPaidInfo)
    RecyclerView recyclerViewPaidInfo;
    @Bind(R.id.paid_info_line)
    View paidInfoLine;
    @Bind(R.id.tv_pay_title)
    TextView tvPayTitle;
    /**
     * Bound to the tv_paid id; showOrderDetail writes the formatted unpaid amount here, or the raw
     * paid amount for status "9".
     */
    @Bind(R.id.tv_paid)
    TextView tvActualPayment;
    @Bind(R.id.rl_actual_payment)
    RelativeLayout rlActualPayment;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.rl_freight)
    RelativeLayout rlFreight;
    @Bind(R.id.tv_reason_for_refund_failure)
    TextView tvRefundFailureReason;
    @Bind(R.id.rl_reason_for_refund_failure)
    RelativeLayout rlRefundFailureReason;
    @Bind(R.id.rl_logistic_container)
    RelativeLayout mRlLogisticContainer;

    // 数据
    private String orderId;
    private String productCode;
    /**
     * This same list instance is handed to the adapter, so updates must clear and refill it rather
     * than replace it, and item click positions index into it directly.
     */
    private List<MOrderDetailItem> items;
    private GoodsOrderDetailAdapter adapter;
    private OrderDetailPaidInfoAdapter paidInfoAdapter;
    /**
     * Shared with paidInfoAdapter in the same way as items.
     */
    private List<MOrderPayInfoInnerData> paidInfoList;
    
    // 倒计时
    private CountDownTimer countDownTimer;
    
    // 按钮功能
    private int deleteButtonKey;    // 删除按钮
    /**
     * Each key holds the server key that setupBottomButtons last placed in its slot, and starts at
     * 0, which handleButtonAction ignores; the keys are not cleared between loads, so a slot
     * hidden on a reload keeps its old key.
     */
    private int cancelButtonKey;    // 取消订单按钮
    private int payButtonKey;       // 支付按钮
    
    // 订单操作
    private OrderActions presenter = new OrderActions();
    /**
     * Latest response from onOrderDetailLoaded, passed to the after-sale and display-text dialogs;
     * it stays null until the first successful load.
     */
    private ResponseOrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_detail);
        // Must run before every step below, since each one touches bound views.
        ButterKnife.bind(this);
        // orderId has to be read before loadOrderDetail sends it to the presenter.
        readIntentExtras();
        initTitle();
        // Creates the shared lists and registers this activity as the presenter's listener before
        // any request is made.
        initRecyclerViews();
        loadOrderDetail();
        setItemClickListener();
    }

    /**
     * 读取intent参数
     */
    private void readIntentExtras() {
        // The keys match those written by start; a missing extra leaves the field null.
        orderId = getIntent().getStringExtra("orderId");
        productCode = getIntent().getStringExtra("productCode");
    }

    /**
     * 初始标题
     */
    private void initTitle() {
        rlToolbar.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));

        title.setType(0);
        title.setTitleAndBackground("订单详情", R.color.white, R.mipmap.back_white);
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // The left title action closes the screen; the right action does nothing.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        items = new ArrayList<>();
        paidInfoList = new ArrayList<>();

        // Scrolling is switched off on both layout managers; both lists sit inside scrollView.
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GoodsOrderDetailAdapter(R.layout.item_service_order_detail, items);
        recyclerView.setAdapter(adapter);
        // Adds an 8dp white divider between order items; dp2px converts it to pixels for the
        // device density.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 8), getResources().getColor(R.color.white)));
        paidInfoAdapter = new OrderDetailPaidInfoAdapter(R.layout.item_order_detail_paid_info, paidInfoList);
        NoScrollLinearLayoutManager paidInfoLayoutManager = new NoScrollLinearLayoutManager(this);
        paidInfoLayoutManager.setScrollEnabled(false);
        recyclerViewPaidInfo.setLayoutManager(paidInfoLayoutManager);
        recyclerViewPaidInfo.setAdapter(paidInfoAdapter);

        presenter.setContext(this);
        presenter.setOnGetOrderDetailListener(this);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // Logistics and detail are requested together, and their results return through separate
        // callbacks, so the logistics block can fill independently of the main content.
        presenter.requestLogistics(orderId);
        presenter.requestOrderDetail(orderId);

        // The loading layout stays until onOrderDetailLoaded, onOrderDetailEmpty or
        // onOrderDetailFailed switches the state; the logistics callback never changes it.
        showLoadingState();
    }

    /**
     * 设置条目点击事件
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes items, the same list the adapter displays, so it matches the
                // tapped row; that item's product and city codes go to FADetailActivity.
                FADetailActivity.start(activity, items.get(position).getProductCode(), items.get(position).getCityCode());
            }
        });
    }

    /**
     * 显示订单详情
     * @param orderDetail
     */
    private void showOrderDetail(ResponseOrderDetail orderDetail) {
        // Runs first; for status "1" orders startCountDown, further down, can override the
        // visibility it sets.
        updatePaySuccessHint(orderDetail);

        // Five pay rows are hidden up front so a reload does not keep rows from the previous
        // response; only the branches below show them again.
        paidInfoLine.setVisibility(View.GONE);
        recyclerViewPaidInfo.setVisibility(View.GONE);
        rlActualPayment.setVisibility(View.GONE);
        rlPayMethod.setVisibility(View.GONE);
        rlFreight.setVisibility(View.GONE);

        MOrderDetailPayInfo orderDetailPayInfo = orderDetail.getData().getPayInfo();
        // Missing pay info returns here, so the status label and its background are not updated
        // either; the caller still fills items and buttons afterwards.
        if (orderDetailPayInfo == null) {
            return;
        }

        // Paid entries replace the list contents in place; a null or empty list only hides the
        // view and leaves the old entries in paidInfoList.
        if (orderDetailPayInfo.getPaidInfo() != null
                && orderDetailPayInfo.getPaidInfo().size() > 0) {
            paidInfoList.clear();
            paidInfoList.addAll(orderDetailPayInfo.getPaidInfo());
            paidInfoAdapter.notifyDataSetChanged();
            recyclerViewPaidInfo.setVisibility(View.VISIBLE);
        } else {
            recyclerViewPaidInfo.setVisibility(View.GONE);
        }

        // An unpaid value of exactly 0 hides the amount row, and a value above 0 shows it with the
        // server's label and a formatMoney amount; a negative value matches neither branch, so the
        // row stays hidden from the reset above.
        if (orderDetailPayInfo.getUnpaid().doubleValue() == 0.0) {
            paidInfoLine.setVisibility(View.GONE);
            rlActualPayment.setVisibility(View.GONE);
        } else if (orderDetailPayInfo.getUnpaid().doubleValue() > 0.0) {
            paidInfoLine.setVisibility(View.VISIBLE);
            rlActualPayment.setVisibility(View.VISIBLE);
            tvPayTitle.setText(orderDetail.getData().getOrderInfo().getPayWrite());
            tvActualPayment.setText("¥" + TextFormatUtils.formatMoney(orderDetailPayInfo.getUnpaid()));
        }

        // Status "9" overwrites the amount with the raw paid value and hides the pay-method and
        // freight rows; status "1" starts the remaining-time countdown.
        if ("9".equals(orderDetail.getData().getOrderInfo().getOrderStatus())) {
            tvActualPayment.setText("¥" + orderDetailPayInfo.getPaid());
            rlPayMethod.setVisibility(View.GONE);
            rlFreight.setVisibility(View.GONE);
            tvFreight.setText("¥" + orderDetailPayInfo.getDeliverPay());
        } else if ("1".equals(orderDetail.getData().getOrderInfo().getOrderStatus())) {
            // 启动倒计时
            startCountDown(orderDetail);
        }

        // Shows the unpaid value as it is, without formatMoney, unlike the amount row above.
        tvNeedPay.setText("¥" + orderDetailPayInfo.getUnpaid());
        
        showOrderStatusBackground(orderDetail.getData().getOrderInfo().getOrderStatusColor());
        tvOrderStatus.setText(TextFormatUtils.emptyIfNull(orderDetail.getData().getOrderInfo().getOrderStatusName()));
    }

    /**
     * 根据颜色改变订单状态背景
     * @param colorCode
     */
    private void showOrderStatusBackground(String colorCode) {
        // An empty or null color sets the text to white and falls back to "FF5454"; a non-empty
        // color leaves the text color unchanged.
        if (TextUtils.isEmpty(colorCode)) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.white));
            colorCode = "FF5454";
        }
        // The presenter builds a rounded drawable from the color code, and setBackgroundDrawable
        // puts it behind the status text.
        tvOrderStatus.setBackgroundDrawable(presenter.createRoundedBackground(this, colorCode));
    }

    /**
     * 显示支付成功提示信息 or 剩余时间
     * @param orderDetail
     */
    private void updatePaySuccessHint(ResponseOrderDetail orderDetail) {
        // 如果orderCountdown（剩余支付时间）没有或者返回值不大于0取支付成功提示信息，若>0显示支付剩余时间
        if (orderDetail.getData().getOrderInfo().getOrderCountDown() == null
                || Long.parseLong(orderDetail.getData().getOrderInfo().getOrderCountDown()) <= 0) {
            // A null or non-positive countdown shows the server's display text and hides the time
            // and amount rows; a present value must parse as a long, and non-numeric text throws
            // NumberFormatException.
            tvPaySuccessHint.setVisibility(View.VISIBLE);
            tvPaySuccessHint.setText(TextFormatUtils.emptyIfNull(orderDetail.getData().getOrderInfo().getDisplayText()));
            llTimeLeft.setVisibility(View.GONE);
            llNeedToPay.setVisibility(View.GONE);

            // 是否显示退款失败原因提示框
            if ("1".equals(orderDetail.getData().getOrderInfo().getDisplayTextButton())) {
                // When the button flag is "1", the display text goes into the tappable
                // refund-failure row instead of the plain hint; if that text is empty, the code
                // falls back to the plain hint and hides the row.
                rlRefundFailureReason.setVisibility(View.VISIBLE);
                tvPaySuccessHint.setVisibility(View.GONE);
                tvRefundFailureReason.setText(TextFormatUtils.emptyIfNull(orderDetail.getData().getOrderInfo().getDisplayText()));
                if (TextUtils.isEmpty(orderDetail.getData().getOrderInfo().getDisplayText())) {
                    tvPaySuccessHint.setVisibility(View.VISIBLE);
                    rlRefundFailureReason.setVisibility(View.GONE);
                }
            } else {
                tvPaySuccessHint.setVisibility(View.VISIBLE);
                rlRefundFailureReason.setVisibility(View.GONE);
            }
        } else {
            // A positive countdown shows the time-left and amount rows; the time text itself is
            // filled only by startCountDown, which showOrderDetail calls only for status "1".
            tvPaySuccessHint.setVisibility(View.GONE);
            llTimeLeft.setVisibility(View.VISIBLE);
            llNeedToPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动支付剩余时间倒计时
     * @param orderDetail
     */
    private void startCountDown(ResponseOrderDetail orderDetail) {
        // Reached only for status "1"; a null countdown restores the hint and hides both rows.
        if (orderDetail.getData().getOrderInfo().getOrderCountDown() != null) {
            // 合法值大于0
            if (Integer.parseInt(orderDetail.getData().getOrderInfo().getOrderCountDown()) > 0) {
                // The countdown is read as minutes: "90" gives 90 * 60 * 1000 = 5,400,000 ms,
                // ticking every 1,000 ms.
                int totalTime = Integer.parseInt(orderDetail.getData().getOrderInfo().getOrderCountDown());
                // Cancelling any previous timer first means a reload never leaves two timers
                // writing to tvTimeLeft.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(totalTime * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // With 5,399,000 ms left: 5399 s, 89 min, so hour 1 and minute 29, shown
                        // as "1小时29分钟"; seconds are dropped, so the text changes once a minute
                        // even though it is set every second.
                        long allSeconds = millisUntilFinished / 1000;
                        long allMinutes = allSeconds / 60;
                        long hour = allMinutes / 60;
                        long minute = allMinutes % 60;

                        tvTimeLeft.setText(hour + "小时" + minute + "分钟");
                    }

                    // onFinish does nothing, so the text from the last tick stays shown.
                    @Override
                    public void onFinish() {

                    }
                }.start();
            } else {
                // Zero or negative shows "0小时0分钟" together with the amount rows, overriding
                // updatePaySuccessHint, which hid them for the same value.
                tvTimeLeft.setText("0小时0分钟");
                tvPaySuccessHint.setVisibility(View.GONE);
                llTimeLeft.setVisibility(View.VISIBLE);
                llNeedToPay.setVisibility(View.VISIBLE);
            }
        } else {
            tvPaySuccessHint.setVisibility(View.VISIBLE);
            llTimeLeft.setVisibility(View.GONE);
            llNeedToPay.setVisibility(View.GONE);
        }
    }

    /**
     * 显示订单条目
     * @param itemVo
     */
    private void showOrderItems(MOrderItemVo itemVo) {
        // Only a non-empty list replaces the items; a null or empty itemVo leaves the earlier
        // items shown, and notifyDataSetChanged is needed because the shared list changes in
        // place.
        if (itemVo != null &&itemVo.getItems() != null
                && itemVo.getItems().size() > 0) {
            items.clear();
            items.addAll(itemVo.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示底部按钮
     * @param orderData
     */
    private void showBottomButtons(ResponseOrderDetail orderData) {
        // A null or empty list hides the whole bar, so setupBottomButtons always gets at least one
        // button.
        if (orderData.getData().getButtons() != null
                && orderData.getData().getButtons().size() > 0) {
            rlBottomBts.setVisibility(View.VISIBLE);
            setupBottomButtons(orderData.getData().getButtons());
        } else {
            rlBottomBts.setVisibility(View.GONE);
        }
    }

    /**
     * 按钮状态
     * @param buttonList
     */
    private void setupBottomButtons(List<MOrderDetailButton> buttonList) {
        // Splits the server buttons: keys 14, 5, 11 and 15 are meant for the tvDeleteOrder slot,
        // and every other button goes into buttons in list order.
        List<MOrderDetailButton> buttons = new ArrayList<>();
        int deleteOrCancelIndex = -1;

        for(int i = 0; i < buttonList.size(); i++) {
            if (buttonList.get(i).getKey() == 14
                    || buttonList.get(i).getKey() == 5
                    || buttonList.get(i).getKey() == 11
                    || buttonList.get(i).getKey() == 15) {
                // Records the position of a matching button; a later match overwrites an earlier
                // one.
                deleteOrCancelIndex = buttonList.indexOf(buttonList.get(i));
            } else {
                buttons.add(buttonList.get(i));
            }
        }

        // A single button goes to the delete slot if its key is in that group and to the pay slot
        // otherwise; for example [key 14] shows only tvDeleteOrder, with deleteButtonKey 14.
        if (buttonList.size() == 1) {
            if (deleteOrCancelIndex >= 0) {
                // 删除
                tvDeleteOrder.setText(buttonList.get(0).getName());
                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvPayImmediately.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                deleteButtonKey = buttonList.get(0).getKey();
            } else {
                // 立即支付
                payButtonKey = buttonList.get(0).getKey();
                tvPayImmediately.setText(buttonList.get(0).getName());
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.GONE);
            }
        } else if (buttonList.size() == 2) {
            // With exactly one group key, e.g. [key 1, key 5], deleteOrCancelIndex is 1 and
            // buttons is [key 1], so the pay slot gets key 1 and the delete slot gets key 5, whose
            // click opens the cancel dialog; with no group key, or with two, the first button goes
            // to pay and the second to cancel, whatever their keys.
            if (deleteOrCancelIndex >=0 && buttons.size() == 1) {
                // 删除
                tvDeleteOrder.setText(buttonList.get(deleteOrCancelIndex).getName());
                deleteButtonKey = buttonList.get(deleteOrCancelIndex).getKey();
                // 立即支付
                tvPayImmediately.setText(buttons.get(0).getName());
                payButtonKey = buttons.get(0).getKey();

                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
            } else {
                // 立即支付
                tvPayImmediately.setText(buttonList.get(0).getName());
                // 取消订单
                tvCancelOrder.setText(buttonList.get(1).getName());
                payButtonKey = buttonList.get(0).getKey();
                cancelButtonKey = buttonList.get(1).getKey();

                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvDeleteOrder.setVisibility(View.GONE);
            }
        } else if (buttonList.size() == 3) {
            // With exactly one group key, that button fills the delete slot and the other two fill
            // pay and cancel in list order; otherwise positions 0, 1 and 2 map to pay, cancel and
            // delete. Lists longer than three change nothing, so the slots keep their earlier
            // text, keys and visibility.
            if (deleteOrCancelIndex >= 0 && buttons.size() == 2) {
                // 删除
                tvDeleteOrder.setText(buttonList.get(deleteOrCancelIndex).getName());
                // 立即支付
                tvPayImmediately.setText(buttons.get(0).getName());
                // 取消订单
                tvCancelOrder.setText(buttons.get(1).getName());

                deleteButtonKey = buttonList.get(deleteOrCancelIndex).getKey();
                payButtonKey = buttons.get(0).getKey();
                cancelButtonKey = buttons.get(1).getKey();

                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
            } else {
                // 删除
                tvDeleteOrder.setText(buttonList.get(2).getName());
                // 立即支付
                tvPayImmediately.setText(buttonList.get(0).getName());
                // 取消订单
                tvCancelOrder.setText(buttonList.get(1).getName());

                deleteButtonKey = buttonList.get(2).getKey();
                payButtonKey = buttonList.get(0).getKey();
                cancelButtonKey = buttonList.get(1).getKey();

                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 删除订单
     * @param view
     */
    @OnClick(R.id.tv_delete_order)
    public void deleteOrder(View view) {
        // When AppUtils.isRapidRepeat reports a repeat, the click is dropped; this check runs in
        // addition to the binder's debouncing.
        if (AppUtils.isRapidRepeat(0)) {
            return;
        }
        // Runs whatever key the delete slot holds, which can be cancel (5) or an after-sale key
        // (11 or 15), not only 14.
        handleButtonAction(deleteButtonKey);
    }

    @OnClick(R.id.tv_cancel_order)
    public void cancelOrder(View view) {
        if (AppUtils.isRapidRepeat(0)) {
            return;
        }
        // The cancel slot's key comes from setupBottomButtons; in the fallback branches it can be
        // any server key.
        handleButtonAction(cancelButtonKey);
    }

    /**
     * 立即支付
     * @param view
     */
    @OnClick(R.id.tv_pay_immediately)
    public void payImmediately(View view) {
        if (AppUtils.isRapidRepeat(0)) {
            return;
        }
        handleButtonAction(payButtonKey);
    }

    /**
     * 根据按钮类型作进一步处理
     * @param key
     */
    private void handleButtonAction(int key) {
        // Key 0, which means no slot was ever filled, and unknown keys reach default and do
        // nothing.
        switch (key) {
            // Key 1 hands the order to PayManager; a PAY_SUCCESS event, when one arrives, reloads
            // this screen through onEventBusData.
            case 1:
                // 立即支付
                PayManager.getInstance(this).startPay(3, orderId);
                break;
            case 2:
                // 查看物流
                EMLogisticsInfosActivity.startLogisticsInfos(activity, orderId);
                break;
            case 5: {
                // 取消订单
                final CancelOrderReasonDialog dialog = new CancelOrderReasonDialog(this, R.style.AlertDialogStyle);
                dialog.setReasonType(3);
                dialog.setSubmitListener(new CancelOrderReasonDialog.SubmitListener() {
                    @Override
                    public void onReasonSubmitted(String reason) {
                        // An empty reason keeps the dialog open and shows a toast; otherwise the
                        // dialog closes and a confirm dialog opens with key 5, the reason and
                        // orderId, and confirming reloads the detail.
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtils.showShort("请选择取消原因！");
                        } else {
                            dialog.dismiss();
                            OrderActions.showConfirmCancelDialog(GoodsOrderDetailActivity.this, "确认取消订单？", "真的要取消当前订单吗？", "关闭", "确定", 5, reason, orderId, new OrderActions.ConfirmListener() {
                                @Override
                                public void onConfirmed() {
                                    loadOrderDetail();
                                }
                            });
                        }
                    }
                });
                dialog.show();
                break;
            }
            case 10:
                // 联系我们
                presenter.callServicePhone(this);
                break;
            case 11:
                // Keys 11 and 15 open the same after-sale dialog, passing the key and the last
                // loaded response.
                presenter.showAfterSaleDialog(this, orderDetail, 3, 11);
                break;
            // The delete confirmation gets no listener, so this screen does not reload itself
            // after a delete started here.
            case 14:
                // 删除订单
                OrderActions.showConfirmCancelDialog(this, "确认删除订单？", "您确定要删除订单，删除了就没法恢复了哦！", "关闭", "确定", 14, "", orderId, null);
                break;
            case 15:
                presenter.showAfterSaleDialog(this, orderDetail, 3, 15);
                break;
            default:
                break;
        }
    }
    
    // TextView点击方法

    /**
     * 联系客服
     * @param view
     */
    @OnClick(R.id.tv_contact_customer_service)
    public void clickContactCustomerService(View view) {
        // Unlike the bottom-bar handlers, this one has no isRapidRepeat check.
        presenter.callServicePhone(this);
    }

    /**
     * 复制订单号
     * @param view
     */
    @OnClick(R.id.tv_copy_order_number)
    public void copyOrderNumber(View view) {
        // Copies the text shown in tvOrderNumber; the local name hides the orderId field.
        String orderId = tvOrderNumber.getText().toString().trim();
        // Below Honeycomb only the older text clipboard is available; from Honeycomb on, a
        // ClipData carries the number as both its label and its text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(orderId);
        } else {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(orderId, orderId);
            cmb.setPrimaryClip(clip);
        }

        ToastUtils.showShort("复制到剪切板");
    }

    /**
     * 点击查看退款失败原因
     * @param view
     */
    @OnClick(R.id.rl_reason_for_refund_failure)
    public void showReasonForRefundFailure(View view) {
        // The code makes this row visible only inside showOrderDetail's flow, which runs after
        // orderDetail is assigned.
        presenter.showDisplayTextDialog(this, orderDetail);
    }

    /**
     * 重新加载
     * @param view
     */
    @OnClick(R.id.public_fail_again)
    public void again(View view) {
        // Reloads both requests and shows the loading layout again; the retry control in the
        // failure layout calls it.
        loadOrderDetail();
    }

    private void showLoadingState() {
        layout_loading.setVisibility(View.VISIBLE);
        layout_fail.setVisibility(View.GONE);
        layout_empty.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    private void showContentState() {
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        layout_empty.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the failure layout, whose retry control calls again; onOrderDetailFailed invokes it.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);
        layout_empty.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty layout; onOrderDetailEmpty invokes it.
     */
    @Override
    protected void initListener() {
        super.initListener();
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        layout_empty.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only request code 222 with RESULT_OK reloads; other codes and cancelled results are
        // ignored here.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
    }

    @Override
    public void onEventBusData(MEventBusEntity data) {
        super.onEventBusData(data);
        // PAY_SUCCESS and REFRESH_ORDER_DETAIL both reload; other event types only reach super.
        switch (data.getEventBusType()) {
            case PAY_SUCCESS:
            case REFRESH_ORDER_DETAIL:
                loadOrderDetail();
                break;
        }
    }

    /**
     * The extra keys must match those read in readIntentExtras.
     */
    public static void start(Context context, String orderId, String productCode) {
        Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("productCode", productCode);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running timer so no tick writes to views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onOrderDetailLoaded(ResponseOrderDetail orderData) {
        // Switches to the content layout before filling it.
        showContentState();

        // Kept for the after-sale and display-text dialogs opened later.
        orderDetail = orderData;

        // Contact name and phone are joined with two spaces; a null part shows as empty text.
        tvUserInfo.setText(TextFormatUtils.emptyIfNull(orderData.getData().getReceiverAddress().getContactName()) + "  "
                + TextFormatUtils.emptyIfNull(orderData.getData().getReceiverAddress().getContactPhone()));
        tvAddress.setText(TextFormatUtils.emptyIfNull(orderData.getData().getReceiverAddress().getAddressDetail()));
        tvNote.setText(TextFormatUtils.emptyIfNull(orderData.getData().getOrderInfo().getRemark()));
        tvOrderNumber.setText(TextFormatUtils.emptyIfNull(orderData.getData().getOrderInfo().getOrderNum()));
        // The copy control is hidden when there is no order number to copy.
        if (TextUtils.isEmpty(orderData.getData().getOrderInfo().getOrderNum())) {
            tvCopyOrderNumber.setVisibility(View.GONE);
        } else {
            tvCopyOrderNumber.setVisibility(View.VISIBLE);
        }
        tvOrderTime.setText(TextFormatUtils.emptyIfNull(orderData.getData().getOrderInfo().getCreatTime()));
        tvPayMethod.setText("在线支付");

        // A non-zero total, or missing pay info, shows the order total; a total of 0.0 with pay
        // info showing unpaid 25.5 displays "¥25.5".
        if (orderData.getData().getOrderInfo().getTotalPay().doubleValue() != 0.0
                || orderData.getData().getPayInfo() == null) {
            tvTotalPay.setText("¥" + orderData.getData().getOrderInfo().getTotalPay());
        } else {
            tvTotalPay.setText("¥" + orderData.getData().getPayInfo().getUnpaid());
        }

        // These three run in this order, and showOrderDetail's early return for missing pay info
        // does not stop items and buttons from filling.
        showOrderDetail(orderData);
        showOrderItems(orderData.getData().getItemVo());
        showBottomButtons(orderData);
    }

    @Override
    public void onOrderDetailEmpty() {
        initListener();
    }

    @Override
    public void onOrderDetailFailed(Throwable e) {
        LogUtil.e("error..." + e.toString());
        initEvent();
    }

    @Override
    public void onLogisticsLoaded(ResponseLogisticsData data) {
        // A null response or a code other than "0" hides the logistics block.
        if (data == null) {
            mRlLogisticContainer.setVisibility(View.GONE);
            return;
        }
        if (!"0".equals(data.getCode())) {
            mRlLogisticContainer.setVisibility(View.GONE);
            return;
        }

        List<MLogistics> arrayList = data.getData();
        // An empty list, or a first entry without daily info, returns without changing visibility,
        // so the block keeps its earlier state.
        if (CollectionUtils.isEmpty(arrayList)) {
            return;
        }
        MLogistics mLogistics = arrayList.get(0);
        if (mLogistics == null || mLogistics.getLogiticsInfo() == null || mLogistics.getLogiticsInfo().isEmpty()
                || mLogistics.getLogiticsInfo().get(0) == null) {
            return;
        }
        // Only the first daily entry of the first logistics record is shown.
        MLogisticsDailyInfo dailyInfo = mLogistics.getLogiticsInfo().get(0);
        // The holder is built on the container, then gets the entry, orderId as its logistics
        // number, and the activity as context.
        OrderDetailLogisticHolder orderDetailLogisticHolder = new OrderDetailLogisticHolder(mRlLogisticContainer);
        orderDetailLogisticHolder.bindData(dailyInfo);
        orderDetailLogisticHolder.setLogisticsNo(orderId);
        orderDetailLogisticHolder.setContext(activity);
        mRlLogisticContainer.setVisibility(View.VISIBLE);
        // Earlier holder views are removed before adding the new one, so reloads do not stack
        // entries.
        if (mRlLogisticContainer.getChildCount() != 0) {
            mRlLogisticContainer.removeAllViews();
        }

        mRlLogisticContainer.addView(orderDetailLogisticHolder.getItemView());
    }
}
