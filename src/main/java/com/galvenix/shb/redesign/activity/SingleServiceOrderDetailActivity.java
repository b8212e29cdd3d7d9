/*
 * Shows one single-service order: it reads the order id from its Intent, asks OrderActions to
 * fetch the detail, and renders whatever that presenter delivers through the OrderDetailListener
 * callbacks. A loaded response fills the address and order header, a name/value service list, the
 * payment section with an optional countdown counted in minutes, the item list, and up to three
 * bottom buttons whose server keys are saved in fields. Taps on those buttons send the saved key
 * through handleButtonAction to payment, logistics, cancel, delete, evaluation, phone or
 * after-sale flows. Loading, content, failure and empty layouts are toggled so that one shows at a
 * time. Retries, event-bus events, a confirmed cancel and an activity result all reload through
 * loadOrderDetail.
 */
package com.galvenix.shb.redesign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.redesign.adapter.OrderDetailPaidInfoAdapter;
import com.galvenix.shb.redesign.adapter.SingleOrderDetailAdapter;
import com.galvenix.shb.redesign.adapter.SingleServiceAdapter;
import com.galvenix.shb.redesign.base.PayManager;
import com.galvenix.shb.redesign.base.activities.EMLogisticsInfosActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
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
 * This class is responsible only for:
 * 1. Initialising views and adapters
 * 2. Delegating data loading to OrderActions (OrderDetailListener)
 * 3. Rendering data into the UI
 * 4. Routing user clicks to appropriate handlers
 * 5. Starting sub-activities (Evaluation, ServiceDetail, Logistics)
 * 6. Countdown timer management (UI concern)
 * 7. Adapter setup and click listeners
 */
public class SingleServiceOrderDetailActivity extends BaseActivity implements OrderActions.OrderDetailListener {

    /**
     * ButterKnife.bind in onCreate fills these fields through the generated binder. Each one is
     * null before that call and after unbind, and they are package-private so the binder can
     * assign them.
     */
    @Bind(R.id.rl_toolbar)              RelativeLayout rlToolbar;
    @Bind(R.id.title)                   TitleViewSimple title;
    @Bind(R.id.title_view)              View titleView;
    @Bind(R.id.recyclerView)            RecyclerView recyclerView;
    @Bind(R.id.rvServiceList)           RecyclerView rvServiceList;
    @Bind(R.id.scrollView)              ScrollView scrollView;
    @Bind(R.id.layout_fail)             RelativeLayout layout_fail;
    @Bind(R.id.layout_loading)          RelativeLayout layout_loading;
    @Bind(R.id.layout_empty)            RelativeLayout layout_empty;
    @Bind(R.id.tv_user_info)            TextView tvUserInfo;
    @Bind(R.id.tv_address)              TextView tvAddress;
    @Bind(R.id.tv_order_number)         TextView tvOrderNumber;
    @Bind(R.id.tv_order_time)           TextView tvOrderTime;
    @Bind(R.id.tv_pay_method)           TextView tvPayMethod;
    @Bind(R.id.rl_pay_method)           RelativeLayout rlPayMethod;
    @Bind(R.id.tv_delivery_method)      TextView tvDeliveryMethod;
    @Bind(R.id.tv_delete_order)         TextView tvDeleteOrder;
    @Bind(R.id.tv_cancel_order)         TextView tvCancelOrder;
    @Bind(R.id.tv_pay_immediately)      TextView tvPayImmediately;
    @Bind(R.id.rl_bottom_bts)           RelativeLayout rlBottomBts;
    @Bind(R.id.tv_order_status)         TextView tvOrderStatus;
    @Bind(R.id.tv_pay_success_hint)     TextView tvPaySuccessHint;
    @Bind(R.id.ll_time_left)            LinearLayout llTimeLeft;
    @Bind(R.id.tv_time_left)            TextView tvTimeLeft;
    @Bind(R.id.ll_need_to_pay)          LinearLayout llNeedToPay;
    @Bind(R.id.tv_need_pay)             TextView tvNeedPay;
    @Bind(R.id.tv_total_pay_name)       TextView tvTotalPayName;
    @Bind(R.id.tv_total_pay)            TextView tvTotalPay;
    @Bind(R.id.recyclerViewPaidInfo)    RecyclerView recyclerViewPaidInfo;
    @Bind(R.id.paid_info_line)          View paidInfoLine;
    @Bind(R.id.tv_paid)                 TextView tvActualPayment;
    @Bind(R.id.tv_pay_title)            TextView tvPayTitle;
    @Bind(R.id.rl_actual_payment)       RelativeLayout rlActualPayment;
    @Bind(R.id.tv_freight)              TextView tvFreight;
    @Bind(R.id.rl_freight)              RelativeLayout rlFreight;
    @Bind(R.id.rl_goods_total)          RelativeLayout rlGoodsTotal;
    @Bind(R.id.rl_delivery_method)      RelativeLayout rlDeliveryMethod;
    @Bind(R.id.rl_reason_for_refund_failure)    RelativeLayout rlRefundFailureReason;
    @Bind(R.id.tv_reason_for_refund_failure)    TextView tvRefundFailureReason;

