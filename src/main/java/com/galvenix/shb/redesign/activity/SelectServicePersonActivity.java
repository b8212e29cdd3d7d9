/*
 * Shows a paged list of service persons recommended for one order, lets the user narrow it from a
 * right-side filter drawer, tick persons and submit the ticked ones. initViews reads orderId,
 * builds the list with its header, wires listeners and the drawer, loads the filter conditions and
 * asks OrderActions for page 1. Replies come back through onRecommendLoaded or onRecommendFailed,
 * which fill servicePersons and set the header, filter button and empty-state text from listState.
 * Tick counts arrive as handler messages 1 and 2, and selectedPersons is rebuilt from the check
 * flags of servicePersons. filterParams is shared with RightDrawerAdapter and sent with every
 * request.
 */
package com.galvenix.shb.redesign.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.PersonDetailActivity;
import com.galvenix.shb.redesign.adapter.AppointSuccessAdapter;
import com.galvenix.shb.redesign.adapter.RecommendDialogListAdapter;
import com.galvenix.shb.redesign.adapter.RightDrawerAdapter;
import com.galvenix.shb.redesign.bean.FilterConditionsBean;
import com.galvenix.shb.redesign.bean.ServicePersonBean;
import com.galvenix.shb.tools.ActivityHandler;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.FilterConditionsFactory;
import com.galvenix.shb.tools.OrderActions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * <p/>服务人员列表界面
 */
