/*
 * Shows one quick-service category as three tabs (introduction, user comments, schedule) and turns
 * the schedule details into an order. The introduction and schedule fragments get the product
 * code, and the schedule fragment also gets this activity. serviceInfo is supplied from outside
 * through setServiceInfo. The order button checks serviceInfo, then opens the confirm screen when
 * the user is logged in or the login screen otherwise. A separate button opens the phone dialer.
 */
package com.galvenix.shb.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.QuickIntroduceFragment;
import com.galvenix.shb.activities.order.QuickScheduleFragment;
import com.galvenix.shb.activities.service.ConfirmServiceActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.adapter.MyFragmentPagerAdapter;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.ConfirmServiceBean;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.base.fragments.ServiceDetailCommentFragment;
import com.galvenix.shb.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QuickServiceIntroduceActivity extends BaseActivity {

    private String productCode;
    private String categoryName;


    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @ViewInject(R.id.vp_introduce_content)
    private ViewPager contentPager;

    private List<Fragment> fragments;
    @ViewInject(R.id.tab_introduce_detail)
    private TabLayout tabLayout;
    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Fixed service type passed to the confirm screen.
     */
    private String serviceType = "1";
    private int pageIndex = 1;
    private int pageSize = 10;
    private String personId;
    /**
     * Null until setServiceInfo is called; quickOrderClick checks this first.
     */
    private ConfirmServiceBean serviceInfo;

    public static void start(Context context, String productCode, String categoryName) {
        Intent intent = new Intent(context, QuickServiceIntroduceActivity.class);
        intent.putExtra("productCode", productCode);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickservice_introduce);
        x.view().inject(this);
        initTitleBar();
        // readIntent must run before initTabs, which uses productCode and categoryName; initTabs
        // then replaces initTitleBar's empty title when a name is present.
        readIntent();
        initTabs();
    }

    private void initTabs() {
        if (!AppUtils.isBlank(categoryName))
            titleView.setTitle("" + categoryName);
        fragments = new ArrayList<>();
        // The limit is higher than the three pages, so every fragment stays alive and the schedule
        // keeps its state when the user switches tabs.
        contentPager.setOffscreenPageLimit(5);

        fragments = new ArrayList<>();
        fragments.add(QuickIntroduceFragment.newInstance(productCode));
        fragments.add(ServiceDetailCommentFragment.newInstance());
        fragments.add(new QuickScheduleFragment(QuickServiceIntroduceActivity.this, productCode));
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager pages. The tabs are then named by index, so the order of
        // fragments above must match these labels.
        tabLayout.setupWithViewPager(contentPager);
        tabLayout.getTabAt(0).setText("服务介绍");
        tabLayout.getTabAt(1).setText("用户评论");
        tabLayout.getTabAt(2).setText("服务时间");
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                contentPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void readIntent() {
        Intent intent = getIntent();
        this.productCode = intent.getStringExtra("productCode");
        this.categoryName = intent.getStringExtra("categoryName");
        this.personId = intent.getStringExtra("personId");
    }

    private void initTitleBar() {
        titleView.setType(0);
        titleView.setTitle("");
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

    @Event(R.id.tv_introduce_right_immediate_order)
    private void quickOrderClick(View v) {
        // Switches to the schedule tab first, so when a check fails the user already sees where to
        // fill in the missing detail.
        contentPager.setCurrentItem(2);
        try {
            // Checks run in a fixed order and stop at the first gap: no info, no start date, a
            // person count of 0, a quantity of -1, hours of 0, or no time slot. Each case shows
            // its own toast.
            if (serviceInfo == null) {
                ToastUtils.showShort("请完善信息");
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getStartTime())) {
                ToastUtils.showShort("请选择服务日期");
                return;
            }
            if (serviceInfo.getPersonNumber() == 0) {
                ToastUtils.showShort("请选择服务人数");
                return;
            }
            if (serviceInfo.getQuantity() == -1) {
                ToastUtils.showShort("请完善信息");
                return;
            }
            if (serviceInfo.getHours() == 0) {
                ToastUtils.showShort("请选择服务频次");
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getTimeInterval())) {
                ToastUtils.showShort("请选择服务时间段");
                return;
            }
            boolean login = UserSession.isLogin();
            // The order goes to the confirm screen only when the user is logged in; otherwise the
            // login screen opens instead.
            if (login) {
                //确认订单页面
                ConfirmServiceActivity.launch(activity, 0L,
                        serviceInfo.getHours(),
                        "",
                        serviceType,
                        serviceInfo.getStartTime(),
                        serviceInfo.getQuantity(),
                        serviceInfo.getPersonNumber(),
                        0,
                        0,
                        productCode,
                        serviceInfo.getTimeInterval(),
                        serviceInfo.getCategoryCode(),
                        "",
                        "",
                        "");
            } else {
                LoginActivity.start(QuickServiceIntroduceActivity.this);
            }

        } catch (Exception e) {
            // Any exception is only printed, and the user stays on this screen.
            e.printStackTrace();
        }

    }

    public void setServiceInfo(ConfirmServiceBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    @Event(R.id.iv_service_consult)
    private void qqClick(View v) {
        // ACTION_DIAL opens the dialer with the fixed number filled in; the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "5550100");
        intent.setData(data);
        startActivity(intent);
    }


}
