/*
 * Shows one service order and the actions the server allows on it. It requests the order detail,
 * fills a scrollable detail page and up to three bottom buttons, and for some orders switches
 * instead to a pageable list of recommended service persons. In that list the user can filter,
 * check people and submit them for interviews. onCreate binds views, builds adapters and
 * listeners, then calls loadOrderDetail; results come back through the OrderActions callbacks.
 * Those callbacks and the click handlers share orderDetail, pageNo, isPreferred, listState,
 * selectedFilterParams and the check flags held in recommendPersons. Handler messages, EventBus
 * events and activity results feed counts and reloads back into the same state.
 */
package com.galvenix.shb.redesign.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.activities.PersonDetailActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.redesign.adapter.AppointSuccessAdapter;
import com.galvenix.shb.redesign.adapter.OrderDetailPaymentRecordsAdapter;
import com.galvenix.shb.redesign.adapter.RecommendDialogListAdapter;
import com.galvenix.shb.redesign.adapter.RightDrawerAdapter;
import com.galvenix.shb.redesign.adapter.ServiceOrderDetailAdapter;
import com.galvenix.shb.redesign.base.activities.EMCommentOrderActivity;
import com.galvenix.shb.redesign.base.activities.EMLogisticsInfosActivity;
import com.galvenix.shb.redesign.base.activities.OrderDetailSalaryActivity;
import com.galvenix.shb.redesign.base.model.ResponseLogisticsData;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailButton;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailInfo;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailPayInfo;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderItemVo;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderItemVoData;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderPayInfoInnerData;
import com.galvenix.shb.redesign.base.model.orderDetail.ResponseOrderDetail;
import com.galvenix.shb.redesign.base.PayManager;
import com.galvenix.shb.redesign.bean.FilterConditionsBean;
import com.galvenix.shb.redesign.bean.ServicePersonBean;
import com.galvenix.shb.tools.ActivityHandler;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.tools.DensityUtils;
import com.galvenix.shb.tools.FilterConditionsFactory;
import com.galvenix.shb.tools.NoScrollLinearLayoutManager;
import com.galvenix.shb.tools.OrderActions;
import com.galvenix.shb.tools.TextFormatUtils;
import com.galvenix.shb.view.CancelOrderReasonDialog;
import com.galvenix.shb.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Implements five listener interfaces. The drawer adapter reports filter picks and the dialog
 * adapter reports removals. orderActionController calls the other three with request results.
 */