public class SelectServicePersonActivity extends EMBaseActivity
        implements RecommendDialogListAdapter.OnDeleteListener,
        RightDrawerAdapter.OnParamSelectListener, OrderActions.BindServicePersonsListener, OrderActions.RecommendListListener {


    /**
     * Locked closed in initDrawer, so it opens only through the filter button; loadRecommend hides
     * it for a non-positive state and onRecommendLoaded shows it again on any non-blank reply.
     */
    @Bind(R.id.dl_personnel_drawer)
    DrawerLayout dlPersonelDrawer;

    private TextView tvMatchingQuantity;       //匹配人员的数量
    private TextView tvFilter;                 //按照条件筛选
    private TextView tvDialogSelectNum;
    private TextView tvRecommendListNull;
    private LinearLayout llRecommendListNull;
    private RelativeLayout rlRecommendList;
    /**
     * The same list instance is handed to appointAdapter, so it is cleared and appended in place
     * followed by notifyDataSetChanged, never reassigned after initRecyclerView.
     */
    private List<ServicePersonBean.ServicePropleBean> servicePersons;
    private AppointSuccessAdapter appointAdapter;

    /**
     * Derived list: collectSelectedPersons rebuilds it from the isCheck flags of servicePersons,
     * while onDelete removes entries from it directly.
     */
    private List<ServicePersonBean.ServicePropleBean> selectedPersons;

    private RightDrawerAdapter rightDrawerAdapter;
    private RecommendDialogListAdapter recommendDialogAdapter;
    private Dialog recommendDialog;
    /**
     * Replaced wholesale by loadFilterConditions; resetCartClick feeds this same list back to the
     * adapter.
     */
    private List<FilterConditionsBean> filterConditions;

    //选中的服务人员人数
    private int selectedCount;
    /**
     * True for the initial load and false after a filter confirm; on an empty first page it picks
     * listState 1 or 2.
     */
    private boolean isPreferred;
    /**
     * 0 means results were shown, 1 an empty unfiltered load, 2 an empty filtered load;
     * updateFilterState turns it into button and text states.
     */
    private int listState;
    /**
     * Last successful reply, passed back with each page request.
     */
    private ServicePersonBean servicePersonBean;
    private String orderId;
    private String productCode;
    /**
     * The same map instance is given to RightDrawerAdapter and filled through onParamSelected, one
     * value per key.
     */
    private HashMap<String, String> filterParams = new HashMap<>();
    private OrderActions presenter = new OrderActions();
    @Bind(R.id.rlv_personnel_screen_right)
    RecyclerView rlvRightDrawer;
    @Bind(R.id.swipe_target)
    RecyclerView recommendRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_bt)
    LinearLayout llRecommendBt;
    @Bind(R.id.make_appointment_interview)
    TextView tvMakeAppointInterview;
    @Bind(R.id.tv_select_num)
    TextView tvSelectNum;
    @Bind(R.id.img_select_icon)
    ImageView imgSelectIcon;

    /**
     * One-based page number: advanced before a load-more request and stepped back when that
     * request fails or returns blank.
     */
    private int pageIndex = 1;

    @SuppressLint("HandlerLeak")
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /**
                 * 选中点击处理
                 */
                case 1:
                    tvSelectNum.setText("已选" + msg.obj + "人");
                    SelectServicePersonActivity.this.updateConfirmButton((int) msg.obj);
                    break;
                case 2:
                    selectedCount = (int) msg.obj;
                    if (recommendDialog != null && recommendDialog.isShowing()) {
                        if (tvDialogSelectNum != null) {
                            tvDialogSelectNum.setText("已选" + msg.obj + "人");
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, SelectServicePersonActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // orderId must be read before loadRecommend sends it, and initRecyclerView creates the
        // views and adapters the later steps use.
        super.initViews();
        readIntentExtras();
        initTitle();
        initRecyclerView();
        initRecommendList();
        // The argument 1 is positive, so the first load always goes to the server as page 1 with
        // isPreferred true.
        loadRecommend(1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service_person;
    }

    private void initTitle() {
        setTitleText("选择服务人员", getActivity().getColor(R.color.gjb_text_black));
    }

    private void initRecyclerView() {
        servicePersons = new ArrayList<>();
        selectedPersons = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recommendRecyclerView.setLayoutManager(manager);

        // The adapter receives the shared servicePersons list and the handler, so ticks made in
        // rows can reach handleMessage.
        appointAdapter = new AppointSuccessAdapter(R.layout.item_service_order_detail, servicePersons, handler);
        View view = LayoutInflater.from(this).inflate(R.layout.include_appoint_success_detail_header, null);
        appointAdapter.addHeaderView(view);
        recommendRecyclerView.setAdapter(appointAdapter);

        // Three header sections are hidden on this screen, leaving the matching count, the filter
        // button and the list or empty-state areas.
        view.findViewById(R.id.view_orange_bg).setVisibility(View.GONE);
        view.findViewById(R.id.user_info).setVisibility(View.GONE);
        view.findViewById(R.id.ll_base_service_info).setVisibility(View.GONE);

        tvMatchingQuantity = (TextView) view.findViewById(R.id.tv_matching_quantity);
        tvFilter = (TextView) view.findViewById(R.id.tv_filter);
        llRecommendListNull = (LinearLayout) view.findViewById(R.id.ll_recommend_list_null);
        tvRecommendListNull = (TextView) view.findViewById(R.id.recommend_list_null);
        rlRecommendList = (RelativeLayout) view.findViewById(R.id.rl_recommend_list);

        // initDrawer must run before initRecommendList, because loadFilterConditions calls
        // rightDrawerAdapter.setNewData.
        bindListeners();
        initDrawer();

        // Starting label before any selection message has arrived.
        tvSelectNum.setText("已选0人");
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
    }

    private void bindListeners() {
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOCK_MODE_LOCKED_CLOSED blocks only the swipe gesture, so this call can still
                // open the drawer.
                dlPersonelDrawer.openDrawer(GravityCompat.END);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a blank reply or onRecommendFailed
                // undoes the step so the same page is asked for again.
                pageIndex++;
                presenter.requestOrderList(orderId, pageIndex, servicePersonBean, filterParams);
            }
        });
        // Pull-to-refresh is switched off; the refresh listener only resets the page and stops the
        // indicators without sending a request.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

        appointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectedPersons is rebuilt first so the count passed to the detail screen
                // matches the current ticks.
                collectSelectedPersons();
                PersonDetailActivity.startForResult(SelectServicePersonActivity.this, servicePersons.get(position).getWorkTypeLevelId(), "",
                        servicePersons.get(position).getServiceName(), "", servicePersons.get(position).getId() + "", 1,
                        servicePersons.get(position).getServiceName(), productCode, "appointService", selectedPersons.size() + "");
            }
        });
        presenter.setOnGetRecommendListListener(this);
        presenter.setOnBindServicePersonsListener(this);
    }


    /**
     * 初始化drawerLayout
     */
    private void initDrawer() {
        // 禁用侧滑控件
        dlPersonelDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Empty placeholder until loadFilterConditions replaces it with the built conditions.
        filterConditions = new ArrayList<>();
        rlvRightDrawer.setLayoutManager(new LinearLayoutManager(this));
        // filterParams is the same map the activity sends, so selections made in the drawer go
        // straight into the next request.
        rightDrawerAdapter = new RightDrawerAdapter(filterConditions, filterParams, this);
        rlvRightDrawer.setAdapter(rightDrawerAdapter);
    }

    /**
     * 获取筛选UI,初始化推荐列表
     */
    private void initRecommendList() {
        loadFilterConditions();
        // The list area stays hidden until a reply or the empty state makes it visible.
        rlRecommendList.setVisibility(View.GONE);
    }

    /**
     * 判断条件是否填写完整后加载推荐人员
     *
     * @param state
     */
    private void loadRecommend(int state) {
        // Only a positive state sends a request; otherwise the drawer is hidden instead. The sole
        // caller passes 1.
        if (state > 0) {
            isPreferred = true;
            presenter.requestOrderList(orderId, pageIndex, servicePersonBean, filterParams);
        } else {
            dlPersonelDrawer.setVisibility(View.GONE);
        }
    }

    /**
     * 加载右侧筛选UI
     */
    private void loadFilterConditions() {
        // The list is replaced rather than filled in place, so the adapter only sees it through
        // setNewData.
        filterConditions = FilterConditionsFactory.buildFilterConditions();
        rightDrawerAdapter.setNewData(filterConditions);
    }

    /**
     * 重新加载推荐人员
     */
    private void reloadRecommend() {
        // Page 1 makes the reply replace the list, and isPreferred false makes an empty reply show
        // the re-filter message through listState 2.
        pageIndex = 1;
        isPreferred = false;
        presenter.requestOrderList(orderId, pageIndex, servicePersonBean, filterParams);
    }

    // 确定选择，关闭右侧滑动栏

    @OnClick(R.id.btn_personnel_list_confirm)
    public void confirmCartClick(View view) {
        // Sends the parameters currently chosen in the drawer, then closes the drawer.
        reloadRecommend();
        dlPersonelDrawer.closeDrawer(GravityCompat.END);
    }

    // 重置选择
    @OnClick(R.id.btn_personnel_list_reset)
    public void resetCartClick(View view) {
        // Clears the chosen parameters and rebinds the same condition list so the drawer redraws
        // with no selections; nothing is reloaded until confirm.
        filterParams.clear();
        rightDrawerAdapter.setNewData(filterConditions);

    }

    /**
     * 提交选择的人员，约面试
     */
    @OnClick(R.id.make_appointment_interview)
    public void onClick(View view) {
        // Both the full list and selectedPersons are passed; the outcome comes back through
        // onBindSucceeded and onBindFinished.
        presenter.submitServicePersons(this, orderId, servicePersons, selectedPersons);
    }

    /**
     * A positive count highlights and enables the submit button and its icon; zero or less greys
     * them out and disables it.
     */
    private void updateConfirmButton(int selected) {
        if (selected > 0) {
            tvMakeAppointInterview.setTextColor(getResources().getColor(R.color.white));
            tvMakeAppointInterview.setBackgroundResource(R.color.gjb_appoint_color);
            imgSelectIcon.setImageResource(R.mipmap.select_shop_icon);
            tvMakeAppointInterview.setEnabled(true);
        } else {
            tvMakeAppointInterview.setTextColor(getResources().getColor(R.color.gray));
            tvMakeAppointInterview.setBackgroundResource(R.color.gjb_standard_bg);
            imgSelectIcon.setImageResource(R.mipmap.ic_appoint_logo_false);
            tvMakeAppointInterview.setEnabled(false);
        }
    }

    @Override
    public void onParamSelected(String key, String value) {
        // put overwrites any earlier value under the same key, so each filter keeps only its
        // latest choice.
        filterParams.put(key, value);
    }

    /**
     * Acts only on page 1: an empty later page leaves the rows already loaded. For example an
     * empty first page with isPreferred true sets listState 1.
     */
    private void showEmptyState() {
        if (pageIndex == 1) {
            if (isPreferred) {
                listState = 1;
            } else {
                listState = 2;
            }
            servicePersons.clear();
            appointAdapter.notifyDataSetChanged();
            rlRecommendList.setVisibility(View.VISIBLE);
            llRecommendListNull.setVisibility(View.VISIBLE);
            tvMatchingQuantity.setText("已为您高度匹配了 0 名服务人员");
        }
    }

    /**
     * Keeps the order of servicePersons and holds only the persons whose check flag is set.
     */
    private void collectSelectedPersons() {

        selectedPersons.clear();
        for (int i = 0; i < servicePersons.size(); i++) {
            if (servicePersons.get(i).isCheck()) {
                selectedPersons.add(servicePersons.get(i));
            }
        }
    }

    /**
     * Sets the filter button and empty-state text for the given state, then disables the submit
     * button when nothing is ticked; it never enables it, that happens only through handler
     * message 1.
     */
    private void updateFilterState(int listState) {
        if (listState == 0) {
            tvFilter.setBackgroundResource(R.drawable.bg_orange_radius);
            tvFilter.setTextColor(getResources().getColor(R.color.white));
            tvFilter.setEnabled(true);
        } else if (listState == 1) {
            tvFilter.setBackgroundResource(R.drawable.bg_gray_radius);
            tvFilter.setTextColor(getResources().getColor(R.color.gray));
            tvFilter.setEnabled(false);
            // In state 1 load-more is switched off as well.
            swipeToLoadLayout.setLoadMoreEnabled(false);
            tvRecommendListNull.setText("未匹配到空闲的服务人员，管家会与您主动联系！");
        } else {
            tvFilter.setBackgroundResource(R.drawable.bg_orange_radius);
            tvFilter.setTextColor(getResources().getColor(R.color.white));
            tvFilter.setEnabled(true);

            tvRecommendListNull.setText("没有合适的服务人员，请重新筛选");

        }
        collectSelectedPersons();
        if (selectedPersons.size() <= 0) {
            tvMakeAppointInterview.setTextColor(getResources().getColor(R.color.gray));
            tvMakeAppointInterview.setBackgroundResource(R.color.gjb_standard_bg);
            imgSelectIcon.setImageResource(R.mipmap.ic_appoint_logo_false);
            tvMakeAppointInterview.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PersonDetailActivity returns the picked person's id as selectId; that person is checked
        // and the count of all checked persons is sent to both labels.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String selectId = data.getStringExtra("selectId");
            // The count covers persons already ticked as well as the returned one: with two ticked
            // and a third id returned, both messages carry 3.
            int count = 0;
            for (int i = 0; i < servicePersons.size(); i++) {
                // Ids are compared as strings, so the numeric id is converted with + "".
                if ((servicePersons.get(i).getId() + "").equals(selectId)) {
                    servicePersons.get(i).setCheck(true);
                }
                if (servicePersons.get(i).isCheck()) {
                    count += 1;
                }
            }
            // Message 1 updates the bottom label and the button, message 2 updates selectedCount
            // and the dialog label.
            handler.sendMessage(handler.obtainMessage(1, count));
            handler.sendMessage(handler.obtainMessage(2, count));
            appointAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(ServicePersonBean.ServicePropleBean servicePersonBean, boolean isDismiss) {
        // remove relies on the bean's equals; the check flag is then cleared by id match in
        // servicePersons so both lists agree.
        selectedPersons.remove(servicePersonBean);

        presenter.adjustDialogWindow(this, recommendDialog, selectedPersons);
        for (int i = 0; i < servicePersons.size(); i++) {
            if (servicePersonBean.getId() == servicePersons.get(i).getId()) {
                servicePersons.get(i).setCheck(false);
            }
        }
        recommendDialogAdapter.notifyDataSetChanged();
        appointAdapter.notifyDataSetChanged();
        // The caller decides through isDismiss whether the dialog closes after the removal.
        if (isDismiss) {
            recommendDialog.dismiss();
        }
    }


    @Override
    public void onRecommendLoaded(String result) {
        LogUtil.i("result:" + result);
        // An empty reply stops the indicators and steps a later page back so it is asked for
        // again. The list and listState are left as they were.
        if (AppUtils.isBlank(result)) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        Gson gson = new Gson();
        ServicePersonBean bean = gson.fromJson(result, ServicePersonBean.class);
        // A reply counts as success only with code "0" and a non-null person list.
        if (bean != null && "0".equals(bean.getCode()) && bean.getServiceProple() != null) {
            servicePersonBean = bean;
            // productCode is kept for the detail screen started from a row click.
            productCode = servicePersonBean.getMessage().getProductCode();
            if (bean.getServiceProple().size() > 0) {
                listState = 0;
                rlRecommendList.setVisibility(View.VISIBLE);
                llRecommendListNull.setVisibility(View.GONE);
                // The figure comes from the reply's count field, not from the size of this page.
                tvMatchingQuantity.setText("已为您高度匹配了 " + bean.getCount() + " 名服务人员");
                // Page 1 replaces the rows, later pages append to them.
                if (pageIndex == 1) {
                    servicePersons.clear();
                    servicePersons.addAll(bean.getServiceProple());
                } else {
                    servicePersons.addAll(bean.getServiceProple());
                }
                appointAdapter.notifyDataSetChanged();
            } else {
                showEmptyState();
            }
            // On an empty later page showEmptyState changes nothing, so listState keeps its
            // earlier value here.
            updateFilterState(listState);
        } else {
            // Only code "-1" shows the server's message; other failures go straight to the empty
            // state.
            if (bean != null && "-1".equals(bean.getCode())) {
                ToastUtils.showShort(bean.getMsg());
            }
            showEmptyState();
        }
        // The drawer and bottom bar become visible after any parsed reply, success or not.
        dlPersonelDrawer.setVisibility(View.VISIBLE);
        llRecommendBt.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);


    }

    @Override
    public void onRecommendFinished() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRecommendFailed(Throwable ex) {
        LogUtil.e("error..." + ex.toString());
        // The page is stepped back as after a blank reply, and state 1 disables the filter button
        // and load-more while the listState field stays unchanged.
        if (pageIndex > 1) {
            pageIndex--;
        }
        updateFilterState(1);
    }

    //约面试成功
    @Override
    public void onBindSucceeded() {
        // The success screen is started and ORDER_LIST_REFRESH posted before this screen finishes.
        AppointSuccessActivity.start(SelectServicePersonActivity.this, orderId);
        EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.ORDER_LIST_REFRESH));
        SelectServicePersonActivity.this.finish();
    }

    @Override
    public void onBindFinished() {
        // Closes the progress dialog tied to this activity once the bind request completes.
        ProgressDlg.dismissCurrent(this);
    }
}
