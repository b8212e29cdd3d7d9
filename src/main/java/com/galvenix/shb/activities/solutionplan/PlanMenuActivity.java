/*
 * Shows the combos of one service solution as a paged list, with a running total and saving at the
 * bottom, and hands every loaded combo on to time selection. onCreate reads the title and solution
 * id from the intent, wires the title bar and swipe layout, then initViews sends the first page
 * request and attaches SmartReAdapter over planList. requestCallback appends each non-empty page
 * to planList, marks all items checked and advances curPage. A blank, unparseable or non-"0"
 * reply, or a network error, shows the fail view, and an empty first page shows the empty view.
 * priceHandler, which is given to the adapter, stores the totals carried by messages 10 and 11,
 * and the settle button passes them along with the list.
 */
package com.galvenix.shb.activities.solutionplan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.SmartReAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.PlanMenuList;
import com.galvenix.shb.tools.AppUtils;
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
 * Function:服务方案页面
 */
public class PlanMenuActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;
    @ViewInject(R.id.smart_price_sum)
    private TextView sumText;
    @ViewInject(R.id.smart_price_save)
    private TextView saveText;
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLayout;
    @ViewInject(R.id.include_layout_loading)
    private View loadingView;
    @ViewInject(R.id.include_layout_fail)
    private View failView;
    @ViewInject(R.id.layout_empty)
    private View emptyView;
    @ViewInject(R.id.smart_rl)
    private RelativeLayout contentLayout;
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.smart_bt)
    private Button settleButton;

    private String title;
    /**
     * Set only by priceHandler, so each stays null until its first message arrives, and is passed
     * to PlanChooseTimeActivity as it is.
     */
    BigDecimal sumPrice, savedPrice;

    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;
    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;
    @ViewInject(R.id.rl_item)
    private RelativeLayout itemLayout;
    /**
     * Holds every loaded combo across pages. The adapter is built over this same list object, so
     * it is changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<PlanMenuList.DataBean> planList;
    /**
     * Scratch list filled in onClick just before launching the next screen and emptied right
     * after, so repeated taps do not pile up entries.
     */
    private List<PlanMenuList.DataBean> selectedList;



    private SmartReAdapter adapter;
    /**
     * 1-based number of the next page to request; it moves forward only after a non-empty page
     * arrives.
     */
    private int curPage = 1;
    /**
     * Read from the "code" extra, falling back to 0 when the extra is absent.
     */
    private long solutionId;//方案编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_menu);
        x.view().inject(this);
        // Must run first, because initTitle reads title and loadPage sends solutionId.
        readIntent();
        initListeners();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        solutionId = intent.getLongExtra("code",0);
    }

    /**
     * 初始化标题,初始化下拉刷新
     */
    private void initListeners() {
        initTitle();
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
    }

    private void initViews() {
        planList = new ArrayList<>();
        selectedList = new ArrayList<>();
        // The request goes out before the adapter exists. onDataLoaded null-checks the adapter, so
        // an early reply still fills planList.
        loadPage(curPage);
        itemLayout.setBackgroundColor(getResources().getColor(R.color.gjb_background_gray));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // "detailStatus" is not set by start(), so it reaches the adapter as null when the screen
        // is opened that way.
        adapter = new SmartReAdapter(this, planList, priceHandler, getIntent().getStringExtra("detailStatus"));
        recyclerView.setAdapter(adapter);
        settleButton.setText("去结算");
        settleButton.setOnClickListener(this);

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle(title);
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
     *
     * @param pageNo
     */
    private void loadPage(int pageNo) {
        // The TreeMap keeps the parameters sorted by key. Ten combos are requested per page.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("cityCode", CityPrefs.getCityCode());
        params.put("solutionId", solutionId);
        params.put("needPage", true);
        params.put("curPage", pageNo);
        params.put("pageCount", 10);
        ServiceApi.queryCombosBySolution(params,requestCallback);
    }

    CommonCallback<String> requestCallback =
            new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            LogUtil.i(result);
            PlanMenuList pl = new Gson().fromJson(result, PlanMenuList.class);
            // Only a reply code of "0" counts as success; anything else, or a null parse, shows
            // the fail view.
            if (pl == null || !"0".equals(pl.getCode())) {
                initEvent();
                return;
            }
            // Example: after page 1 returns items, curPage becomes 2, so the next
            // loadPage(curPage) asks for the following page.
            if (!AppUtils.isEmptyList(pl.getData())) {
                onDataLoaded(pl.getData());
                curPage++;
            } else if (("0").equals(pl.getCode()) && pl.getPage().getCurPage() == 1 && AppUtils.isEmptyList(pl.getData())) {
                initListener();
            } else if (pl.getPage().getCurPage() >= pl.getPage().getMaxPage() && pl.getPage().getCurPage() >= 1) {
                ToastUtils.showShort("没有更多数据");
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
            // Runs after success, error or cancel, so both spinners are always stopped.
            swipeLayout.setLoadingMore(false);
            swipeLayout.setRefreshing(false);
        }
    };

    @Override
    protected <T> void onDataLoaded(List<T> data) {
        super.onDataLoaded(data);
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Every combo in planList, old and new, is re-marked checked, so checks cleared on earlier
        // pages are set again when a page arrives. The response list is emptied after its items
        // are copied.
        planList.addAll((ArrayList<PlanMenuList.DataBean>) data);
        for (int i = 0; i < planList.size(); i++) {
            planList.get(i).setCheck(true);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        data.clear();

    }

    @Override
    protected void initEvent() {
        // Fail state: shows the retry view and hides the content and loading views.
        super.initEvent();
        failView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Resets both lists and switches from the fail view to the loading view before a reload.
        super.initData();
        if (!AppUtils.isEmptyList(planList))
            planList.clear();
        if (!AppUtils.isEmptyList(selectedList))
            selectedList.clear();

        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Event(value = R.id.title_again_click)
    private void again(View v) {
        initData();
        curPage = 1;
        loadPage(curPage);
    }

    @Override
    public void onRefresh() {
        // The list is emptied at once, and the new page 1 is added when its reply arrives.
        curPage = 1;
        loadPage(curPage);
        planList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void initListener() {
        swipeLayout.setLoadMoreEnabled(false);
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_empty_seckill));
        emptyText.setText("暂时没有方案");
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        super.initListener();
    }
    /**
     * Puts the "title" and "code" extras that readIntent reads back.
     */
    public static void start(Context content, String title, long solutionId) {
        Intent intent = new Intent(content, PlanMenuActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code", solutionId);
        content.startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler priceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 10 carries the total and message 11 the saving. In both cases msg.obj must
            // be a BigDecimal, or the cast throws.
            if (msg.what == 10) {
                sumPrice = (BigDecimal) msg.obj;
                sumText.setText("总计:");
                sumText.append(StringFormatUtils.formatPriceWithColor(sumPrice, getResources().getColor(R.color.gjb_text_orange)));
            }
            if (msg.what == 11) {
                savedPrice = (BigDecimal) msg.obj;
                saveText.setText("省:");
                saveText.append(StringFormatUtils.formatPriceWithColor(savedPrice, getResources().getColor(R.color.gjb_text_black)));
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.smart_bt:
                // Copies every item of planList whatever its check state, so the toast appears
                // only when nothing has been loaded.
                for (int i = 0; i < planList.size(); i++) {
                    selectedList.add(planList.get(i));
                }
                if (selectedList.size() > 0) {
                    PlanChooseTimeActivity.start(PlanMenuActivity.this, selectedList, sumPrice, savedPrice,solutionId);
                    selectedList.clear();
                } else {
                    ToastUtils.showShort("请选择至少一种方案");
                }

                break;
        }
    }
}
