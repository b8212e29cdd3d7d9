/*
 * Shows a completion screen after an evaluation, as a list with a header whose button returns the
 * user to tab 2 of MainActivity. onCreate sets the layout and binds the views, then reads the
 * category extra and builds the title and the list with its header. It then hides parts of the
 * header and turns off both swipe gestures. The header lookups must come before hideHeaderViews,
 * which uses the fields they fill. The title's back arrow, the header button and the system back
 * key each select tab 2 when a MainActivity instance exists, then close the screen.
 */
package com.galvenix.shb.redesign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.redesign.adapter.EvaluationSuccessAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationSuccessActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleViewSimple title;
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.layout_loading)
    RelativeLayout layout_loading;
    @Bind(R.id.layout_success)
    LinearLayout layout_success;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private EvaluationSuccessAdapter adapter;
    /**
     * Backing list handed to the adapter; it is created empty in setupRecyclerView.
     */
    private List<String> dataList;
    private int cateType;
    /**
     * These three header views are found in setupRecyclerView and stay null until it runs.
     */
    private TextView tvShowOrder;
    private TextView tvListTitle;
    private View lineView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_success);
        // Binding must follow setContentView so the @Bind fields can be found; every setup step
        // below relies on them.
        ButterKnife.bind(this);
        readCateType();
        setupTitle();
        setupRecyclerView();
        hideHeaderViews();
        disableSwipeToLoad();
    }

    private void readCateType() {
        // Falls back to 0 when the launch intent carries no cateType extra.
        cateType = getIntent().getIntExtra("cateType", 0);
    }

    private void setupTitle() {
        title.setType(0);
        title.setTitleAndColor("评价成功", R.color.gjb_text_black);
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                // getInstance can return null. In that case the tab switch is skipped, but the
                // screen still finishes.
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(2);
                }
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Inflated with no parent; the adapter adds it above the data rows through addHeaderView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_evaluation_success_header, null);
        tvShowOrder = (TextView) headerView.findViewById(R.id.tv_show_order);
        tvListTitle = (TextView) headerView.findViewById(R.id.tv_list_title);
        lineView = headerView.findViewById(R.id.line);
        adapter = new EvaluationSuccessAdapter(R.layout.item_evaluation_success, dataList);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // Turns off the overscroll glow at the list edges.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);



        tvShowOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(2);
                }
                finish();
            }
        });
    }

    private void hideHeaderViews() {
        tvListTitle.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    private void disableSwipeToLoad() {
        // With refresh and load-more both disabled, pull and push gestures on the list do nothing.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Builds the launch intent. orderId is stored in it, but this class reads only cateType back.
     */
    public static void start(Context context, int cateType, String orderId) {
        Intent intent = new Intent(context, EvaluationSuccessActivity.class);
        intent.putExtra("cateType", cateType);
        intent.putExtra("orderId", orderId);

        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then switches MainActivity to tab 2 when it exists, the
        // same as the title's back arrow.
        super.onBackPressed();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(2);
        }
        finish();
    }
}
