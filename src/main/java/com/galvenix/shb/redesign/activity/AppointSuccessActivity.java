/*
 * Shows the screen reached after an appointment is booked: a header with a waiting hint and a link
 * to the user's orders, above a paged list of recommended products for the order id carried in the
 * starting Intent. onCreate binds the views, reads the id, builds the adapter and header, asks for
 * page 1, then wires load-more. Every request goes through loadRecommendProducts with the current
 * pageNo. The one shared callback then replaces or appends rows in products, or empties the list
 * and hides its headings. Leaving by back, by the title's left button or by the orders link
 * selects tab 2 of MainActivity when it exists, then finishes.
 */
package com.galvenix.shb.redesign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.redesign.adapter.RecommendProductsAdapter;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
import com.galvenix.shb.redesign.bean.RecommendProductBean;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * 预约成功之后出现推荐列表
 */
public class AppointSuccessActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleViewSimple title;
    @Bind(R.id.image_icon)
    ImageView imgIcon;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private RecommendProductsAdapter productsAdapter;

    //头部的textView声明
    private TextView showOrderText;
    private TextView appointSuccessHint;
    private TextView listTitle;
    private View lineView;

    private View secondLineView;

    LinearLayout interviewTitleLayout;

    private List<RecommendProductBean.DataBean> products;

    /**
     * Page to request next. It starts at 1, load-more raises it and refresh sets it back to 1, and
     * the callback reads it to choose between replacing and appending rows.
     */
    private int pageNo = 1;
    private String orderId;
    private RecommendProductBean recommendBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_success);
        // Must run before initTitle, initProductList and initSwipeLayout, which all use the bound
        // title, recyclerView and swipeToLoadLayout fields.
        ButterKnife.bind(this);

        initTitle();
        // The order id has to be read before the first request, since loadRecommendProducts sends
        // it as the id parameter.
        readOrderId();
        initProductList();
        loadRecommendProducts();
        initSwipeLayout();
    }

    private void initTitle() {
        title.setType(0);
        title.setTitleAndColor("预约成功", R.color.gjb_mebao_black);
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // MainActivity may have no instance; tab selection is then skipped and the screen
                // still closes.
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

    private void readOrderId() {
        // Null when the Intent lacks this extra; start puts the id under this same key.
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initProductList() {
        products = new ArrayList<>();
        productsAdapter = new RecommendProductsAdapter(R.layout.item_recommend_products, products);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productsAdapter);

        // Inflated with no parent, so layout parameters on the header's root are ignored. It is
        // attached as the adapter's header, not as a product row.
        View topView = LayoutInflater.from(this).inflate(R.layout.include_appoint_success, null);

        showOrderText = (TextView) topView.findViewById(R.id.tv_show_order_);
        appointSuccessHint = (TextView) topView.findViewById(R.id.tv_appoint_success_hint);
        interviewTitleLayout = (LinearLayout) topView.findViewById(R.id.ll_interview_title);

        //线
        lineView = topView.findViewById(R.id.line);
        secondLineView = topView.findViewById(R.id.line1);

        listTitle = (TextView) topView.findViewById(R.id.tv_list_title);


        appointSuccessHint.setText("请耐心等待，我们尽快与你联系！");
        productsAdapter.addHeaderView(topView);
        interviewTitleLayout.setVisibility(View.GONE);
        productsAdapter.setOnItemClickListener((adapter, view, position) -> onProductClicked(adapter, view, position));

        showOrderText.setOnClickListener(this::onOrderClicked);
    }

    private void onProductClicked(BaseQuickAdapter adapter, View view, int position) {
        // The category is compared with three fixed codes: two open ServiceDetailActivity with
        // type 2 or 1, and the third opens FADetailActivity. A null or unmatched category opens
        // nothing, but the screen still finishes below.
        if ("204700010003".equals(products.get(position).getCategory())) {
            ServiceDetailActivity.start(activity, products.get(position).getCategoryCode(), 2, products.get(position).getProductCode(), "");
        } else if ("204700010002".equals(products.get(position).getCategory())) {
            ServiceDetailActivity.start(activity, products.get(position).getCategoryCode(), 1, products.get(position).getProductCode(), "");
        } else if ("204700010001".equals(products.get(position).getCategory())) {
            FADetailActivity.start(activity, products.get(position).getProductCode(), "");
        }
        finish();
    }

    /**
     * "点击查看我的订单"
     */
    private void onOrderClicked(View v) {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(2);
        }
        finish();
    }

    private void initSwipeLayout() {
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 1 shown, a load-more sets pageNo to 2, the request sends
                // curPage 2, and showProducts appends the new rows after the old ones.
                pageNo++;
                loadRecommendProducts();
            }
        });

        // Pull-to-refresh is turned off, so the user cannot start the listener below by gesture;
        // if a refresh does start, it reloads from page 1.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadRecommendProducts();
            }
        });
    }

    private void loadRecommendProducts() {
        TreeMap<String, Object> sortedMap = new TreeMap<String, Object>();
        sortedMap.put("key", "521010660147895");
        sortedMap.put("id", orderId);
        sortedMap.put("cityCode", CityPrefs.getCityCode());
        // curPage follows pageNo, and pageCount asks for 10 items per page.
        sortedMap.put("curPage", pageNo);
        sortedMap.put("pageCount", 10);
        sortedMap.put("oauthCode", UserSession.getOauthCode());
        // The result is handled in recommendCallback, on success and on error alike.
        ServiceApi.postToRootPathThird(sortedMap, recommendCallback);
    }

    private void showEmptyState() {
        // Clears every loaded row, not just the last page. It also hides the divider lines and
        // list title so no empty heading is left under the header.
        products.clear();
        productsAdapter.notifyDataSetChanged();

        lineView.setVisibility(View.GONE);
        secondLineView.setVisibility(View.GONE);
        listTitle.setVisibility(View.GONE);
    }

    /**
     * Created as a field initializer, so it exists before onCreate issues the first request; page
     * 1, load-more and refresh all share it.
     */
    Callback.CommonCallback<String> recommendCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            // Both indicators are stopped, whichever one started this request.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            LogUtil.i("result:" + result);
            // A blank body empties the list, whatever page was asked for.
            if (AppUtils.isBlank(result)) {
                showEmptyState();
                return;
            }

            RecommendProductBean recommendProductsBean = new Gson().fromJson(result, RecommendProductBean.class);
            if (recommendProductsBean == null || !"0".equals(recommendProductsBean.getCode())
                    || recommendProductsBean.getData() == null) {
                // A missing body, non-zero code or null data on page 1 empties the list. On a
                // later page the rows already shown stay, and pageNo keeps its raised value.
                if (pageNo == 1) {
                    showEmptyState();
                    return;
                }
            } else {
                AppointSuccessActivity.this.recommendBean = recommendProductsBean;
                // An empty data list leaves the screen as it was.
                if (recommendProductsBean.getData().size() > 0) {
                    showProducts(recommendProductsBean.getData());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.e("error..." + ex.toString());
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // An error empties the list on any page, unlike a bad code on a later page.
            showEmptyState();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * The parameter shadows the field, hence this.products for the list the adapter was built
     * with.
     */
    private void showProducts(List<RecommendProductBean.DataBean> products) {
        lineView.setVisibility(View.VISIBLE);

        secondLineView.setVisibility(View.VISIBLE);
        listTitle.setVisibility(View.VISIBLE);

        // Page 1 replaces the current rows, so a reload does not duplicate them; later pages
        // append.
        if (pageNo == 1) {
            this.products.clear();
        }
        this.products.addAll(products);
        recyclerView.setVisibility(View.VISIBLE);
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * Entry point for callers: puts the order id under the key readOrderId reads and starts the
     * screen from the given context.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, AppointSuccessActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity by default. The same tab the orders link picks
        // is still selected afterwards.
        super.onBackPressed();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(2);
        }
        finish();
    }

}