    /**
     * This is the backing list for itemAdapter. It is cleared and refilled in place, never
     * replaced, and notifyDataSetChanged makes the change visible. Click handlers read it by
     * position and read its first entry.
     */
    private SingleOrderDetailAdapter itemAdapter;
    private List<MOrderDetailItem> itemList;

    private OrderDetailPaidInfoAdapter paidInfoAdapter;
    /**
     * Backing list for paidInfoAdapter. It is refilled in place by fillPayInfo.
     */
    private List<MOrderPayInfoInnerData> paidInfoList;

    private SingleServiceAdapter serviceAdapter;
    /**
     * Backing list for serviceAdapter. fillServiceInfo rebuilds it on every load.
     */
    private List<NameValueBean> serviceList;

    /**
     * Holds the last successful response for the evaluation, after-sale and refund-reason
     * handlers. It is null until the first onOrderDetailLoaded.
     */
    private ResponseOrderDetail orderDetail;

    /**
     * Read once from the launching Intent and reused for every reload and order action. It is null
     * if the extra is missing.
     */
    private String orderId;

    // Keys of the actions behind the bottom buttons
    private int deleteButtonKey;
    /**
     * All three keys default to 0, which no case in handleButtonAction handles, so a tap before
     * any buttons are rendered does nothing. Each key keeps its last value when a later render
     * hides its slot.
     */
    private int cancelButtonKey;
    private int payButtonKey;

    /** Countdown timer for pending payment orders. */
    private CountDownTimer countDownTimer;

