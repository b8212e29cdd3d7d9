/*
 * Shows the screen after an order succeeds: a success header with links to the order and to
 * booking an interview, a two-column grid of recommended goods, and a paged list of matched
 * service persons from which the user picks people to interview. onCreate reads orderId and
 * productCode from the intent, builds the adapters and header views, registers this activity with
 * the OrderActions presenter and asks it for the first page of persons; results return through
 * onRecommendLoaded, onRecommendFailed and onRecommendFinished. Selection lives in the isCheck
 * flag of each servicePersons entry, and syncSelectedPersons copies the checked ones into
 * selectedPersons. The appoint button and the dialog both submit through the presenter, and
 * onBindSucceeded moves on to the appoint-success screen.
 */
package com.galvenix.shb.redesign.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.activities.PersonDetailActivity;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.redesign.api.RecommendTicketApi;
import com.galvenix.shb.redesign.adapter.AppointSuccessAdapter;
import com.galvenix.shb.redesign.adapter.InterViewGoodsAdapter;
import com.galvenix.shb.redesign.adapter.RecommendDialogListAdapter;
import com.galvenix.shb.redesign.adapter.RightDrawerAdapter;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
import com.galvenix.shb.redesign.base.activities.SolutionDetailActivity;
import com.galvenix.shb.redesign.bean.ServicePersonBean;
import com.galvenix.shb.redesign.model.InterViewGoodsData;
import com.galvenix.shb.redesign.model.ResponseInterViewGoods;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.ActivityHandler;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.DensityUtils;
import com.galvenix.shb.tools.OrderActions;
import com.galvenix.shb.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 下单成功界面
 */

