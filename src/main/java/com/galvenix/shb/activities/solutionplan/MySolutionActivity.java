/*
 * Shows the delivery plans of one solution for a given year and month in a pull-to-refresh list.
 * readArguments stores the launch extras. Loading happens in onResume and onRefresh rather than
 * onCreate, so each return to the screen reloads. planListCallback and the retry path switch
 * between four states: list (onDataLoaded), empty (initListener), fail (initEvent) and loading
 * (initData). The shared plans list backs PlanAdapter, so each load path clears it before new rows
 * are appended.
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.PlanAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.QueryPlanListBean;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MySolutionActivity extends BaseActivity implements OnRefreshListener {
    @ViewInject(R.id.title)
    private TitleViewSimple titleBar;

    @ViewInject(R.id.mysolution_tv_data)
    private TextView dataText;

    @ViewInject(R.id.swipe_target)
    private ListView listView;

    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLayout;

    @ViewInject(R.id.include_layout_empty)
    private View emptyLayout;
    @ViewInject(R.id.include_layout_loading)
    private View loadingLayout;
    @ViewInject(R.id.include_layout_fail)
    private View failLayout;

    @ViewInject(R.id.ll_data)
    private LinearLayout dataLayout;

    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;
    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;
    @ViewInject(R.id.ll_refresh)
    private View refreshLayout;

    /**
     * Backing list of the adapter; only onDataLoaded adds to it, and it is emptied before each
     * load.
     */
    private List<QueryPlanListBean.DataBean.PlansBean> plans;
    private PlanAdapter adapter;
    /**
     * Query values from the launching intent, sent unchanged on every load.
     */
    private String year = "";
    private String month = "";
    private String solutionId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_solution);
        x.view().inject(this);

        readArguments();
        initTitle();
        initViews();
    }

    private void initViews() {
        // Only pull-to-refresh is used; loading more is switched off.
        swipeLayout.setLoadMoreEnabled(false);//加载更多
        swipeLayout.setLoadingMore(false);
        swipeLayout.setOnRefreshListener(this);

        plans = new ArrayList<>();
        adapter = new PlanAdapter(this, plans);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.gjb_background_gray));
        listView.setAdapter(adapter);
        dataLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // The header shows the year and month joined by a hyphen, or a recent-month label when
        // either one is empty.
        dataText.setText(TextUtils.isEmpty(year) || TextUtils.isEmpty(month) ? "近一个月排期" : year + "-" + month);
    }


    private void readArguments() {
        year = "" + getIntent().getExtras().getString("year");//时间
        month = "" + getIntent().getExtras().getString("month");
        solutionId = getIntent().getExtras().getString("solutionId");//id
    }

    /**
     * Posts the oauth code with the three query values; the reply goes to planListCallback.
     */
    private void loadPlans(String year, String month, String solutionId) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("oauthCode", UserSession.getOauthCode());
        treeMap.put("year", year);
        treeMap.put("solutionId", solutionId);
        treeMap.put("month", month);
        ServiceApi.queryPlan(treeMap, planListCallback);
    }

    private void initTitle() {
        titleBar.setType(0);
        titleBar.setTitleAndRightText("方案排期", "年排期", R.color.gjb_appoint_color, R.color.gjb_text_black);
        titleBar.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                MySolutionActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // The title's right text opens the year view of the same solution.
                MyYearPlanActivity.start(MySolutionActivity.this.activity, solutionId);//方案年排期
            }
        });
        emptyText.setText("暂未设置配送");
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_empty_seckill));

    }

    /**
     * Launches this screen; the extra keys must match those read in readArguments.
     */
    public static void start(Context context, String year, String month, String solutionId) {
        Intent intent = new Intent(context, MySolutionActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("solutionId", solutionId);
        context.startActivity(intent);
    }

    @Override
    protected <T> void onDataLoaded(List<T> datas) {

        super.onDataLoaded(datas);
        dataLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // Appends the rows, then empties the list passed in, which here is the parsed reply's plan
        // list. Callers clear plans first, so rows are not doubled.
        plans.addAll((ArrayList) datas);//更新数据
        datas.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Empty state, shown when the reply has code "0" but no plans.
        emptyLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Event(R.id.include_layout_fail)
    private void again(View view) {
        // initData clears the list and shows the loading layout before the retry.
        initData();
        loadPlans(year, month, solutionId);
    }

    @Override
    protected void initData() {
        super.initData();
        if (!AppUtils.isEmptyList(plans)) {
            plans.clear();
        }
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Code "0" with at least one plan shows the list. Code "0" with no data or an empty plan list
     * shows the empty state. A blank body, an unparsed body or another code shows the fail layout.
     */
    Callback.CommonCallback<String> planListCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String json) {
            if (AppUtils.isBlank(json)) {
                initEvent();
                return;
            }
            LogUtil.d(json);
            QueryPlanListBean planList = new Gson().fromJson(json, QueryPlanListBean.class);
            if (planList != null && "0".equals(planList.getCode())) {
                if (planList.getData() != null && !AppUtils.isEmptyList(planList.getData().getPlans())) {
                    onDataLoaded(planList.getData().getPlans());
                } else if (planList.getData() == null || AppUtils.isEmptyList(planList.getData().getPlans())) {
                    initListener();
                }
            } else {
                initEvent();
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
            // Stops the pull-to-refresh spinner once the request ends, whatever the result.
            swipeLayout.setRefreshing(false);
        }
    };

    @Override
    public void onRefresh() {
        // Clears the shown rows at once, so the list stays empty while the new request runs.
        plans.clear();
        adapter.notifyDataSetChanged();
        loadPlans(year, month, solutionId);
    }

    @Override
    protected void onResume() {
        // This also runs right after onCreate, so the first load happens here. With no solution id
        // nothing is requested, and the loading layout stays.
        if (!TextUtils.isEmpty(solutionId)) {
            if (!AppUtils.isEmptyList(plans)) {
                plans.clear();
            }
            loadPlans(year, month, solutionId);
        }
        super.onResume();
    }
}