    /** Business logic presenter. */
    private OrderActions presenter = new OrderActions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order_detail);

        // Binding must come before every helper below, because each of them touches bound views.
        ButterKnife.bind(this);

        readOrderIdFromIntent();
        initTitleBar();
        // This registers the activity as the presenter's listener before loadOrderDetail sends the
        // request, so the response callbacks have a receiver.
        initRecyclerViews();
        loadOrderDetail();
        // The item click listener reads itemList only at tap time, so attaching it after the
        // request has started is fine.
        setItemClickListener();
    }

    // -------------------------------------------------------------------------
    // Initialisation
    // -------------------------------------------------------------------------

    private void readOrderIdFromIntent() {
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // every request and action.
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initTitleBar() {
        rlToolbar.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        title.setType(0);
        title.setTitleAndBackground("订单详情", R.color.white, R.mipmap.back_white);
        // Only the left action does anything here: it finishes the screen. The right action is
        // left empty.
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    private void initRecyclerViews() {
        // The delivery-method row is hidden here, and nothing else in this class makes it visible
        // again.
        rlDeliveryMethod.setVisibility(View.GONE);

        itemList = new ArrayList<>();
        paidInfoList = new ArrayList<>();
        serviceList = new ArrayList<>();

        // Main item list
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
        // Scrolling is turned off on each nested list's layout manager, so the page scrolls as a
        // whole inside scrollView.
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new SingleOrderDetailAdapter(R.layout.item_service_order_detail, itemList);
        recyclerView.setAdapter(itemAdapter);
        // Adds an 8dp white divider between order items. dpToPx converts the size for the screen
        // density.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                DensityUtils.dpToPx(this, 8), getResources().getColor(R.color.white)));

        // Payment sub-lines
        paidInfoAdapter = new OrderDetailPaidInfoAdapter(R.layout.item_order_detail_paid_info, paidInfoList);
        NoScrollLinearLayoutManager paidInfoLayoutManager = new NoScrollLinearLayoutManager(this);
        paidInfoLayoutManager.setScrollEnabled(false);
        recyclerViewPaidInfo.setLayoutManager(paidInfoLayoutManager);
        recyclerViewPaidInfo.setAdapter(paidInfoAdapter);

        // Service item list (service time, quantity, remark)
        serviceAdapter = new SingleServiceAdapter(R.layout.item_order_detail_paid_info, serviceList);
        NoScrollLinearLayoutManager serviceLayoutManager = new NoScrollLinearLayoutManager(this);
        serviceLayoutManager.setScrollEnabled(false);
        rvServiceList.setLayoutManager(serviceLayoutManager);
        rvServiceList.setAdapter(serviceAdapter);

        // Register this activity as the presenter's listener
        presenter.setContext(this);
        presenter.setOnGetOrderDetailListener(this);
    }

    /**
     * Triggers an API call to load the single-service order detail and
     * shows the loading state immediately.
     */
    private void loadOrderDetail() {
        // This is shared by onCreate, the retry view, event-bus refreshes, onActivityResult and a
        // confirmed cancel. Each call hides the current content until one of the listener
        // callbacks switches the state again.
        presenter.requestOrderDetail(orderId);
        showLoadingState();
    }

    // -------------------------------------------------------------------------
    // Adapter click listeners
    // -------------------------------------------------------------------------

    private void setItemClickListener() {
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item's service page with its category, product and city codes
                // and the fixed value 1. position indexes itemList, which holds the same data as
                // the adapter.
                ServiceDetailActivity.start(activity,
                        itemList.get(position).getCategoryCode(),
                        1,
                        itemList.get(position).getProductCode(),
                        itemList.get(position).getCityCode());
            }
        });
    }

    // -------------------------------------------------------------------------
    // Data rendering — response mapping (UI layer)
    // -------------------------------------------------------------------------

    /**
     * Populates the service info section (service time, quantity, user notes)
     * into the vertical sub-list.
     */
    private void fillServiceInfo(ResponseOrderDetail resp) {
        // Rebuilt from scratch on each load so rows from the previous response do not pile up. The
        // rows are ordered as service time, then an optional quantity, then the remark.
        serviceList.clear();
        NameValueBean nameValueBean = new NameValueBean();
        nameValueBean.setName("服务时间");
        nameValueBean.setValue(resp.getData().getOrderInfo().getServiceHours());
        serviceList.add(nameValueBean);

        // Only the first item is read, so the response must carry at least one item, or get(0)
        // throws. The quantity row appears only when that item has a quantity title.
        if (!TextUtils.isEmpty(resp.getData().getItemVo().getItems().get(0).getQuantityTitle())) {
            NameValueBean quantityBean = new NameValueBean();
            quantityBean.setName(resp.getData().getItemVo().getItems().get(0).getQuantityTitle());
            // The value is the item's count text, run through zeroIfEmpty, followed directly by
            // its unit name with no separator.
            quantityBean.setValue(TextFormatUtils.zeroIfEmpty(resp.getData().getItemVo().getItems().get(0).getHomeForests())
                    + resp.getData().getItemVo().getItems().get(0).getDictName());
            serviceList.add(quantityBean);
        }

        NameValueBean remarkBean = new NameValueBean();
        remarkBean.setName("需求备注");
        remarkBean.setValue(resp.getData().getOrderInfo().getRemark());
        serviceList.add(remarkBean);
        serviceAdapter.notifyDataSetChanged();
    }

    private void bindPayInfo(ResponseOrderDetail resp) {
        // The hint and countdown rows are settled first. Then every row in the payment section
        // starts hidden, so each response decides visibility from a known state.
        updatePaySuccessHint(resp);
        paidInfoLine.setVisibility(View.GONE);
        recyclerViewPaidInfo.setVisibility(View.VISIBLE);
        rlActualPayment.setVisibility(View.GONE);
        rlPayMethod.setVisibility(View.GONE);
        rlFreight.setVisibility(View.GONE);

        MOrderDetailPayInfo payInfo = resp.getData().getPayInfo();
        // Without pay info the section stays hidden, and the status label, amount due and
        // countdown are left untouched.
        if (payInfo == null) return;

        // unpaid must be non-null here. Zero keeps the actual-payment row hidden. A positive
        // amount shows the row with the server's pay title and the formatted amount. A negative
        // amount passes neither test, so the row stays hidden.
        if (payInfo.getUnpaid().doubleValue() == 0.0) {
            paidInfoLine.setVisibility(View.GONE);
            rlActualPayment.setVisibility(View.GONE);
        } else if (payInfo.getUnpaid().doubleValue() > 0.0) {
            paidInfoLine.setVisibility(View.VISIBLE);
            rlActualPayment.setVisibility(View.VISIBLE);
            tvPayTitle.setText(resp.getData().getOrderInfo().getPayWrite());
            tvActualPayment.setText("¥" + TextFormatUtils.formatMoney(payInfo.getUnpaid()));
        }

        String leftTime = resp.getData().getOrderInfo().getOrderCountDown();
        // updatePaySuccessHint parses the same string, and Integer.parseInt throws
        // NumberFormatException on non-numeric text. Only a positive count starts the timer, so
        // zero or a missing value leaves tvTimeLeft as it was.
        if (!TextUtils.isEmpty(leftTime) && Integer.parseInt(leftTime) > 0) {
            startCountDown(resp);
        }

        applyStatusColor(resp.getData().getOrderInfo().getOrderStatusColor());
        tvNeedPay.setText("¥" + payInfo.getUnpaid());
        tvOrderStatus.setText(TextFormatUtils.emptyIfNull(resp.getData().getOrderInfo().getOrderStatusName()));
    }

    private void fillPayInfo(MOrderDetailPayInfo payInfo) {
        // This runs after bindPayInfo in onOrderDetailLoaded, so the rlPayMethod hiding here is
        // the final state.
        if (payInfo == null) return;

        tvTotalPayName.setText(payInfo.getTotalPayName());
        tvTotalPay.setText("¥" + payInfo.getTotalPay());

        rlPayMethod.setVisibility(View.GONE);

        // An empty or missing paid-info list keeps the rows from the last response that had any.
        if (payInfo.getPaidInfo() != null && payInfo.getPaidInfo().size() > 0) {
            paidInfoList.clear();
            paidInfoList.addAll(payInfo.getPaidInfo());
            paidInfoAdapter.notifyDataSetChanged();
        }
    }

    private void applyStatusColor(String colorHex) {
        String colorCode = colorHex;
        // With no color from the server, the label text is set to white and a fixed fallback code
        // is used. With a color, the text color is left as it was and only the background changes.
        if (TextUtils.isEmpty(colorHex)) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.white));
            colorCode = "FF5454";
        }
        // The fallback code has no leading '#'. createRoundedBackground receives whichever form
        // arrives.
        tvOrderStatus.setBackgroundDrawable(presenter.createRoundedBackground(this, colorCode));
    }

    private void updatePaySuccessHint(ResponseOrderDetail resp) {
        String countdown = resp.getData().getOrderInfo().getOrderCountDown();
        // A positive countdown means payment is still pending. In that case the time-left and
        // amount-due rows show, and both the hint and the refund-reason row hide.
        if (!TextUtils.isEmpty(countdown) && Integer.parseInt(countdown) > 0) {
            tvPaySuccessHint.setVisibility(View.GONE);
            llTimeLeft.setVisibility(View.VISIBLE);
            llNeedToPay.setVisibility(View.VISIBLE);
            rlRefundFailureReason.setVisibility(View.GONE);
        } else {
            tvPaySuccessHint.setVisibility(View.VISIBLE);
            tvPaySuccessHint.setText(TextFormatUtils.emptyIfNull(resp.getData().getOrderInfo().getDisplayText()));
            llTimeLeft.setVisibility(View.GONE);
            llNeedToPay.setVisibility(View.GONE);

            // Flag "1" asks for the clickable refund-reason row instead of the plain hint, but
            // only when there is display text. For example, flag "1" with empty text shows the
            // empty hint and hides the row. Any other flag, including null, shows the hint.
            if ("1".equals(resp.getData().getOrderInfo().getDisplayTextButton())) {
                rlRefundFailureReason.setVisibility(View.VISIBLE);
                tvPaySuccessHint.setVisibility(View.GONE);
                tvRefundFailureReason.setText(TextFormatUtils.emptyIfNull(resp.getData().getOrderInfo().getDisplayText()));
                if (TextUtils.isEmpty(resp.getData().getOrderInfo().getDisplayText())) {
                    tvPaySuccessHint.setVisibility(View.VISIBLE);
                    rlRefundFailureReason.setVisibility(View.GONE);
                }
            } else {
                tvPaySuccessHint.setVisibility(View.VISIBLE);
                rlRefundFailureReason.setVisibility(View.GONE);
            }
        }
    }

    private void startCountDown(ResponseOrderDetail resp) {
        if (resp.getData().getOrderInfo().getOrderCountDown() != null) {
            if (Integer.parseInt(resp.getData().getOrderInfo().getOrderCountDown()) > 0) {
                int countdown = Integer.parseInt(resp.getData().getOrderInfo().getOrderCountDown());
                // Any earlier timer is cancelled first, so after a reload two timers never write
                // tvTimeLeft at the same time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The count is in minutes. For example, "90" gives 5,400,000 ms with one tick each
                // second.
                countDownTimer = new CountDownTimer(countdown * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole minutes left are split into hours and a remainder. At 5,399,000
                        // ms, minute is 89, so the text reads 1 hour 29 minutes. Seconds are
                        // dropped, so the whole last minute shows 0 hours 0 minutes.
                        long minute = millisUntilFinished / 1000 / 60;
                        long hour = minute / 60;
                        long min = minute % 60;
                        tvTimeLeft.setText(hour + "小时" + min + "分钟");
                    }

                    // Nothing happens at zero. The text from the last tick stays, and no reload is
                    // triggered.
                    @Override
                    public void onFinish() {
                    }
                };
                countDownTimer.start();
            } else {
                tvTimeLeft.setText("0小时0分钟");
                tvPaySuccessHint.setVisibility(View.GONE);
                llTimeLeft.setVisibility(View.VISIBLE);
                llNeedToPay.setVisibility(View.VISIBLE);
            }
        } else {
            // A null count shows the plain hint and hides the timer and amount-due rows.
            tvPaySuccessHint.setVisibility(View.VISIBLE);
            llTimeLeft.setVisibility(View.GONE);
            llNeedToPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventBusData(MEventBusEntity entity) {
        // Pay-success and refresh events both reload the detail. Every other event type is ignored
        // here after the base class has handled it.
        super.onEventBusData(entity);
        switch (entity.getEventBusType()) {
            case PAY_SUCCESS:
            case REFRESH_ORDER_DETAIL:
                loadOrderDetail();
                break;
        }
    }

    private void fillOrderItems(MOrderItemVo itemVo) {
        // An empty or missing item list leaves the previous items in place instead of clearing
        // them.
        if (itemVo != null && itemVo.getItems() != null && itemVo.getItems().size() > 0) {
            itemList.clear();
            itemList.addAll(itemVo.getItems());
            itemAdapter.notifyDataSetChanged();
        }
    }

    private void bindBottomButtons(ResponseOrderDetail resp) {
        // The button bar hides when the server sends no buttons. Otherwise setupBottomButtons
        // assigns the buttons to the three slots.
        if (resp.getData().getButtons() != null && resp.getData().getButtons().size() > 0) {
            rlBottomBts.setVisibility(View.VISIBLE);
            setupBottomButtons(resp.getData().getButtons());
        } else {
            rlBottomBts.setVisibility(View.GONE);
        }
    }

    private void setupBottomButtons(List<MOrderDetailButton> buttons) {
        // Keys 14, 5, 11 and 15 are treated as the left (delete) slot. All other buttons keep
        // their order in sortedButtons for the pay and cancel slots.
        List<MOrderDetailButton> sortedButtons = new ArrayList<>();
        int deleteButtonIndex = -1;

        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getKey() == 14
                    || buttons.get(i).getKey() == 5
                    || buttons.get(i).getKey() == 11
                    || buttons.get(i).getKey() == 15) {
                // Only the last left-slot key found is kept. The two- and three-button branches
                // read the other buttons from sortedButtons by position, so they do so only when
                // the list has exactly one left-slot key.
                deleteButtonIndex = buttons.indexOf(buttons.get(i));
            } else {
                sortedButtons.add(buttons.get(i));
            }
        }

        // Only lists of one to three buttons are laid out. A longer list leaves the bar visible
        // with the texts, visibility and keys from the previous render.
        if (buttons.size() == 1) {
            // A single button goes to the delete slot if its key is a left-slot key, and to the
            // pay slot otherwise.
            if (deleteButtonIndex >= 0) {
                tvDeleteOrder.setText(buttons.get(0).getName());
                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvPayImmediately.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                deleteButtonKey = buttons.get(0).getKey();
            } else {
                payButtonKey = buttons.get(0).getKey();
                tvPayImmediately.setText(buttons.get(0).getName());
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.GONE);
            }
        } else if (buttons.size() == 2) {
            // For example, keys [1, 14] give deleteButtonIndex 1 and sortedButtons [1], so 14
            // takes the delete slot and 1 takes pay. Keys [1, 2] have no left-slot key and go by
            // position: 1 to pay, 2 to cancel. Keys [5, 14] fail the size check and also go by
            // position.
            if (deleteButtonIndex >= 0 && sortedButtons.size() == buttons.size() - 1) {
                tvDeleteOrder.setText(buttons.get(deleteButtonIndex).getName());
                deleteButtonKey = buttons.get(deleteButtonIndex).getKey();
                tvPayImmediately.setText(sortedButtons.get(0).getName());
                payButtonKey = sortedButtons.get(0).getKey();
                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
            } else {
                tvPayImmediately.setText(buttons.get(0).getName());
                tvCancelOrder.setText(buttons.get(1).getName());
                payButtonKey = buttons.get(0).getKey();
                cancelButtonKey = buttons.get(1).getKey();
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvDeleteOrder.setVisibility(View.GONE);
            }
        } else if (buttons.size() == 3) {
            // For example, keys [14, 1, 2] give deleteButtonIndex 0 and sortedButtons [1, 2], so
            // 14 is delete, 1 is pay and 2 is cancel. Without exactly one left-slot key, slots are
            // filled by position: the third button is delete, the first is pay and the second is
            // cancel.
            if (deleteButtonIndex >= 0 && sortedButtons.size() == buttons.size() - 1) {
                tvDeleteOrder.setText(buttons.get(deleteButtonIndex).getName());
                tvPayImmediately.setText(sortedButtons.get(0).getName());
                tvCancelOrder.setText(sortedButtons.get(1).getName());
                deleteButtonKey = buttons.get(deleteButtonIndex).getKey();
                payButtonKey = sortedButtons.get(0).getKey();
                cancelButtonKey = sortedButtons.get(1).getKey();
                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
            } else {
                tvDeleteOrder.setText(buttons.get(2).getName());
                tvPayImmediately.setText(buttons.get(0).getName());
                tvCancelOrder.setText(buttons.get(1).getName());
                deleteButtonKey = buttons.get(2).getKey();
                payButtonKey = buttons.get(0).getKey();
                cancelButtonKey = buttons.get(1).getKey();
                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvPayImmediately.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    // -------------------------------------------------------------------------
    // Click handlers — route to presenter
    // -------------------------------------------------------------------------

    @OnClick(R.id.tv_delete_order)
    public void deleteOrder(View view) {
        // isRapidRepeat(0) is checked on top of the binder's debouncing. When it reports a repeat,
        // the click is dropped.
        if (!AppUtils.isRapidRepeat(0)) {
            handleButtonAction(deleteButtonKey);
        }
    }

    @OnClick(R.id.tv_cancel_order)
    public void cancelOrder(View view) {
        // Same repeat guard as above. The key that runs is whatever setupBottomButtons stored for
        // the cancel slot.
        if (!AppUtils.isRapidRepeat(0)) {
            handleButtonAction(cancelButtonKey);
        }
    }

    @OnClick(R.id.tv_pay_immediately)
    public void payImmediately(View view) {
        // Same repeat guard. The key that runs is the one stored for the pay slot.
        if (!AppUtils.isRapidRepeat(0)) {
            handleButtonAction(payButtonKey);
        }
    }

    /**
     * Routes bottom-button key to the appropriate UI action.
     * Cancel (5) and Delete (14) use OrderActions static dialogs.
     * After-sale dialogs (11, 15) use presenter.
     */
    private void handleButtonAction(int key) {
        // Keys with no case here, including the default 0, do nothing.
        switch (key) {
            case 1: // Pay
                // Payment is handed to PayManager. This screen reloads only when a later
                // PAY_SUCCESS or refresh event reaches onEventBusData.
                PayManager.getInstance(this).startPay(1, orderId);
                break;

            case 2: // Logistics
                EMLogisticsInfosActivity.startLogisticsInfos(activity, orderId);
                break;

            case 5: { // Cancel
                CancelOrderReasonDialog dialog = new CancelOrderReasonDialog(this, R.style.push_animation_dialog_style);
                dialog.setReasonType(1);
                dialog.setSubmitListener(new CancelOrderReasonDialog.SubmitListener() {
                    @Override
                    public void onReasonSubmitted(String reason) {
                        // An empty reason shows a toast and leaves the reason dialog open so a
                        // reason can still be picked.
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtils.showShort("请选择取消原因！");
                            return;
                        }
                        dialog.dismiss();
                        // The confirm dialog opens only after a reason is accepted, and its
                        // confirmation reloads the detail to show the new status.
                        OrderActions.showConfirmCancelDialog(SingleServiceOrderDetailActivity.this,
                                "确认取消订单？", "真的要取消当前订单吗？",
                                "关闭", "确定", 5, reason, orderId,
                                new OrderActions.ConfirmListener() {
                                    @Override
                                    public void onConfirmed() {
                                        loadOrderDetail();
                                    }
                                });
                    }
                });
                dialog.show();
                break;
            }

            case 9: // Evaluation
                // This needs a loaded orderDetail with a numeric order status, because parseInt
                // throws otherwise. It also needs at least one item, because it reads the first
                // item's image and name.
                EvaluationOrderActivity.start(this, orderId,
                        orderDetail.getData().getOrderInfo().getOrderStatusName(),
                        Integer.parseInt(orderDetail.getData().getOrderInfo().getOrderStatus()),
                        0L,
                        orderDetail.getData().getOrderInfo().getCateType(),
                        1,
                        itemList.get(0).getProductImg(),
                        itemList.get(0).getProductName());
                break;

            case 10: // Phone
                presenter.callServicePhone(this);
                break;

            case 11: // After-sale
                // Both after-sale keys pass the loaded orderDetail, so they depend on an earlier
                // successful load. The last argument tells the presenter which key was pressed.
                presenter.showAfterSaleDialog(this, orderDetail, 1, 11);
                break;

            case 14: // Delete
                // Delete passes no confirm listener, so this screen does not reload itself
                // afterwards.
                OrderActions.showConfirmCancelDialog(this,
                        "确认删除订单？", "您确定要删除订单，删除了就没法恢复了哦！",
                        "关闭", "确定", 14, "", orderId, null);
                break;

            case 15: // After-sale
                presenter.showAfterSaleDialog(this, orderDetail, 1, 15);
                break;
        }
    }

    // -------------------------------------------------------------------------
    // Retry / refund reason
    // -------------------------------------------------------------------------

    @OnClick(R.id.public_fail_again)
    public void again(View view) {
        // Retry from the failure layout repeats the same request for the same orderId.
        loadOrderDetail();
    }

    @OnClick(R.id.rl_reason_for_refund_failure)
    public void showReasonForRefundFailure(View view) {
        // Uses the last loaded orderDetail.
        presenter.showDisplayTextDialog(this, orderDetail);
    }

    // -------------------------------------------------------------------------
    // UI state helpers
    // -------------------------------------------------------------------------

    private void showLoadingState() {
        // Each state helper leaves exactly one of four areas visible: loading, content, failure
        // (initEvent) or empty (initListener).
        layout_loading.setVisibility(View.VISIBLE);
        layout_fail.setVisibility(View.GONE);
        layout_empty.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    private void showContentState() {
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        layout_empty.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // super.initEvent runs first. After that, only the failure layout, which holds the retry
        // view, stays visible.
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);
        layout_empty.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // After the base class's initListener, only the empty layout stays visible.
        // onOrderDetailEmpty relies on this.
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        layout_empty.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    // -------------------------------------------------------------------------
    // Static start
    // -------------------------------------------------------------------------

    public static void start(Context context, String orderId) {
        // The id travels under the same "orderId" key that readOrderIdFromIntent reads.
        // FLAG_ACTIVITY_NEW_TASK is not added, so a non-Activity context cannot start this screen
        // this way.
        Intent intent = new Intent(context, SingleServiceOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222 together with RESULT_OK triggers a reload. Any other result is
        // passed to the base class only.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tvTimeLeft once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // -------------------------------------------------------------------------
    // OrderDetailListener implementation (API response callbacks)
    // -------------------------------------------------------------------------

    @Override
    public void onOrderDetailLoaded(ResponseOrderDetail resp) {
        // The response is stored before rendering so that the button handlers and the refund
        // dialog see it. data, its receiver address and its order info must all be non-null.
        orderDetail = resp;
        showContentState();
        tvUserInfo.setText(TextFormatUtils.emptyIfNull(resp.getData().getReceiverAddress().getContactName())
                + "  " + TextFormatUtils.emptyIfNull(resp.getData().getReceiverAddress().getContactPhone()));
        tvAddress.setText(TextFormatUtils.emptyIfNull(resp.getData().getReceiverAddress().getAddressDetail()));
        tvOrderNumber.setText(TextFormatUtils.emptyIfNull(resp.getData().getOrderInfo().getOrderNum()));
        tvPayMethod.setText("在线支付");
        tvOrderTime.setText(TextFormatUtils.emptyIfNull(resp.getData().getOrderInfo().getCreatTime()));
        // Order matters here. fillServiceInfo reads the first item straight from the response, and
        // bindPayInfo sets the hint and countdown rows. fillOrderItems refreshes itemList before
        // the buttons can be tapped. fillPayInfo runs last, so its rlPayMethod hiding is what
        // stays.
        fillServiceInfo(resp);
        bindPayInfo(resp);
        fillOrderItems(resp.getData().getItemVo());
        bindBottomButtons(resp);
        fillPayInfo(resp.getData().getPayInfo());
    }

    @Override
    public void onOrderDetailEmpty() {
        // An empty response switches the screen to the empty layout through initListener.
        initListener();
    }

    @Override
    public void onOrderDetailFailed(Throwable throwable) {
        // Logs the error and switches to the failure layout, whose retry view calls again.
        LogUtil.e("error..." + throwable.toString());
        initEvent();
    }

    @Override
    public void onLogisticsLoaded(ResponseLogisticsData resp) {
    }

}