public class SuccessfullyOrderedActivity extends BaseActivity
        implements RecommendDialogListAdapter.OnDeleteListener,RightDrawerAdapter.OnParamSelectListener,
        OrderActions.BindServicePersonsListener,OrderActions.RecommendListListener {
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.layout_loading)
    RelativeLayout layout_loading;
    @Bind(R.id.layout_success)
    LinearLayout layout_success;
    @Bind(R.id.rlv_goods_recommend)
    RecyclerView mRlvGoodsRecommend;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.make_appointment_interview)
    TextView tvMakeAppointInterview;
    @Bind(R.id.img_select_icon)
    ImageView imgSelectIcon;
    @Bind(R.id.dl_personnel_drawer)
    DrawerLayout dlPersonelDrawer;
    @Bind(R.id.title)
    TitleViewSimple title;// 标题
    /**
     * Lives in the goods grid footer and is shown only when more than two goods are loaded.
     */
    TextView safeEndText;
    private InterViewGoodsAdapter goodsAdapter;
    private List<InterViewGoodsData.DataBean.ProductBean> goodsList;
    private ImageView iconImage;
    private TextView orderText;
    private TextView interviewText;
    private TextView filterText;
    private TextView matchingQuantityText;
    private RelativeLayout filterHeader;
    private AppointSuccessAdapter appointAdapter;
    private TextView appointHintText;
    private TextView dialogSelectNumText;
    private TextView recommendListNullText;
    /**
     * Mirrors the number of checked persons and feeds the dialog's "已选N人" text; set by handler
     * message 2 and by onActivityResult.
     */
    private int selectedCount;
    /**
     * Holds every loaded page of matched persons and is shared by reference with appointAdapter,
     * so changes here appear after notifyDataSetChanged; selectedPersons is the derived list of
     * its checked entries and is shared with the dialog adapter.
     */
    private List<ServicePersonBean.ServicePropleBean> servicePersons;
    private List<ServicePersonBean.ServicePropleBean> selectedPersons;
    private Dialog selectDialog;
    private LinearLayout interviewTitleLayout;
    private String selectId;
    private String orderId;
    private String productCode;
    private LinearLayout recommendListNullLayout;
    /**
     * Filter choices keyed by param code; a repeated code overwrites the earlier id. Sent with
     * every person-list request.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Starts at 1; load-more increments it before requesting, and onRecommendLoaded clears the
     * list only when it is 1.
     */
    private int pageIndex = 1;
    private RecommendDialogListAdapter dialogAdapter;
    private ServicePersonBean servicePersonBean;
    /**
     * Performs the person-list request, the submission and the dialog sizing, and reports back
     * through the listener interfaces this activity implements.
     */
    private OrderActions recommendPresenter = new OrderActions();

    @SuppressLint("HandlerLeak")
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj must hold an Integer here; the unboxing cast throws on anything else.
                    updateAppointButton((int) msg.obj);

                    break;
                case 2:
                    selectedCount = (int) msg.obj;
                    // The counter is written only into a visible dialog; before showSelectDialog
                    // first runs, both fields are null.
                    if (null != selectDialog && selectDialog.isShowing() && null != dialogSelectNumText) {
                        dialogSelectNumText.setText("已选" + msg.obj + "人");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successfully_ordered);
        // Binding must come first, because initViews and every later step read the bound fields.
        ButterKnife.bind(this);
        // Order matters: initViews creates the adapters and header views that bindListeners
        // attaches to, and bindListeners registers this activity with the presenter before
        // requestOrderList, so the first page reaches onRecommendLoaded.
        readOrderId();
        initViews();
        bindListeners();
        setupDrawer();
        initTitle();
        // Requests page 1 while servicePersonBean is still null and params is still empty.
        recommendPresenter.requestOrderList(orderId, pageIndex, servicePersonBean, params);
    }

    private void setupDrawer() {
        // The person drawer stays closed and cannot be swiped open.
        dlPersonelDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * A new service instance is created on each call.
     */
    private RecommendTicketApi getApi() {
        return ApiClient.createService(RecommendTicketApi.class);
    }

    /**
     * 加载推荐数据
     */
    private void loadRecommendGoods() {

        // The transformer delivers results on the main thread, so onSuccess can touch views
        // directly. Only a response with code "0" updates the grid; other codes and failures are
        // just logged, and the grid keeps what it showed.
        getApi()
                .queryRecommendProduct(CityPrefs.getCityCode(), 1, "0", orderId, UserSession.getOauthCode())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseInterViewGoods>() {
                    @Override
                    public void onSuccess(ResponseInterViewGoods goods) {
                        ShakeLogger.logWarning(String.valueOf(goods));
                        if (null != goods) {
                            if (TextUtils.equals("0", goods.getCode())) {
                                showRecommendGoods(goods.getData().getProduct());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ShakeLogger.logDebug(e.toString());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Goods are reloaded every time the screen resumes, including on return from a detail
        // screen, and each load replaces the previous list.
        loadRecommendGoods();
    }


    /**
     * 显示推荐商品
     */
    private void showRecommendGoods(List<InterViewGoodsData.DataBean.ProductBean> products) {
        // goodsList is the list goodsAdapter was built on, so it is cleared and refilled in place
        // rather than replaced.
        if (!AppUtils.isEmptyList(goodsList)) {
            goodsList.clear();
        }
        goodsList.addAll(products);
        goodsAdapter.notifyDataSetChanged();
        if (!AppUtils.isEmptyList(goodsList)) {
            mRlvGoodsRecommend.setVisibility(View.VISIBLE);
            interviewTitleLayout.setVisibility(View.VISIBLE);
            // With two columns, more than two goods means at least two rows; e.g. 3 goods show the
            // footer text and 2 goods hide it.
            if (goodsList.size()>2){
                safeEndText.setVisibility(View.VISIBLE);
            }else {
                safeEndText.setVisibility(View.GONE);
            }

        } else {
            interviewTitleLayout.setVisibility(View.GONE);
        }
    }

    private void readOrderId() {
        orderId = getIntent().getStringExtra("orderId");
        productCode = getIntent().getStringExtra("productCode");
    }

    private void initViews() {
        goodsList = new ArrayList<>();
        goodsAdapter = new InterViewGoodsAdapter(R.layout.item_gridview_interview, goodsList);
        // Two-column grid for the recommended goods.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        mRlvGoodsRecommend.setLayoutManager(manager);
        mRlvGoodsRecommend.setAdapter(goodsAdapter);
        servicePersons = new ArrayList<>();
        selectedPersons = new ArrayList<>();

        LinearLayoutManager personLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(personLayoutManager);
        // appointAdapter shares servicePersons by reference and gets the handler for its messages.
        appointAdapter = new AppointSuccessAdapter(R.layout.item_service_order_detail, servicePersons, handler);

        // The success header goes into the goods adapter, not the person list, so it sits at the
        // top of the recommendations grid; all header views below are looked up in it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.include_appointment_successful_header, null);
        goodsAdapter.addHeaderView(inflate);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.item_bottom_safe_end,null);
        goodsAdapter.addFooterView(bottomView);
        recyclerView.setAdapter(appointAdapter);

        safeEndText = (TextView) bottomView.findViewById(R.id.tv_safe_end);
        orderText = (TextView) inflate.findViewById(R.id.tv_show_order_);
        interviewText = (TextView) inflate.findViewById(R.id.tv_show_interview);
        interviewTitleLayout = (LinearLayout) inflate.findViewById(R.id.ll_interview_title);
        filterText = (TextView) inflate.findViewById(R.id.tv_filter);
        matchingQuantityText = (TextView) inflate.findViewById(R.id.tv_matching_quantity);
        filterHeader = (RelativeLayout) inflate.findViewById(R.id.rl_filter_header);
        appointHintText = (TextView) inflate.findViewById(R.id.tv_appoint_success_hint);
        recommendListNullLayout = (LinearLayout) inflate.findViewById(R.id.ll_recommend_list_null);
        recommendListNullText = (TextView) inflate.findViewById(R.id.recommend_list_null);

        appointHintText.setText("恭喜您！订单预约成功！");
        iconImage = (ImageView) inflate.findViewById(R.id.image_icon);
        iconImage.setImageResource(R.mipmap.ic_appoint_success);
        orderText.setTextColor(getResources().getColor(R.color.gjb_mebao_black));
        orderText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_check_interview));
        interviewText.setVisibility(View.VISIBLE);
        // The interview title row and the footer text stay hidden until showRecommendGoods has
        // goods to show.
        interviewTitleLayout.setVisibility(View.GONE);
        safeEndText.setVisibility(View.GONE);
    }

    private void bindListeners() {
        // 查看订单
        orderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both header links record an analytics event and then finish, so this screen is
                // not left on the back stack.
                MobclickAgent.onEvent(activity,"checkout_success_check_order");
                // 查看订单
                OrderDetailActivity.start(activity, orderId, "2");
                finish();
            }
        });
        interviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity,"checkout_success_about_interview");
                // 跳到约面试
                SelectServicePersonActivity.start(activity,orderId);
                finish();
            }
        });
        appointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sync first so the count passed on matches the current checks; the last argument
                // is that count as a string, e.g. "2" with two persons checked.
                syncSelectedPersons();
                PersonDetailActivity.startForResult(activity,
                        servicePersons.get(position).getWorkTypeLevelId(), "",
                        servicePersons.get(position).getServiceName(), "",
                        servicePersons.get(position).getId() + "",1,
                        servicePersons.get(position).getServiceName(),productCode,"appointService",selectedPersons.size()+"");
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isSolution "1" takes precedence over isProdServe. Otherwise isProdServe "3"
                // opens the FA detail, and any other value must be an integer string because it is
                // parsed for the service detail.
                if (TextUtils.equals(goodsList.get(position).getIsSolution(),"1")){
                    SolutionDetailActivity.start(activity,goodsList.get(position).getSolutionId()+"");
                }else {
                    if (TextUtils.equals(goodsList.get(position).getIsProdServe(),"3")){
                        FADetailActivity.start(activity,goodsList.get(position).getProductCode(), CityPrefs.getCityCode());
                    }else {
                        ServiceDetailActivity.start(activity,goodsList.get(position).getCategoryCode(), Integer.parseInt(goodsList.get(position).getIsProdServe()), goodsList.get(position).getProductCode(), CityPrefs.getCityCode());
                    }
                }
                MobclickAgent.onEvent(activity,"checkout_success_check_goods");
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is advanced before the request, so onRecommendLoaded sees a value
                // above 1 and appends instead of replacing.
                pageIndex++;
                recommendPresenter.requestOrderList(orderId, pageIndex, servicePersonBean, params);
            }
        });
        // Pull-to-refresh is turned off; the refresh listener only resets the page and clears both
        // spinners.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        recommendPresenter.setOnGetRecommendListListener(this);
        recommendPresenter.setOnBindServicePersonsListener(this);
    }

    private void initTitle() {
        title.setType(0);
        title.setTitleAndColor("下单成功", R.color.gjb_text_black);
        // The left title action goes to MainActivity tab 2 when that instance exists, then closes
        // the screen.
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(2);
                }
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * Only onRecommendFailed calls this, with state 1. In every state it re-syncs the selection
     * and greys out the appoint button when nobody is checked; it never enables the button.
     */
    private void updateFilterState(int state) {
        // 状态 0 为可以筛选 状态 1 为未匹配到人员不能筛选 其他状态为没有合适人员 可重新筛选
        if (state == 0) {
            filterText.setBackgroundResource(R.drawable.bg_orange_radius);
            filterText.setTextColor(getResources().getColor(R.color.white));
            filterText.setEnabled(true);
        } else if (state == 1) {
            filterText.setBackgroundResource(R.drawable.bg_gray_radius);
            filterText.setTextColor(getResources().getColor(R.color.gray));
            filterText.setEnabled(false);
            // State 1 also stops load-more, so no further pages are requested after a failure.
            swipeToLoadLayout.setLoadMoreEnabled(false);
            recommendListNullText.setText("未匹配到空闲的服务人员，管家会与您主动联系！");
        } else {
            filterText.setBackgroundResource(R.drawable.bg_orange_radius);
            filterText.setTextColor(getResources().getColor(R.color.white));
            recommendListNullText.setText("没有合适的服务人员，请重新筛选");
            filterText.setEnabled(true);
        }
        syncSelectedPersons();
        if (selectedPersons.size() <= 0) {
            tvMakeAppointInterview.setTextColor(getResources().getColor(R.color.gray));
            tvMakeAppointInterview.setBackgroundResource(R.color.gjb_standard_bg);
            imgSelectIcon.setImageResource(R.mipmap.ic_appoint_logo_false);
            tvMakeAppointInterview.setEnabled(false);
        }


    }

    @OnClick(R.id.make_appointment_interview)
    public void onClick(View view) {
        // Submits the whole list and the current selection; the presenter reports back through
        // onBindSucceeded and onBindFinished.
        recommendPresenter.submitServicePersons(activity, orderId, servicePersons, selectedPersons);
    }

    @Override
    public void onEventBusData(MEventBusEntity entity) {
        super.onEventBusData(entity);

    }

    @OnClick(R.id.rl_selected_list)
    public void onClickSelectedList(View view) {
        // The dialog opens only when at least one person is checked; otherwise the tap does
        // nothing.
        syncSelectedPersons();
        if (selectedPersons.size() > 0) {
            showSelectDialog();
        }

    }

    /**
     * 同步选中人员
     */
    private void syncSelectedPersons() {
        // Rebuilt from the isCheck flags each time, keeping list order; e.g. with persons A, B, C
        // and only B and C checked, selectedPersons becomes [B, C].
        selectedPersons.clear();
        for (int i = 0; i < servicePersons.size(); i++) {
            if (servicePersons.get(i).isCheck()) {
                selectedPersons.add(servicePersons.get(i));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is handled. selectId arrives as a string, so ids
        // are compared as strings; every matching person is checked, and no person is unchecked
        // here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            selectId = data.getStringExtra("selectId");
            for (int i = 0; i < servicePersons.size(); i++) {
                if ((servicePersons.get(i).getId() + "").equals(selectId)) {
                    servicePersons.get(i).setCheck(true);
                }
            }
            // Counts all checked persons, not only the returned one; e.g. two already checked plus
            // the returned one gives 3, which is sent with both handler codes.
            int count = 0;
            for (int i = 0; i < servicePersons.size(); i++) {
                if (servicePersons.get(i).isCheck()) {
                    count += 1;
                }
            }
            selectedCount = count;
            // Posting queues the button and counter updates instead of running them inline: code 1
            // restyles the button, code 2 sets the dialog counter.
            handler.sendMessage(handler.obtainMessage(1, count));
            handler.sendMessage(handler.obtainMessage(2, count));
            appointAdapter.notifyDataSetChanged();
        }
    }

    private void updateAppointButton(int count) {
        // Any count above zero enables the button; zero or less greys it out and disables it.
        if (count > 0) {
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
     * Passes the two extras that readOrderId reads back.
     */
    public static void start(Context context,String orderId,String productCode) {
        Intent starter = new Intent(context,SuccessfullyOrderedActivity.class);
        starter.putExtra("productCode",productCode);
        starter.putExtra("orderId",orderId);
        context.startActivity(starter);
    }


    /**
     * 已选人员弹框
     */

    public void showSelectDialog() {
        // Each call builds a new Dialog and adapter and repoints dialogSelectNumText and
        // dialogAdapter to them, so handler code 2 and onDelete reach the current dialog.
        selectDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_selected_service_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        ImageView imgClosePop = (ImageView) contentView.findViewById(R.id.img_close_pop);
        dialogSelectNumText = (TextView) contentView.findViewById(R.id.tv_dialog_select_num);
        dialogSelectNumText.setText("已选" + selectedCount + "人");
        imgClosePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing refreshes the main list so checks removed in the dialog appear there
                // too.
                appointAdapter.notifyDataSetChanged();
                selectDialog.dismiss();
            }
        });

        TextView makeTextView = (TextView) contentView.findViewById(R.id.make_appointment_interview);
        makeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendPresenter.submitServicePersons(activity, orderId, servicePersons, selectedPersons);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog adapter works on selectedPersons itself, so a removal in onDelete changes
        // what it shows.
        dialogAdapter = new RecommendDialogListAdapter(R.layout.item_service_order_detail_dialog, selectedPersons, handler,this);
        recyclerView.setAdapter(dialogAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.view_bg), DensityUtils.dp2px(activity, 10)));
        dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonDetailActivity.startForResult(activity,
                        selectedPersons.get(position).getWorkTypeLevelId(), "",
                        selectedPersons.get(position).getServiceName(), "",
                        selectedPersons.get(position).getId() + "",1,
                        selectedPersons.get(position).getServiceName(),productCode,"appointService",selectedPersons.size()+"");
                // The dialog closes once the detail screen has been started.
                selectDialog.dismiss();
            }
        });
        // Not cancelable, so only the close icon, a row tap or onDelete with canBeDismiss closes
        // it.
        selectDialog.setCancelable(false);
        selectDialog.setContentView(contentView);
        // The presenter sizes the dialog window from the selected list; onDelete calls it again
        // after each removal.
        recommendPresenter.adjustDialogWindow(this, selectDialog, selectedPersons);
        selectDialog.show();
    }

    @Override
    public void onParamSelected(String paramCode, String paramId) {
        // The choice is only stored here; it takes effect with the next person-list request.
        params.put(paramCode, paramId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns to MainActivity tab 2 when that instance exists.
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(2);
        }
        finish();
    }

    /**
     * @param changedList  被删除的人员
     * @param canBeDismiss 是否可以使dialog消失
     */
    @Override
    public void onDelete(ServicePersonBean.ServicePropleBean changedList, boolean canBeDismiss) {
        // Removes the person from the dialog list and resizes the dialog. It then clears the check
        // on each main-list entry with the same id, so a later syncSelectedPersons leaves that
        // person out.
        selectedPersons.remove(changedList);
        recommendPresenter.adjustDialogWindow(this, selectDialog, selectedPersons);
        for (int i = 0; i < servicePersons.size(); i++) {
            if (changedList.getId() == servicePersons.get(i).getId()) {
                servicePersons.get(i).setCheck(false);
            }
        }
        dialogAdapter.notifyDataSetChanged();
        appointAdapter.notifyDataSetChanged();
        // canBeDismiss closes the dialog only after both lists have been refreshed.
        if (canBeDismiss) {
            selectDialog.dismiss();
        }
    }

    @Override
    public void onRecommendLoaded(String toJson) {
        // A blank string is treated as no response and is not parsed.
        ServicePersonBean bean = AppUtils.isBlank(toJson) ? null : new Gson().fromJson(toJson, ServicePersonBean.class);
        // Success needs code "0" and a non-null person list; the first page replaces the list.
        if (bean != null && "0".equals(bean.getCode()) && bean.getServiceProple() != null) {
            servicePersonBean = bean;
            if (pageIndex == 1) {
                servicePersons.clear();
            }
            servicePersons.addAll(bean.getServiceProple());
            // The number shown is the server's total count, not the size of the loaded list.
            matchingQuantityText.setText("已为您高度匹配了 " + bean.getCount() + " 名服务人员");
            appointAdapter.notifyDataSetChanged();
        } else if (bean != null && "-1".equals(bean.getCode())) {
            ToastUtils.showShort(bean.getMsg());
        }
        // The empty-state row follows the list after every result; e.g. a failed first page leaves
        // it visible because no persons are loaded.
        recommendListNullLayout.setVisibility(servicePersons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRecommendFinished() {
        // Runs after each request, so both the refresh spinner and the load-more spinner stop.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRecommendFailed(Throwable error) {
        LogUtil.e("error..."+error.toString());
        // Switches the filter to its "no persons matched" state, which also stops load-more.
        updateFilterState(1);
    }

    @Override
    public void onBindSucceeded() {
        // After a successful submission, opens the appoint-success screen, posts
        // ORDER_LIST_REFRESH on the default EventBus and closes this screen.
        AppointSuccessActivity.start(this, orderId);
        EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.ORDER_LIST_REFRESH));
        finish();
    }

    @Override
    public void onBindFinished() {
        // Dismisses this activity's progress dialog once the presenter reports that the submission
        // has finished.
        ProgressDlg.dismissCurrent(activity);
    }
}
