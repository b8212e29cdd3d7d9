/*
 * Shows a three-column grid of one solution's plans for a single year, fetched from the server,
 * with links to the previous and next year. onResume, not onCreate, starts each load, so the grid
 * reloads whenever the screen comes back to the front. loadPlans posts the year and solutionId,
 * and requestCallback sends the reply to bindYearPlans, the empty view or the fail view. The year
 * field, the plans list and the adapter are shared by every load: plans is cleared before each
 * request and refilled in onDataLoaded.
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.MyYearPlanAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.YearPlanList;
import com.galvenix.shb.redesign.base.activities.SolutionOrderListActivity;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyYearPlanActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.plan_rl)
    private RecyclerView planRecyclerView;
    @ViewInject(R.id.plan_tv_year)
    private TextView yearTextView;
    @ViewInject(R.id.include_layout_loading)   private View loadingView;
    @ViewInject(R.id.include_layout_fail)      private View failView;
    @ViewInject(R.id.include_layout_empty)     private View emptyView;
    @ViewInject(R.id.iv_empty_image)           private ImageView emptyImageView;
    @ViewInject(R.id.tv_empty_text)          private TextView emptyTextView;
    @ViewInject(R.id.plan_tv_previous)     private TextView previousTextView;
    @ViewInject(R.id.plan_tv_next)         private TextView nextTextView;
    @ViewInject(R.id.myplan_ll)     private LinearLayout planLayout;
    /**
     * Items shown in the grid. It is emptied before each request and refilled from the middle
     * entry of the reply.
     */
    private List<YearPlanList.DataBean.PlansBean> plans;
    private MyYearPlanAdapter adapter;
    /**
     * Year sent with each request. It starts at the device's current calendar year and moves by
     * one on each previous or next click, before the reply arrives.
     */
    private int year;
    /**
     * Read from the launching intent's extras. While it is empty, onResume sends no request.
     */
    private String solutionId ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yearplan);
        // Injection must run before initTitle and initViews, because both use the injected views.
        x.view().inject(this);
        initTitle();
        readArguments();
        initViews();
    }
    /**
     * Expects the extras that start puts in place, with the solution id under the key
     * "solutionId".
     */
    private void readArguments() {
        //solutionId
        Bundle arguments = getIntent().getExtras();
        solutionId = arguments.getString("solutionId");
    }
    private void initViews() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        // Only the year field is set here. No request is sent until onResume.
        year = Calendar.getInstance().get(Calendar.YEAR);
        plans = new ArrayList<YearPlanList.DataBean.PlansBean>();
        adapter = new MyYearPlanAdapter(this, plans);
        planRecyclerView.setAdapter(adapter);
        planRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }
    private void initTitle() {
        titleView.setType(2);
        titleView.setTitleAndRightText("年排期", "我的方案", R.color.gjb_appoint_color, R.color.gjb_text_black);
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                SolutionOrderListActivity.start(activity);
            }
        });
        // The empty view's image and text are set once here. initListener only changes whether the
        // view is visible.
        emptyImageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_empty_seckill));
        emptyTextView.setText("暂未设置配送");
    }
    private void loadPlans(int year,String solutionId) {
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("year",year);
        params.put("solutionId",solutionId);
        ServiceApi.queryMyPlan(params, requestCallback);
    }
    /**
     * Handles every plan request. A blank body, or a code other than "0", shows the fail view.
     * Code "0" with no year entries shows the empty view. Otherwise the entries go to
     * bindYearPlans. Cancel and finish change nothing, so the loading view stays as it was.
     */
    CommonCallback<String> requestCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            LogUtil.d(result);
            YearPlanList bean = new Gson().fromJson(result, YearPlanList.class);
            if (bean != null && "0".equals(bean.getCode())) {
                if (!AppUtils.isEmptyList(bean.getData())) {//年列表
                    bindYearPlans(bean.getData());
                } else if (AppUtils.isEmptyList(bean.getData())){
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
        }
    };
    /**
     * Needs at least three entries: index 0 for the previous year, 1 for the shown year and 2 for
     * the next year. On an outer entry, a key of 2 grays out and disables its link, and a key of 1
     * enables it and attaches a reload. Any other key leaves the link as an earlier reply set it.
     */
    private void bindYearPlans(final List<YearPlanList.DataBean> yearList) {
        // When the shown year has no plans, only the year text is set, the grid is redrawn from
        // the already-cleared list, and the empty view appears. planLayout and the year label keep
        // their current visibility.
        if (AppUtils.isEmptyList(yearList.get(1).getPlans())) {
            yearTextView.setText(yearList.get(1).getYear()+"");//当前年
            adapter.notifyDataSetChanged();
            initListener();
        }else {
            planLayout.setVisibility(View.VISIBLE);
            yearTextView.setVisibility(View.VISIBLE);
            yearTextView.setText(yearList.get(1).getYear()+"");//当前年
            // Copies the shown year's plans into the grid and hides the loading, fail and empty
            // views.
            onDataLoaded(yearList.get(1).getPlans());//当前年列表
        }
        if(yearList.get(0).getKey()==2){//上一年不可点
            previousTextView.setTextColor(getResources().getColor(R.color.gjb_text_gray));
            previousTextView.setClickable(false);
            previousTextView.setFocusable(false);
        }else if(yearList.get(0).getKey()==1){//上一年可点
            previousTextView.setClickable(true);
            previousTextView.setFocusable(true);
            previousTextView.setTextColor(getResources().getColor(R.color.gjb_text_black));
            previousTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field changes before the request is sent. From year N, one click
                    // requests N-1 and a second click requests N-2. The label still shows the year
                    // taken from each reply.
                    --year;
                    // Cleared before the request so that the grid's list never mixes two years'
                    // plans.
                    plans.clear();
                    loadPlans(year,solutionId);
                }
            });
        }
        if(yearList.get(2).getKey()==2){//下一年不可点
            nextTextView.setTextColor(getResources().getColor(R.color.gjb_text_gray));
            nextTextView.setClickable(false);
            nextTextView.setFocusable(false);
        }else if(yearList.get(2).getKey()==1){//下一年可点
            nextTextView.setClickable(true);
            nextTextView.setFocusable(true);
            nextTextView.setTextColor(getResources().getColor(R.color.gjb_text_black));
            nextTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ++year;
                    plans.clear();//清空之前年产品列表
                    loadPlans(year,solutionId);
                }
            });
        }
    // Set again on every reply, so the listener captures this reply's yearList and reads the year
    // to open from its middle entry.
    adapter.setOnItemClickListener(new MyYearPlanAdapter.OnPlanItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Items with status 1 do nothing when tapped. Any other item opens MySolutionActivity
            // with the shown year, the item's key as text and the solution id.
            if(plans.get(position).getStatus()!=1){
                MySolutionActivity.start(activity,yearList.get(1).getYear(),plans.get(position).getKey()+"",solutionId);
            }
        }
        });
    }
    /**
     * Used here as the fail state: shows the fail view and hides the empty and loading views.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        failView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }
    @Override
    protected <T> void onDataLoaded(List<T> data) {
        super.onDataLoaded(data);
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        plans.addAll((ArrayList)data);
        data.clear();
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void initData() {
        super.initData();
        if (!AppUtils.isEmptyList(plans)) {
            plans.clear();
        }
        failView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }
    @Event(R.id.include_layout_fail)
    private void again(View v) {
        initData();
        loadPlans(year,solutionId);
    }
    @Override
    protected void initListener() {
        super.initListener();
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }
    public static void start(Context context, String solutionId) {
        Intent intent = new Intent(context, MyYearPlanActivity.class);
        intent.putExtra("solutionId", solutionId);
        context.startActivity(intent);
    }
    @Override
    protected void onResume() {
        // Each time the screen comes to the front, plans is emptied and the current year is
        // requested again. Returning from a screen opened here therefore shows fresh data.
        super.onResume();
        if (!TextUtils.isEmpty(solutionId)) {
            if (!AppUtils.isEmptyList(plans)) {
                plans.clear();
            }
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            loadPlans(year,solutionId);
        }
    }
}