public class OrderDetailActivity extends BaseActivity implements RecommendDialogListAdapter.OnDeleteListener,
        RightDrawerAdapter.OnParamSelectListener, OrderActions.BindServicePersonsListener, OrderActions.OrderDetailListener,
        OrderActions.RecommendListListener {
    @Bind(R.id.title)
    TitleViewSimple title;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * tvUserInfoAddress and the text fields that follow it belong to the detail page.
     * initRecommendList keeps a second set from the recommend list header, and both sets are
     * filled from the same response.
     */
    @Bind(R.id.tv_address)
    TextView tvUserInfoAddress;
    @Bind(R.id.tv_user_info)
    TextView tvUserInfo;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_service_type_text)
    TextView tvServiceTypeText;
    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.tv_demand_note_content)
    TextView tvDemandNoteContent;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_responsible_housekeeper)
    TextView tvResponsibleHousekeeper;
    @Bind(R.id.tv_housekeeper_phone)
    TextView tvHousekeeperPhone;
    @Bind(R.id.line_pay_method)
    View linePayMethod;
    @Bind(R.id.rl_pay_method)
    RelativeLayout rlPayMethod;
    @Bind(R.id.tv_pay_method)
    TextView tvPayMethod;
    @Bind(R.id.servicePersonList)
    RecyclerView servicePersonList;
    @Bind(R.id.tv_cancel)
    TextView tvBottomLeftBt;
    @Bind(R.id.tv_evaluate)
    TextView tvBottomRightBt;
    @Bind(R.id.tv_delete_order)
    TextView tvDeleteOrderBt;
    @Bind(R.id.ll_bt)
    LinearLayout llRecommendBt;
    @Bind(R.id.make_appointment_interview)
    TextView tvMakeAppointInterview;
    @Bind(R.id.img_select_icon)
    ImageView imgSelectIcon;
    @Bind(R.id.tv_select_num)
    TextView tvSelectNum;
    @Bind(R.id.dl_personnel_drawer)
    DrawerLayout dlPersonelDrawer;
    @Bind(R.id.rlv_personnel_screen_right)
    RecyclerView rlvRightDrawer;
    @Bind(R.id.swipe_target)
    RecyclerView recommendRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.sv_order_detail)
    ScrollView svOrderDetail;
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.layout_loading)
    RelativeLayout layout_loading;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    @Bind(R.id.rl_bottom_bts)
    RelativeLayout rlBottomBts;
    @Bind(R.id.tv_pay_success_hint)
    TextView tvPaySuccessHint;
    /**
     * These three are found in the recommend header rather than bound, because the activity layout
     * uses the same ids for llTimeLeft, llNeedToPay and tvPaySuccessHint.
     */
    private TextView headerPaySuccessHint;
    private LinearLayout headerTimeLeftLayout;
    private LinearLayout headerNeedToPayLayout;
    @Bind(R.id.ll_time_left)
    LinearLayout llTimeLeft;
    @Bind(R.id.ll_need_to_pay)
    LinearLayout llNeedToPay;
    @Bind(R.id.payment_detail_info)
    LinearLayout paymentDetailInfo;
    @Bind(R.id.tv_order_amount_name)
    TextView tvOrderAmountName;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_order_paid_amount_name)
    TextView tvOrderPaidAmountName;
    @Bind(R.id.img_payment_detail)
    ImageView imgPaymentDetail;
    @Bind(R.id.tv_order_paid_amount)
    TextView tvOrderPaidAmount;
    @Bind(R.id.tv_order_pending_payment_name)
    TextView tvOrderPendingPaymentName;
    @Bind(R.id.tv_order_pending_payment)
    TextView tvOrderPendingPayment;
    @Bind(R.id.rl_reason_for_refund_failure)
    RelativeLayout rlRefundFailureReason;
    @Bind(R.id.tv_reason_for_refund_failure)
    TextView tvRefundFailureReason;

    /**
     * Backing list of recommendAdapter, passed by reference. Every change to it must be followed
     * by notifyDataSetChanged, and its items' check flags are the record of which persons are
     * selected.
     */
    private List<ServicePersonBean.ServicePropleBean> recommendPersons;
    /**
     * Rebuilt from the check flags of recommendPersons by syncSelectedPersons. The dialog adapter
     * holds this same list.
     */
    private List<ServicePersonBean.ServicePropleBean> selectedPersons;

    /**
     * Replaced with a fresh list on each loadOrderDetail. resetCartClick hands it back to the
     * drawer adapter.
     */
    private List<FilterConditionsBean> filterConditions;
    private TextView filterButton;
    /**
     * A new dialog is created on each showSelectedPersonsDialog. The handler checks isShowing
     * before writing to its count label.
     */
    private Dialog serviceListDialog;
    private TextView dialogSelectNumText;
    /**
     * The last recommend response with code "0". It is passed back into every later recommend
     * request and stays null until one arrives.
     */
    private ServicePersonBean servicePersonBean;
    private RightDrawerAdapter rightDrawerAdapter;
    private RecommendDialogListAdapter recommendDialogAdapter;
    private AppointSuccessAdapter recommendAdapter;
    private OrderDetailPaymentRecordsAdapter paymentRecordsAdapter;
    private ServiceOrderDetailAdapter serviceDetailAdapter;
    private List<MOrderPayInfoInnerData> paymentRecords;
    private List<MOrderItemVoData> interviewList;
    private TextView headerOrderStatusText;
    private TextView addressText;
    private TextView userInfoText;
    private TextView serviceTypeText;
    private TextView serviceTimeText;
    private TextView demandNoteText;
    private TextView matchingQuantityText;
    private TextView headerOrderNumber;
    private TextView headerOrderTime;
    private TextView headerResponsibleHousekeeper;
    private TextView headerHousekeeperPhone;
    private LinearLayout recommendListNullLayout;
    private RelativeLayout recommendListLayout;
    private TextView recommendListNullText;
    private String orderId;
    /**
     * Taken from the recommend response and passed on to PersonDetailActivity. It is null until a
     * successful response has been parsed.
     */
    private String productCode;

    //当前订单详情数据
    private ResponseOrderDetail orderDetail;
    /*当前页*/
    private int pageNo = 1;
    /**
     * Only the value "orderList" makes back simply finish. Any other value, null included, also
     * asks MainActivity to select tab 2.
     */
    private String fromSource;
    /*用于标记推荐列表页面的状态，0代表有数据，1代表未匹配到空闲的服务人员，2代表筛选后没有合适的服务人员*/
    private int listState;
    /**
     * true when the server's buttons switched the page into recommend mode, and false after the
     * user confirms a filter. On an empty first page, true gives listState 1 and false gives 2.
     */
    private boolean isPreferred;
    /**
     * Button keys from the server held in the three bottom slots. handleButtonAction dispatches on
     * them. The default 0 matches no case, so a slot never set does nothing.
     */
    private int bottomLeftAction;
    private int bottomRightAction;
    private int deleteAction;
    @Bind(R.id.rl_useable_container)
    RelativeLayout mRlUseableContainer;
    @Bind(R.id.tv_useable_money)
    TextView mTvUseableMoney;
    @Bind(R.id.tv_useable_money_num)
    TextView mTvUseableMoneyNum;
    /*已选服务人员数量*/
    private int selectedCount;
    /**
     * Filter key/value picks. The same map instance is given to RightDrawerAdapter and sent with
     * every recommend request, so it is cleared in place rather than replaced.
     */
    private HashMap<String, String> selectedFilterParams = new HashMap<>();
    private OrderActions orderActionController = new OrderActions();

    @SuppressLint("HandlerLeak")
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The count is placed between the fixed prefix and suffix of the label, e.g. 3
                    // gives "已选3人".
                    tvSelectNum.setText("已选" + msg.obj + "人");
                    updateConfirmButton((Integer)msg.obj);
                    break;
                case 2:
                    selectedCount = (int) msg.obj;
                    if (serviceListDialog != null && serviceListDialog.isShowing()) {
                        if (dialogSelectNumText != null) {
                            dialogSelectNumText.setText("已选" + msg.obj + "人");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Id returned from the person detail screen under request code 1001. It is compared with each
     * person's id turned into a string.
     */
    private String selectId;

    /**
     * The order of these calls matters. bind must come before any view is touched.
     * readIntentExtras must set orderId before loadOrderDetail sends it. initRecommendList must
     * build the header views and rightDrawerAdapter, which loadOrderDetail then uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        initToolbar();
        initPaymentRecords();
        initRecommendList();
        loadOrderDetail();
    }

    /**
     * Both extras are written by start. A launch that skips start leaves them null.
     */
    private void readIntentExtras() {
        orderId = getIntent().getStringExtra("orderId");
        fromSource = getIntent().getStringExtra("fromSource");
    }

    private void initToolbar() {
        rlToolbar.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        // The title is set to white text with a white back icon over the colored toolbar.
        title.setType(0);
        title.setTitleAndBackground("订单详情", R.color.white, R.mipmap.back_white);
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // Same exit rule as onKeyDown. From the order list it only finishes; otherwise it
                // first selects tab 2 on MainActivity, if that instance exists.
                if ("orderList".equals(fromSource)) {
                    finish();
                }else{
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().selectTab(2);
                    }
                    finish();
                }
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * Prepares the payment records list and the interview list. Both use
     * NoScrollLinearLayoutManager with setScrollEnabled(false), and each adapter is given the list
     * it displays by reference.
     */
    private void initPaymentRecords() {
        paymentRecords = new ArrayList<>();
        interviewList = new ArrayList<>();
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(this);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        paymentRecordsAdapter = new OrderDetailPaymentRecordsAdapter(R.layout.item_payment_records, paymentRecords);
        // Inflated with a null parent, so the inflater does not apply the layout params of the
        // header's root element.
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_payment_records_header, null);
        paymentRecordsAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(paymentRecordsAdapter);
        // The payment records list starts hidden.
        recyclerView.setVisibility(View.GONE);

        //人员列表adapter初始化
        NoScrollLinearLayoutManager personLayoutManager = new NoScrollLinearLayoutManager(this);
        personLayoutManager.setScrollEnabled(false);
        servicePersonList.setLayoutManager(personLayoutManager);
        serviceDetailAdapter = new ServiceOrderDetailAdapter(R.layout.item_service_order_detail, interviewList);
        servicePersonList.setAdapter(serviceDetailAdapter);
        // Adds a 5 dp white divider between interview rows; the last argument is 0 dp.
        servicePersonList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dpToPx(this, 5), getResources().getColor(R.color.white),DensityUtils.dpToPx(activity, 0)));

        //初始隐藏这些元素
        linePayMethod.setVisibility(View.GONE);
        rlPayMethod.setVisibility(View.GONE);
        tvPaySuccessHint.setVisibility(View.GONE);
        llNeedToPay.setVisibility(View.GONE);
        llTimeLeft.setVisibility(View.GONE);
        tvBottomLeftBt.setVisibility(View.GONE);
        tvBottomRightBt.setVisibility(View.GONE);
        tvDeleteOrderBt.setVisibility(View.GONE);
        paymentDetailInfo.setVisibility(View.GONE);
    }

    /**
     * Builds the recommend list and its header, which repeats the order info and also holds the
     * filter button, the match count and the empty-list message. recommendAdapter receives the
     * handler, whose messages 1 and 2 carry selection counts back here.
     */
    private void initRecommendList() {
        recommendPersons = new ArrayList<>();
        selectedPersons = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recommendRecyclerView.setLayoutManager(manager);
        recommendAdapter = new AppointSuccessAdapter(R.layout.item_service_order_detail, recommendPersons,handler);
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_appoint_success_detail_header, null);
        recommendAdapter.addHeaderView(headerView);
        recommendRecyclerView.setAdapter(recommendAdapter);

        // Header views must be found through headerView. Several of these ids also exist in the
        // activity layout and are already bound to the page fields.
        headerOrderStatusText = (TextView) headerView.findViewById(R.id.tv_order_status);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);
        userInfoText = (TextView) headerView.findViewById(R.id.tv_user_info);
        filterButton = (TextView) headerView.findViewById(R.id.tv_filter);
        serviceTypeText = (TextView) headerView.findViewById(R.id.tv_service_type_text);
        serviceTimeText = (TextView) headerView.findViewById(R.id.tv_service_time);
        demandNoteText = (TextView) headerView.findViewById(R.id.tv_demand_note_content);
        headerOrderNumber = (TextView) headerView.findViewById(R.id.tv_order_number);
        headerOrderTime = (TextView) headerView.findViewById(R.id.tv_order_time);
        headerResponsibleHousekeeper = (TextView) headerView.findViewById(R.id.tv_responsible_housekeeper);
        headerHousekeeperPhone = (TextView) headerView.findViewById(R.id.tv_housekeeper_phone);
        matchingQuantityText = (TextView) headerView.findViewById(R.id.tv_matching_quantity);
        recommendListNullLayout = (LinearLayout) headerView.findViewById(R.id.ll_recommend_list_null);
        recommendListNullText = (TextView) headerView.findViewById(R.id.recommend_list_null);
        recommendListLayout = (RelativeLayout) headerView.findViewById(R.id.rl_recommend_list);
        headerPaySuccessHint = (TextView) headerView.findViewById(R.id.tv_pay_success_hint);
        headerTimeLeftLayout = (LinearLayout) headerView.findViewById(R.id.ll_time_left);
        headerNeedToPayLayout = (LinearLayout) headerView.findViewById(R.id.ll_need_to_pay);
        // The header's pay-hint, countdown and need-to-pay rows are hidden here.
        headerPaySuccessHint.setVisibility(View.GONE);
        headerTimeLeftLayout.setVisibility(View.GONE);
        headerNeedToPayLayout.setVisibility(View.GONE);

        //默认隐藏预约面试按钮
        llRecommendBt.setVisibility(View.GONE);

        // initListeners needs filterButton, which comes from the header found above, and
        // initRightDrawer must run before loadOrderDetail feeds data to the drawer.
        initListeners();
        initRightDrawer();
        tvSelectNum.setText("已选0人");
    }

    private void initListeners() {
        // The drawer is locked closed, so this button is the only way shown here to open it.
        // openDrawer still works under that lock.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlPersonelDrawer.openDrawer(Gravity.END);
            }
        });
        // pageNo is raised before the request. onRecommendLoaded then appends to the list instead
        // of replacing it, e.g. page 2 with 10 rows after a first page of 10 gives 20 rows.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                orderActionController.requestOrderList(orderId, pageNo, servicePersonBean, selectedFilterParams);
            }
        });
        // Pull-to-refresh is turned off. The listener below only resets pageNo and stops both
        // indicators.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        // Syncs the selection first, so the count passed on matches the current checks. position
        // is used directly as an index into recommendPersons.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                syncSelectedPersons();
                PersonDetailActivity.startForResult(activity,
                        recommendPersons.get(position).getWorkTypeLevelId(),
                        "",
                        recommendPersons.get(position).getServiceName(),
                        "",
                        "" + recommendPersons.get(position).getId(),
                        1,
                        recommendPersons.get(position).getServiceName(), productCode, "appointService", selectedPersons.size()+"");
            }
        });
        // Opens the salary screen only when the stored detail has order info. A tap before the
        // detail loads does nothing.
        mRlUseableContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (orderDetail != null && orderDetail.getData() != null && orderDetail.getData().getOrderInfo() != null) {
                    OrderDetailSalaryActivity.start(activity, orderDetail.getData().getOrderInfo().getId());
                }
            }
        });

        //初始化接口请求监听器
        orderActionController.setOnGetRecommendListListener(this);
        orderActionController.setOnGetOrderDetailListener(this);
        orderActionController.setOnBindServicePersonsListener(this);
    }

    /**
     * Locked closed so a swipe cannot open the drawer. The adapter shares selectedFilterParams and
     * reports picks through onParamSelected.
     */
    private void initRightDrawer() {
        dlPersonelDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        filterConditions = new ArrayList<>();
        rlvRightDrawer.setLayoutManager(new LinearLayoutManager(this));
        rightDrawerAdapter = new RightDrawerAdapter(filterConditions, selectedFilterParams, this);
        rlvRightDrawer.setAdapter(rightDrawerAdapter);
    }

    /**
     * The entry point for every reload: onCreate, the retry button, the two EventBus events,
     * confirming a cancel, and result code 222. It requests the detail, shows the loading overlay
     * with the page, drawer and bottom bar hidden, rebuilds the filter conditions and hides the
     * header's list section until recommend data arrives.
     */
    private void loadOrderDetail() {
        orderActionController.requestOrderDetail(orderId);
        showLoadingState();
        loadFilterConditions();
        recommendListLayout.setVisibility(View.GONE);
    }

    /**
     * 填充地址/订单号/支付方式等信息
     */
    private void fillOrderInfo(ResponseOrderDetail result) {
        //地址和用户信息
        tvUserInfoAddress.setText(TextFormatUtils.emptyIfNull(result.getData().getReceiverAddress().getAddressDetail()));
        // Contact name and phone are joined with a colon.
        tvUserInfo.setText(TextFormatUtils.emptyIfNull(result.getData().getReceiverAddress().getContactName()) + ":" +
                TextFormatUtils.emptyIfNull(result.getData().getReceiverAddress().getContactPhone()));
        //服务类型/服务时长
        tvServiceTypeText.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getCategoryName()));
        String hours = TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getServiceHours());
        tvServiceTime.setText(hours);
        //需求备注
        tvDemandNoteContent.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getRemark()));
        //订单号和订单时间
        tvOrderNumber.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getOrderNum()));
        tvOrderTime.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getCreatTime()));
        //负责管家信息
        tvResponsibleHousekeeper.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getRechargeName()));
        tvHousekeeperPhone.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getRechargeMoblie()));
        //支付方式
        tvPayMethod.setText("在线支付");
    }

    /**
     * Writes the same values as fillOrderInfo into the header copies. It has the same need for
     * non-null data, address and order info.
     */
    private void fillHeader(ResponseOrderDetail result) {
        //地址和用户信息
        addressText.setText(TextFormatUtils.emptyIfNull(result.getData().getReceiverAddress().getAddressDetail()));
        userInfoText.setText(TextFormatUtils.emptyIfNull(result.getData().getReceiverAddress().getContactName()) + ":" +
                TextFormatUtils.emptyIfNull(result.getData().getReceiverAddress().getContactPhone()));
        //服务类型/服务时长
        serviceTypeText.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getCategoryName()));
        String hours = TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getServiceHours());
        serviceTimeText.setText(hours);
        //需求备注
        demandNoteText.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getRemark()));
        //订单号和订单时间
        headerOrderNumber.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getOrderNum()));
        headerOrderTime.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getCreatTime()));
        //负责管家信息
        headerResponsibleHousekeeper.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getRechargeName()));
        headerHousekeeperPhone.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getRechargeMoblie()));
    }

    /**
     * Replaces the interview rows only when the new list is non-empty. A null or empty list leaves
     * the previous rows shown.
     */
    private void fillInterviews(MOrderItemVo itemVo) {
        if (itemVo != null&&itemVo.getInterviews()!=null&&itemVo.getInterviews().size()>0) {
            interviewList.clear();
            interviewList.addAll(itemVo.getInterviews());
            serviceDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses the page mode from the server buttons. If key 7 or 6 is present, the detail page is
     * hidden, the first recommend page is requested and the slots are not filled. Otherwise the
     * detail page is shown and setupBottomButtons fills the slots. With no buttons at all the bar
     * is hidden, yet the right slot is still preset to key 8 and disabled.
     */
    private void updateBottomButtons(ResponseOrderDetail result) {
        //底部按钮
        if (result.getData().getButtons() != null && result.getData().getButtons().size() > 0) {
            rlBottomBts.setVisibility(View.VISIBLE);
            rlPayMethod.setVisibility(View.GONE);
            linePayMethod.setVisibility(View.GONE);
            if (containsButtonKey(result.getData().getButtons(), 7)||containsButtonKey(result.getData().getButtons(), 6)) {
                //拿到底部按钮列表后再请求第一页推荐名单列表
                toggleRecommendLoading(1);
            } else {
                toggleRecommendLoading(0);
                setupBottomButtons(result.getData().getButtons());
            }
        } else {
            rlBottomBts.setVisibility(View.GONE);
            rlPayMethod.setVisibility(View.GONE);
            linePayMethod.setVisibility(View.GONE);
            tvBottomRightBt.setText("去支付");
            bottomRightAction = 8;
            tvBottomRightBt.setEnabled(false);
            tvBottomRightBt.setBackgroundColor(getResources().getColor(R.color.gray));
            toggleRecommendLoading(0);
        }
    }

    /**
     * Colors both status labels, copies the status name into each, then sets the hint and refund
     * rows.
     */
    private void fillStatus(ResponseOrderDetail result) {
        //订单状态(页面和头布局)
        updateStatusColor(result.getData().getOrderInfo().getOrderStatusColor());
        tvOrderStatus.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getOrderStatusName()));
        headerOrderStatusText.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getOrderStatusName()));
        fillPaySuccessHint(result);
    }

    /**
     * 设置状态背景色
     *
     * @param color 状态背景色
     */
    private void updateStatusColor(String color) {
        // An empty color turns the page status text white and falls back to a fixed value. Each
        // label then gets its own drawable from a separate call.
        if (TextUtils.isEmpty(color)) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.white));
            color = "FF5454";
        }
        tvOrderStatus.setBackgroundDrawable(orderActionController.createRoundedBackground(this, color));
        headerOrderStatusText.setBackgroundDrawable(orderActionController.createRoundedBackground(this, color));
    }


    /**
     * A displayTextButton of "1" with non-empty display text shows the refund-failure row in place
     * of the hint. With empty text, or any other value, the hint is shown and the row hidden. The
     * countdown and need-to-pay rows are hidden in every case.
     */
    private void fillPaySuccessHint(ResponseOrderDetail result) {
        tvPaySuccessHint.setVisibility(View.VISIBLE);
        tvPaySuccessHint.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getDisplayText()));
        //隐藏支付倒计时
        llTimeLeft.setVisibility(View.GONE);
        llNeedToPay.setVisibility(View.GONE);
        if ("1".equals(result.getData().getOrderInfo().getDisplayTextButton())) {
            rlRefundFailureReason.setVisibility(View.VISIBLE);
            tvPaySuccessHint.setVisibility(View.GONE);
            tvRefundFailureReason.setText(TextFormatUtils.emptyIfNull(result.getData().getOrderInfo().getDisplayText()));
            if (TextUtils.isEmpty(result.getData().getOrderInfo().getDisplayText())) {
                tvPaySuccessHint.setVisibility(View.VISIBLE);
                rlRefundFailureReason.setVisibility(View.GONE);
            }
        } else {
            tvPaySuccessHint.setVisibility(View.VISIBLE);
            rlRefundFailureReason.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns on the first match. The list must be non-null; the caller checks it
     * first.
     */
    private boolean containsButtonKey(List<MOrderDetailButton> list, int key) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * A state above 0 enters recommend mode: the detail page is hidden, isPreferred set and page 1
     * requested, and the loading overlay stays until onRecommendLoaded hides it. Any other value
     * clears the overlays, hides the drawer and shows the detail page.
     */
    private void toggleRecommendLoading(int state) {
        if (state>0) {
            svOrderDetail.setVisibility(View.GONE);
            isPreferred = true;
            pageNo = 1;
            orderActionController.requestOrderList(orderId, pageNo, servicePersonBean, selectedFilterParams);
        } else {
            hideStates();
            dlPersonelDrawer.setVisibility(View.GONE);
            svOrderDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the server buttons into a delete-style button and the rest. Delete-style keys are 14,
     * 5, 11 and 15: delete, cancel and the two after-sales entries in handleButtonAction. Then up
     * to three slots are filled: right takes the first remaining button, left the second, and the
     * delete slot takes the delete-style one. Example: [5 cancel, 8 pay, 10 call] gives delete =
     * cancel, right = pay, left = call. With no delete-style key, or more than one, the buttons
     * keep their order: right, left, then the delete slot for a third. Lists of zero or more than
     * three buttons change nothing here.
     */
    private void setupBottomButtons(List<MOrderDetailButton> buttons) {
        //检索重要按钮和删除按钮
        List<MOrderDetailButton> bts = new ArrayList<>();
        int deleteIndex = -1;
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getKey() == 14 || buttons.get(i).getKey() == 5 || buttons.get(i).getKey() == 11 || buttons.get(i).getKey() == 15) {
                // If several delete-style keys are present, bts is short of the other slots, and
                // the checks below place all the buttons in their order instead.
                deleteIndex = buttons.indexOf(buttons.get(i));
            } else {
                bts.add(buttons.get(i));
            }
        }

        // With one button, a delete-style key goes to the delete slot; e.g. [14 delete] shows only
        // the delete button. Any other key goes to the right slot.
        if (buttons.size() == 1) {
            //如果只有删除按钮
            if (deleteIndex >= 0) {
                tvDeleteOrderBt.setText(buttons.get(0).getName());
                tvDeleteOrderBt.setVisibility(View.VISIBLE);
                tvBottomRightBt.setVisibility(View.GONE);
                tvBottomLeftBt.setVisibility(View.GONE);
                deleteAction = buttons.get(0).getKey();
            } else {
                bottomRightAction = buttons.get(0).getKey();
                tvBottomRightBt.setText(buttons.get(0).getName());
                tvBottomRightBt.setVisibility(View.VISIBLE);
                tvBottomLeftBt.setVisibility(View.GONE);
                tvDeleteOrderBt.setVisibility(View.GONE);
            }
        } else if (buttons.size() == 2) {
            // bts holding one button confirms there was exactly one delete-style key; e.g. [14
            // delete, 9 evaluate] puts 14 in the delete slot and 9 on the right.
            if (deleteIndex >= 0 && bts.size() == 1) {
                tvDeleteOrderBt.setText(buttons.get(deleteIndex).getName());
                deleteAction = buttons.get(deleteIndex).getKey();
                tvBottomRightBt.setText(bts.get(0).getName());
                bottomRightAction = bts.get(0).getKey();
                tvDeleteOrderBt.setVisibility(View.VISIBLE);
                tvBottomRightBt.setVisibility(View.VISIBLE);
                tvBottomLeftBt.setVisibility(View.GONE);
            } else {
                // Two plain buttons, or two delete-style ones: the first goes right and the second
                // left.
                tvBottomRightBt.setText(buttons.get(0).getName());
                tvBottomLeftBt.setText(buttons.get(1).getName());
                bottomRightAction = buttons.get(0).getKey();
                bottomLeftAction = buttons.get(1).getKey();
                tvBottomRightBt.setVisibility(View.VISIBLE);
                tvBottomLeftBt.setVisibility(View.VISIBLE);
                tvDeleteOrderBt.setVisibility(View.GONE);
            }
        } else if (buttons.size() == 3) {
            if (deleteIndex >= 0 && bts.size() == 2) {
                tvDeleteOrderBt.setText(buttons.get(deleteIndex).getName());
                tvBottomRightBt.setText(bts.get(0).getName());
                tvBottomLeftBt.setText(bts.get(1).getName());
                deleteAction = buttons.get(deleteIndex).getKey();
                bottomRightAction = bts.get(0).getKey();
                bottomLeftAction = bts.get(1).getKey();
                tvDeleteOrderBt.setVisibility(View.VISIBLE);
                tvBottomRightBt.setVisibility(View.VISIBLE);
                tvBottomLeftBt.setVisibility(View.VISIBLE);
            } else {
                tvDeleteOrderBt.setText(buttons.get(2).getName());
                tvBottomRightBt.setText(buttons.get(0).getName());
                tvBottomLeftBt.setText(buttons.get(1).getName());
                deleteAction = buttons.get(2).getKey();
                bottomRightAction = buttons.get(0).getKey();
                bottomLeftAction = buttons.get(1).getKey();
                tvDeleteOrderBt.setVisibility(View.VISIBLE);
                tvBottomRightBt.setVisibility(View.VISIBLE);
                tvBottomLeftBt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The payment block appears only when totalPay is above 0; a null payInfo or a total of 0
     * hides it and the balance row. Inside the block the remaining balance is read with
     * Double.parseDouble, so it must then be a numeric string. Its sign picks the color: above 0
     * uses the appoint color, 0 or below the annotation color.
     */
    private void fillPayInfo(MOrderDetailPayInfo payInfo) {
        if (payInfo != null && payInfo.getTotalPay() != null && payInfo.getTotalPay().doubleValue() > 0) {
            paymentDetailInfo.setVisibility(View.VISIBLE);
            mRlUseableContainer.setVisibility(View.VISIBLE);
            mTvUseableMoney.setText(payInfo.getRemainingBalanceName());
            if (Double.parseDouble(payInfo.getRemainingBalance()) > 0) {
                mTvUseableMoneyNum.setTextColor(getResources().getColor(R.color.gjb_appoint_color));
            } else {
                mTvUseableMoneyNum.setTextColor(getResources().getColor(R.color.gjb_annotation_text));
            }
            mTvUseableMoneyNum.setText(getString(R.string.rmb_num, BigDecimalUtils.formatString(payInfo.getRemainingBalance())));
            tvOrderAmountName.setText(TextFormatUtils.emptyIfNull(payInfo.getTotalPayName()));
            tvOrderPaidAmountName.setText(TextFormatUtils.emptyIfNull(payInfo.getPaidName()));
            tvOrderPendingPaymentName.setText(TextFormatUtils.emptyIfNull(payInfo.getUnpaidName()));
            //订单金额
            tvOrderAmount.setText("¥" + BigDecimalUtils.format2(payInfo.getTotalPay().doubleValue()));
            //已支付金额
            if (payInfo.getPaid() != null) {
                // The icon that opens payment details appears only when something has been paid. A
                // null paid amount shows a fixed zero and leaves the icon's visibility as it was.
                if (payInfo.getPaid().doubleValue() > 0) {
                    imgPaymentDetail.setVisibility(View.VISIBLE);
                } else {
                    imgPaymentDetail.setVisibility(View.GONE);
                }
                tvOrderPaidAmount.setText("¥" + BigDecimalUtils.format2(payInfo.getPaid().doubleValue()));
            } else {
                tvOrderPaidAmount.setText("¥0.00");
            }
            //待支付
            if (payInfo.getUnpaid() != null) {
                tvOrderPendingPayment.setVisibility(View.VISIBLE);
                tvOrderPendingPayment.setText("¥" + BigDecimalUtils.format2(payInfo.getUnpaid().doubleValue()));
            } else {
                tvOrderPendingPayment.setVisibility(View.GONE);
                tvOrderPendingPayment.setText("¥0.00");
            }
        } else {
            mRlUseableContainer.setVisibility(View.GONE);
            paymentDetailInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this runs whatever key sits in the left slot. AppUtils.isRapidRepeat(0)
     * can end the tap early.
     */
    @OnClick(R.id.tv_cancel)
    public void cancelOrder(View v) {
        if (AppUtils.isRapidRepeat(0))
            return;
        handleButtonAction(bottomLeftAction);
    }

    /**
     * Runs the key in the right slot, e.g. 8 opens payment when the server sent a pay button
     * there.
     */
    @OnClick(R.id.tv_evaluate)
    public void toEvaluation(View v) {
        if (AppUtils.isRapidRepeat(0))
            return;
        handleButtonAction(bottomRightAction);
    }

    /**
     * Runs the key in the delete slot, which setupBottomButtons fills with a delete-style key or
     * with the third button.
     */
    @OnClick(R.id.tv_delete_order)
    public void deleteOrder(View v) {
        if (AppUtils.isRapidRepeat(0))
            return;
        handleButtonAction(deleteAction);
    }

    /**
     * Opens the payment details for the stored order's id. It does nothing until a detail response
     * has been stored.
     */
    @OnClick(R.id.img_payment_detail)
    public void showPaymentDetail(View view) {
        if (AppUtils.isRapidRepeat(0))
            return;
        if (orderDetail != null && orderDetail.getData() != null) {
            MOrderDetailInfo orderInfo = orderDetail.getData().getOrderInfo();
            if (orderInfo != null) {
                PaymentDetailsActivity.start(this, 0, orderInfo.getId());
            }
        }
    }

    /**
     * Maps a server button key to its action. Keys without a case, and 0, do nothing. Most actions
     * also log an analytics event under a fixed name.
     */
    private void handleButtonAction(int action) {
        switch(action){
            case 15:
                //售后
                orderActionController.showAfterSaleDialog(this, orderDetail, 2,15);
                MobclickAgent.onEvent(activity,"order_detail_customer_server");
                break;
            case 11:
                //售后
                orderActionController.showAfterSaleDialog(this, orderDetail, 2,11);
                MobclickAgent.onEvent(activity,"order_detail_after_sale");
                break;
            case 14:
                //订单删除
                OrderActions.showConfirmCancelDialog(this, "确认删除订单？", "您确定要删除订单，删除了就没法恢复了哦！", "关闭", "确定",
                        14, "", orderId, null);
                MobclickAgent.onEvent(activity,"order_detail_delete_order");
                break;
            case 8:
                //去支付
                PayManager.getInstance(this).startPay(2, orderId);
                break;
            case 10:
                //呼叫客服
                orderActionController.callServicePhone(this);
                MobclickAgent.onEvent(activity,"order_detail_customer_server");
                break;
            case 5:
                //取消订单
                final CancelOrderReasonDialog dialog = new CancelOrderReasonDialog(this, R.style.AlertDialogStyle);
                dialog.setReasonType(2);
                dialog.setSubmitListener(new CancelOrderReasonDialog.SubmitListener() {
                    @Override
                    public void onReasonSubmitted(String reason) {
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtils.showShort("请选择取消原因！");
                        } else {
                            dialog.dismiss();
                            OrderActions.showConfirmCancelDialog(OrderDetailActivity.this, "确认取消订单？", "真的要取消当前订单吗？", "关闭", "确定",
                                    5, reason, orderId, new OrderActions.ConfirmListener() {

                                        @Override
                                        public void onConfirmed() {
                                            loadOrderDetail();
                                        }
                                    });
                        }
                    }
                });
                MobclickAgent.onEvent(activity,"order_detail_cancel_order");
                dialog.show();
                break;
            case 18:
                // Keys 18 and 17 open the same contract URL and differ only in the analytics
                // event. Without an agreement or URL nothing happens.
                if (orderDetail!=null&&orderDetail.getData()!=null&&orderDetail.getData().getAgreement()!=null) {
                    if (!TextUtils.isEmpty(orderDetail.getData().getAgreement().getContractUrl())) {
                        JsBridgeWebViewActivity.start(activity,orderDetail.getData().getAgreement().getContractUrl());
                        MobclickAgent.onEvent(activity,"order_detail_check_contract");
                    }
                }
                break;
            case 2:
                //物流信息
                EMLogisticsInfosActivity.startLogisticsInfos(activity,orderId);
                break;
            case 17:
                if (orderDetail!=null&&orderDetail.getData()!=null&&orderDetail.getData().getAgreement()!=null) {
                    if (!TextUtils.isEmpty(orderDetail.getData().getAgreement().getContractUrl())) {
                        JsBridgeWebViewActivity.start(activity,orderDetail.getData().getAgreement().getContractUrl());
                        MobclickAgent.onEvent(activity,"order_detail_e_signature");
                    }
                }
                break;
            case 16:
                SelectServicePersonActivity.start(activity, orderId);
                MobclickAgent.onEvent(activity,"order_detail_invite_interview");
                break;
            case 9:
                //评价
                for (int i = 0; i < orderDetail.getData().getItemVo().getInterviews().size(); i++) {
                    if ("面试成功".equals(orderDetail.getData().getItemVo().getInterviews().get(i).getInterviewTypeName())
                            || "上户".equals(orderDetail.getData().getItemVo().getInterviews().get(i).getInterviewTypeName())
                            || "下户".equals(orderDetail.getData().getItemVo().getInterviews().get(i).getInterviewTypeName())) {

                    }else if("已调换".equals(orderDetail.getData().getItemVo().getInterviews().get(i).getInterviewTypeName())){
                    }
                }
                // starFlag is 2 when returnData reports isStar, otherwise 1.
                int starFlag = 1;
                if(orderDetail.getData().getOrderInfo().getReturnData().isIsStar()){
                    starFlag=2;
                }
                EvaluationOrderActivity.start(this, orderId,
                        orderDetail.getData().getOrderInfo().getOrderStatusName(),
                        Integer.parseInt(orderDetail.getData().getOrderInfo().getOrderStatus()),
                        orderDetail.getData().getOrderInfo().getReturnData().getPersonList().get(0).getPersonId(),
                        orderDetail.getData().getOrderInfo().getCateType(),
                        starFlag,
                        orderDetail.getData().getOrderInfo().getReturnData().getPersonList().get(0).getOriginalAddress(),
                        orderDetail.getData().getOrderInfo().getReturnData().getPersonList().get(0).getPersonName());
                MobclickAgent.onEvent(activity,"order_detail_evaluate_order");
                break;
            case 22:
                //订单评论
                EMCommentOrderActivity.startCommentOrder(activity,orderId);
                break;
        }
    }


    /**
     * Both a refresh request and a payment success reload the detail. Other event types are
     * ignored.
     */
    @Override
    public void onEventBusData(MEventBusEntity eventBusEntity) {
        switch (eventBusEntity.getEventBusType()) {
            case REFRESH_ORDER_DETAIL:
            case PAY_SUCCESS:
                loadOrderDetail();
                break;
        }
    }

    @OnClick(R.id.rl_reason_for_refund_failure)
    public void showReasonForRefundFailure(View view) {
        // Passes the stored detail, which is still null if the detail has not loaded.
        orderActionController.showDisplayTextDialog(this, orderDetail);
    }

    /**
     * Puts the two extras that readIntentExtras reads back.
     */
    public static void start(Context context, String orderId, String fromSource) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("fromSource", fromSource);
        context.startActivity(intent);
    }

    /**
     * Replaces the filterConditions field with a new list from the factory. selectedFilterParams
     * is not touched here.
     */
    private void loadFilterConditions() {
        filterConditions = FilterConditionsFactory.buildFilterConditions();
        rightDrawerAdapter.setNewData(filterConditions);
    }

    private void reloadRecommendList() {
        pageNo = 1;
        // Clearing isPreferred makes an empty filtered result count as listState 2. The filter
        // button stays enabled and the user is asked to filter again.
        isPreferred = false;
        orderActionController.requestOrderList(orderId, pageNo, servicePersonBean, selectedFilterParams);
    }

    /**
     * Acts only on the first page. An empty later page leaves the existing rows as they are. It
     * sets listState from isPreferred, clears the list and shows the empty message area with a
     * count of 0.
     */
    private void showNoMatchedPersons() {
        if (pageNo == 1) {
            if (isPreferred) {
                listState = 1;
            } else {
                listState = 2;
            }
            recommendPersons.clear();
            recommendAdapter.notifyDataSetChanged();
            recommendListLayout.setVisibility(View.VISIBLE);
            recommendListNullLayout.setVisibility(View.VISIBLE);
            matchingQuantityText.setText("已为您高度匹配了 0 名服务人员");
        }
    }

    /**
     * 根据列表状态更新筛选按钮状态和底部推荐按钮状态
     */
    private void updateFilterButtonState(int listState) {
        if (listState == 0) {
            filterButton.setBackgroundResource(R.drawable.bg_orange_radius);
            filterButton.setTextColor(getResources().getColor(R.color.white));
            filterButton.setEnabled(true);
        } else if (listState == 1) {
            filterButton.setBackgroundResource(R.drawable.bg_gray_radius);
            filterButton.setTextColor(getResources().getColor(R.color.gray));
            filterButton.setEnabled(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            recommendListNullText.setText("未匹配到空闲的服务人员，管家会与您主动联系！");
        } else {
            filterButton.setBackgroundResource(R.drawable.bg_orange_radius);
            filterButton.setTextColor(getResources().getColor(R.color.white));
            filterButton.setEnabled(true);
            recommendListNullText.setText("没有合适的服务人员，请重新筛选");
        }
        syncSelectedPersons();
        if (selectedPersons.size() <= 0) {
            tvMakeAppointInterview.setTextColor(getResources().getColor(R.color.gray));
            tvMakeAppointInterview.setBackgroundResource(R.color.gjb_standard_bg);
            imgSelectIcon.setImageResource(R.mipmap.ic_appoint_logo_false);
            tvMakeAppointInterview.setEnabled(false);
        }
    }

    /**
     * Submits both lists. Success arrives in onBindSucceeded, and onBindFinished closes the
     * progress dialog.
     */
    @OnClick(R.id.make_appointment_interview)
    public void onClick(View view) {
        orderActionController.submitServicePersons(activity, orderId, recommendPersons, selectedPersons);
    }

    /**
     * The dialog opens only when at least one person is checked.
     */
    @OnClick(R.id.rl_selected_list)
    public void onClickSelectedList(View view) {
        syncSelectedPersons();
        if (selectedPersons.size() > 0) {
            showSelectedPersonsDialog();
        }
    }

    /**
     * 同步已选择的页面元素和已选中的数据
     */
    private void syncSelectedPersons() {
        selectedPersons.clear();
        for (int i = 0; i < recommendPersons.size(); i++) {
            if (recommendPersons.get(i).isCheck()) {
                selectedPersons.add(recommendPersons.get(i));
            }
        }
    }

    /**
     * Applies the drawer picks: page 1 is requested with isPreferred cleared, then the drawer
     * closes.
     */
    @OnClick(R.id.btn_personnel_list_confirm)
    public void confirmCartClick(View view) {
        reloadRecommendList();
        dlPersonelDrawer.closeDrawer(Gravity.END);
    }

    /**
     * Clears the shared map in place so the adapter sees no picks. Giving it the same condition
     * list redraws the drawer.
     */
    @OnClick(R.id.btn_personnel_list_reset)
    public void resetCartClick(View view) {
        selectedFilterParams.clear();
        rightDrawerAdapter.setNewData(filterConditions);
    }

    /**
     * Retry from the failure overlay runs the full reload.
     */
    @OnClick(R.id.public_fail_again)
    public void loadAgain(View view) {
        loadOrderDetail();
    }

    /**
     * Request 1001 checks every recommended person whose id matches the returned selectId, then
     * counts all checks; e.g. two already checked plus one new match gives 3. Request 222 with
     * RESULT_OK reloads the detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                selectId = data.getStringExtra("selectId");
                for (int i = 0; i < recommendPersons.size(); i++) {
                    if ((recommendPersons.get(i).getId() + "").equals(selectId)) {
                        recommendPersons.get(i).setCheck(true);
                    }
                }
                int selectchecked = 0;
                for (int i = 0; i < recommendPersons.size(); i++) {
                    if (recommendPersons.get(i).isCheck()) {
                        selectchecked = selectchecked + 1;
                    }
                }
                // The label and selectedCount are set at once. The two messages below are handled
                // only after this method returns.
                tvSelectNum.setText("已选" + selectchecked + "人");
                selectedCount = selectchecked;
                handler.sendMessage(handler.obtainMessage(1, selectchecked));
                handler.sendMessage(handler.obtainMessage(2, selectchecked));
                recommendAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 222) {
            if (resultCode == RESULT_OK) {
                loadOrderDetail();
            }
        }
    }

    //yesNumber 选中的个数大于0 改变按钮颜色
    private void updateConfirmButton(int yesNumber) {
        if (yesNumber > 0) {
            tvMakeAppointInterview.setTextColor(getResources().getColor(R.color.white));
            tvMakeAppointInterview.setBackgroundResource(R.color.gjb_appoint_color);
            imgSelectIcon.setImageResource(R.mipmap.ic_appoint_logo);
            tvMakeAppointInterview.setEnabled(true);
        } else {
            tvMakeAppointInterview.setTextColor(getResources().getColor(R.color.gray));
            tvMakeAppointInterview.setBackgroundResource(R.color.gjb_standard_bg);
            imgSelectIcon.setImageResource(R.mipmap.ic_appoint_logo_false);
            tvMakeAppointInterview.setEnabled(false);
        }
    }

    /**
     * 选中的服务人员弹出框
     */
    public void showSelectedPersonsDialog() {
        serviceListDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View service_list = LayoutInflater.from(this).inflate(R.layout.dialog_selected_service_list, null);
        RecyclerView recyclerView = (RecyclerView) service_list.findViewById(R.id.recyclerView);
        dialogSelectNumText = (TextView) service_list.findViewById(R.id.tv_dialog_select_num);
        dialogSelectNumText.setText("已选" + selectedCount + "人");
        ImageView close = (ImageView) service_list.findViewById(R.id.img_close_pop);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the main list on close, so any unchecks made in the dialog show there.
                recommendAdapter.notifyDataSetChanged();
                serviceListDialog.dismiss();
            }
        });
        TextView confirm = (TextView) service_list.findViewById(R.id.make_appointment_interview);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderActionController.submitServicePersons(activity, orderId, recommendPersons, selectedPersons);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recommendDialogAdapter = new RecommendDialogListAdapter(R.layout.item_service_order_detail_dialog, selectedPersons, handler, this);
        recyclerView.setAdapter(recommendDialogAdapter);
        // Draws 1-pixel dividers in the view_bg color between rows; the last argument is 10 dp.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.view_bg),DensityUtils.dpToPx(activity, 10)));
        recommendDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonDetailActivity.startForResult(activity,
                        selectedPersons.get(position).getWorkTypeLevelId(),
                        "",
                        selectedPersons.get(position).getServiceName(),
                        "",
                        "" + selectedPersons.get(position).getId(),
                        1,
                        selectedPersons.get(position).getServiceName(), productCode, "appointService", selectedPersons.size()+"");
                serviceListDialog.dismiss();
            }
        });
        serviceListDialog.setCancelable(false);
        serviceListDialog.setContentView(service_list);
        // adjustDialogWindow is given the selected list; onDelete calls it again after each
        // removal.
        orderActionController.adjustDialogWindow(this, serviceListDialog, selectedPersons);
        serviceListDialog.show();
    }

    /**
     * A new value for an existing key overwrites it. Picks take effect only when confirmCartClick
     * sends the next request.
     */
    @Override
    public void onParamSelected(String key, String value) {
        selectedFilterParams.put(key, value);
    }


    /**
     * The loading overlay hides everything else, including the drawer and the bottom bar.
     */
    private void showLoadingState() {
        layout_loading.setVisibility(View.VISIBLE);
        layout_fail.setVisibility(View.GONE);
        dlPersonelDrawer.setVisibility(View.GONE);
        svOrderDetail.setVisibility(View.GONE);
        layout_empty.setVisibility(View.GONE);
        rlBottomBts.setVisibility(View.GONE);
    }

    /**
     * Hides only the three overlays. The caller decides which content to show.
     */
    private void hideStates() {
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        layout_empty.setVisibility(View.GONE);
    }

    /**
     * Overrides a BaseActivity hook to show the failure overlay with all content hidden.
     * onOrderDetailFailed calls it.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);
        layout_empty.setVisibility(View.GONE);
        dlPersonelDrawer.setVisibility(View.GONE);
        svOrderDetail.setVisibility(View.GONE);
        rlBottomBts.setVisibility(View.GONE);
    }

    /**
     * Overrides a BaseActivity hook to show the empty overlay with all content hidden.
     * onOrderDetailEmpty calls it.
     */
    @Override
    protected void initListener() {
        super.initListener();
        layout_loading.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        layout_empty.setVisibility(View.VISIBLE);
        dlPersonelDrawer.setVisibility(View.GONE);
        svOrderDetail.setVisibility(View.GONE);
        rlBottomBts.setVisibility(View.GONE);
    }

    /**
     * Back follows the same exit rule as the toolbar's back button and returns false after
     * finishing. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("orderList".equals(fromSource)) {
                finish();
            }else{
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(2);
                }
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Removes the person from the selected list, unchecks every recommended person with the same
     * id and refreshes both lists. When the adapter passes isFinishDialog as true, the dialog is
     * also closed.
     */
    @Override
    public void onDelete(ServicePersonBean.ServicePropleBean bean, boolean isFinishDialog) {
        selectedPersons.remove(bean);
        orderActionController.adjustDialogWindow(this, serviceListDialog, selectedPersons);
        for (int i = 0; i < recommendPersons.size(); i++) {
            if (bean.getId() == recommendPersons.get(i).getId()) {
                recommendPersons.get(i).setCheck(false);
            }
        }
        recommendDialogAdapter.notifyDataSetChanged();
        recommendAdapter.notifyDataSetChanged();
        if (isFinishDialog) {
            serviceListDialog.dismiss();
        }
    }

    @Override
    public void onRecommendLoaded(String result) {
        LogUtil.i("result:" + result);
        // A blank response only hides the loading layout and stops the spinners. The drawer and
        // the appointment bar stay as they were.
        if (AppUtils.isBlank(result)) {
            hideStates();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // A parsed response counts as success only with code "0" and a non-null person list. Any
        // other parse goes to the empty-list state, after showing the message when the code is
        // "-1".
        ServicePersonBean bean = new Gson().fromJson(result, ServicePersonBean.class);
        if (bean != null && "0".equals(bean.getCode()) && bean.getServiceProple() != null) {
            servicePersonBean = bean;
            // On success getMessage() is read without a null check, so a code "0" response must
            // carry it.
            productCode = servicePersonBean.getMessage().getProductCode();
            if (bean.getServiceProple().size() > 0) {
                listState = 0;
                recommendListLayout.setVisibility(View.VISIBLE);
                recommendListNullLayout.setVisibility(View.GONE);
                // The match count shows the server's count, not the size of this page.
                matchingQuantityText.setText("已为您高度匹配了 " + bean.getCount() + " 名服务人员");
                // Page 1 replaces the rows, so a new filter does not mix with old results. Later
                // pages append.
                if (pageNo == 1) {
                    recommendPersons.clear();
                    recommendPersons.addAll(bean.getServiceProple());
                } else {
                    recommendPersons.addAll(bean.getServiceProple());
                }
                recommendAdapter.notifyDataSetChanged();
            } else {
                showNoMatchedPersons();
            }
            updateFilterButtonState(listState);
        } else {
            if (bean != null && "-1".equals(bean.getCode())) {
                ToastUtils.showShort(bean.getMsg());
            }
            // The failure branch sets listState but does not pass it to updateFilterButtonState,
            // so the filter button keeps its last look.
            showNoMatchedPersons();
        }
        // Any parsed response, success or not, hides the loading layout and shows the drawer and
        // the appointment bar. These were hidden by showLoadingState and by toggleRecommendLoading(0).
        hideStates();
        dlPersonelDrawer.setVisibility(View.VISIBLE);
        llRecommendBt.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLogisticsLoaded(ResponseLogisticsData logisticsData) {

    }

    /**
     * Stops both indicators, whatever the outcome.
     */
    @Override
    public void onRecommendFinished() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * A failed request is shown like state 1: filter disabled, load-more off and the no-free-staff
     * message.
     */
    @Override
    public void onRecommendFailed(Throwable ex) {
        LogUtil.e("error..." + ex.toString());
        hideStates();
        updateFilterButtonState(1);
    }

    /**
     * The response is stored first, so the button and dialog handlers see it. updateBottomButtons
     * picks the page mode before fillStatus shows the hint row. Every fill step after this one
     * assumes getData() is non-null.
     */
    @Override
    public void onOrderDetailLoaded(ResponseOrderDetail result) {
        orderDetail = result;
        //填充头部地址信息和订单信息
        fillOrderInfo(result);
        fillHeader(result);
        //面试人员名单
        fillInterviews(result.getData().getItemVo());
        //按钮信息
        updateBottomButtons(result);
        fillStatus(result);
        fillPayInfo(result.getData().getPayInfo());
    }

    /**
     * An empty detail response shows the empty overlay.
     */
    @Override
    public void onOrderDetailEmpty() {
        initListener();
    }

    /**
     * A failed detail request is logged and shows the failure overlay, where public_fail_again
     * retries.
     */
    @Override
    public void onOrderDetailFailed(Throwable ex) {
        LogUtil.e("error..." + ex.toString());
        initEvent();
    }

    /**
     * After a successful submit it opens the success screen for this order, posts
     * ORDER_LIST_REFRESH and closes this screen.
     */
    @Override
    public void onBindSucceeded() {
        AppointSuccessActivity.start(this,orderId);
        EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.ORDER_LIST_REFRESH));
        finish();
    }

    /**
     * Closes the progress dialog for this activity once the submit request ends.
     */
    @Override
    public void onBindFinished() {
        ProgressDlg.dismissCurrent(activity);
    }
}
