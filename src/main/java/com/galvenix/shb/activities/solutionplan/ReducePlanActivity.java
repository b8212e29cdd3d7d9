/*
 * Lists the scheduled plans of one solution item so the user can pick some to remove, then submits
 * the removal after a confirmation dialog. The item id and order id come from intent extras.
 * Without an id the screen finishes at once; otherwise queryDecreasePlan fills plans, which
 * ReducePlanAdapter displays. The adapter is given handler, whose messages 17 and 18 set
 * selectedMoney and selectedIds, and ll_search sends those two strings through decreasePlan. On a
 * "0" reply the plan detail screen for the order opens. The select-all control sets every plan's
 * check flag, steered by allSelected and canSelectAll, which handler also updates.
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.ReducePlanAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.ReducePlanBean;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Function: 减少排期
 */
public class ReducePlanActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;
    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLayout;
    @ViewInject(R.id.include_layout_empty)
    private View emptyView;
    @ViewInject(R.id.include_layout_loading)
    private View loadingView;
    @ViewInject(R.id.include_layout_fail)
    private View failView;
    //底部的按钮和价格
    @ViewInject(R.id.tv_price)
    private TextView priceText;
    @ViewInject(R.id.tv_remainprice)
    private TextView remainPriceText;
    @ViewInject(R.id.tv_gray)
    private TextView selectAllText;
    @ViewInject(R.id.tv_orange)
    private TextView confirmText;
    @ViewInject(R.id.rebuild_button)
    private View rebuildButton;
    //添加标题
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.ll_rebuild)
    private LinearLayout rebuildLayout;
    @ViewInject(R.id.ll_search)
    private LinearLayout searchLayout;

    private List<ReducePlanBean.DataBean.PlansBean> plans;
    private ReducePlanAdapter adapter;
    /**
     * Both ids fall back to -1 when the extra is missing. A planId of -1 ends the activity.
     */
    private long planId;
    private long solutionOrderId;
    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reduce_plan);
        x.view().inject(this);
        initTexts();
        initTitle();
        initViews();
    }

    private void initTexts() {
        selectAllText.setText("全选");
        confirmText.setText("确认");
    }

    private void initViews() {
        swipeLayout.setOnRefreshListener(this);
        // The plans arrive in one request, so there is no paging and load-more stays off.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setLoadingMore(false);
        loadingView.setVisibility(View.VISIBLE);
        plans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ReducePlanAdapter(this, plans,handler);
        recyclerView.setAdapter(adapter);
        // Called after plans and the adapter are created, because the reply callback adds to plans
        // and notifies the adapter.
        readIntent();

        searchLayout.setOnClickListener(this);
        rebuildLayout.setOnClickListener(this);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // getExtras() must return a Bundle here, and start() always puts both extras.
        planId = intent.getExtras().getLong("id", -1);
        solutionOrderId = intent.getExtras().getLong("solutionOrderId", -1);
        if (planId != -1) {
            loadPlans(planId);
        } else finish();
    }

    private void loadPlans(long id) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("id", id);
        params.put("key", 14);
        ServiceApi.queryDecreasePlan(params, requestCallback);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("减少排期");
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



    /**
     * 加载网络数据
     */
    CommonCallback<String> requestCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            ReducePlanBean rb = new Gson().fromJson(result, ReducePlanBean.class);
            if (rb == null || !(("0").equals(rb.getCode()))) {
                initEvent();
                return;
            }
            // The list is shown only when data exists and holds at least one plan. A null
            // activeMoney leaves the price text unchanged.
            if (rb.getData() != null && !AppUtils.isEmptyList(rb.getData().getPlans())) {
                onDataLoaded(rb.getData().getPlans());
                if(rb.getData().getActiveMoney()!=null) {
                    priceText.setText(StringFormatUtils.formatPriceWithColor(rb.getData().getActiveMoney(), getResources().getColor(R.color.gjb_text_black)));
                }

            } else {
                // A successful reply with no data or no plans shows the empty view.
                initListener();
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
            // Only the pull-to-refresh spinner is stopped, because load-more is never active on
            // this screen.
            swipeLayout.setRefreshing(false);
        }
    };

    @Override
    public void onRefresh() {
        // Empties the visible list at once and refetches the same planId.
        plans.clear();
        adapter.notifyDataSetChanged();
        loadPlans(planId);
    }

    @Override
    protected <T> void onDataLoaded(List<T> data) {
        super.onDataLoaded(data);
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        rebuildButton.setVisibility(View.VISIBLE);
        // Copies the plans, then empties the response list, then redraws.
        plans.addAll((ArrayList<ReducePlanBean.DataBean.PlansBean>) data);
        data.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
        // Fail state: shows the retry view and hides the empty, loading and select-all controls.
        super.initEvent();
        emptyView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        rebuildButton.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Resets the list and shows only the loading view before a retry.
        super.initData();
        if (!AppUtils.isEmptyList(plans))
            plans.clear();
        emptyView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        rebuildButton.setVisibility(View.GONE);
    }


    @Override//数据加载为空
    protected void initListener() {
        // With no plans there is nothing to select, so the select-all control is hidden along with
        // the loading view.
        super.initListener();
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_empty_seckill));
        emptyText.setText("暂时没有排期");
        swipeLayout.setLoadMoreEnabled(false);
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        rebuildButton.setVisibility(View.GONE);
    }

    @Event(value = R.id.title_again_click)
    private void again(View v) {
        initData();
        loadPlans(planId);
    }

    public static void start(Context content, long id, long solutionOrderId) {
        Intent intent = new Intent(content, ReducePlanActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("solutionOrderId", solutionOrderId);
        content.startActivity(intent);
    }

    /**
     * When true, the next tap on ll_rebuild checks every plan. It becomes true only through a
     * message 17 whose amount is not above zero.
     */
    private Boolean allSelected = false;
    /**
     * Lets the first tap on ll_rebuild check every plan while allSelected is false. It is cleared
     * on that tap or by a positive amount in message 17.
     */
    private Boolean canSelectAll = true;
    /**
     * Both strings start empty and are filled only from handler messages, and submission is
     * refused while either one is blank.
     */
    private String selectedMoney = "";
    private String selectedIds="";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                // The object is turned into text for display and storage, and the amount is drawn
                // only when that text is numeric. The later (float) cast requires msg.obj to be a
                // Float. Example: 12.5f is shown as a price, and since it is above zero the label
                // becomes 取消选择 and both flags turn false. With 0f, allSelected becomes true and
                // the label becomes 全选.
                String s= String.valueOf(msg.obj);
                remainPriceText.setText("+");
                if(!AppUtils.isBlank(s)&&BigDecimalUtils.isNumeric(s)) {
                    remainPriceText.append("\t" + StringFormatUtils.formatPriceWithColor(new BigDecimal(s), getResources().getColor(R.color.gjb_text_orange)));
                }
                selectedMoney=s;
                if ((float) msg.obj > 0) {
                    allSelected = false;
                    canSelectAll = false;
                    selectAllText.setText("取消选择");
                } else {
                    allSelected = true;
                    selectAllText.setText("全选");
                }
            }
            if (msg.what==18){
                // Message 18 stores the selected ids in their String.valueOf form, which is sent
                // as-is.
                selectedIds = String.valueOf(msg.obj);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rebuild://全选/取消选择
                // Trace of the first tap, with allSelected false and canSelectAll true: the else
                // branch unchecks all plans, then the second check selects them all again and
                // clears canSelectAll. After that, while allSelected stays false, each tap
                // unchecks every plan.
                if (allSelected) {
                    selectAllText.setText("取消选择");
                    selectAll(true);
                } else {
                    selectAllText.setText("全选");
                    selectAll(false);
                }
                if (canSelectAll && !allSelected) {
                    selectAll(true);
                    canSelectAll = false;
                }
                break;
            case R.id.ll_search:
                // Both the ids and the amount must be non-blank before the confirmation dialog is
                // shown.
                if (AppUtils.isBlank(selectedIds)||AppUtils.isBlank(selectedMoney)){
                    ToastUtils.showLong("请选择想减少的排期");
                }else {
                    new MessageDialog(this).build().setTitle("尊敬的客户").setTitleColor(R.color.gjb_text_black).setMsg("减少排期后不可撤销哦\n您确认这样做吗？").setPositiveButton("确定", R.color.gjb_text_orange, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns early when AppUtils.isRapidRepeat(0) reports a repeated tap,
                            // so a double tap does not send a second submission.
                            if(AppUtils.isRapidRepeat(0))return;
                            // planId goes out as solutionItemId. The progress dialog is shown
                            // after the request is queued, and submitCallback.onFinished calls
                            // ProgressDlg.dismissCurrent when the request ends.
                            submitReduce( planId,solutionOrderId, selectedIds,selectedMoney);
                            ProgressDlg.show(activity, "加载中...");
                        }
                    }).setNegativeButton("取消", R.color.gjb_text_gray, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * 提交 减少排期
     * @param solutionItemId
     * @param solutionOrderId
     * @param ids
     * @param mones
     */
    private void submitReduce(long solutionItemId,long solutionOrderId, String ids, String mones) {
        // ids and money are forwarded exactly as the strings last received from handler.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("solutionOrderId", solutionOrderId);
        params.put("solutionItemId", solutionItemId);
        params.put("ids", ids);
        params.put("money", mones);
        ServiceApi.decreasePlan(params,submitCallback);
    }
    CommonCallback<String> submitCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // An empty reply returns without a toast. onFinished still dismisses the progress
            // dialog.
            if(TextUtils.isEmpty(result))return;
            LogUtil.i("result:"+result);
            Return r= new Gson().fromJson(result,Return.class);
            // A reply that fails to parse, or a code other than "0", ends with the failure toast.
            if(r==null||!"0".equals(r.getCode())){
                ToastUtils.showSuccessToast(activity, "操作失败");
                return;
            }
            ToastUtils.showSuccessToast(ReducePlanActivity.this,"操作成功");
            // On success the order's detail screen is opened with the order id as a string. This
            // activity itself is not finished here.
            MyPlanDetailActivity.start(ReducePlanActivity.this,solutionOrderId + "");

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showSuccessToast(ReducePlanActivity.this,"操作失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Runs whatever the outcome, closing the progress dialog opened in the confirm
            // listener.
            ProgressDlg.dismissCurrent(activity);
        }
    };

    /**
     * Sets the check flag on every plan to the same value, then redraws the whole list.
     */
    private void selectAll(boolean isAll) {
        for (int i = 0; i < plans.size(); i++) {
            plans.get(i).setCheck(isAll);
        }
        adapter.notifyDataSetChanged();
    }

}
