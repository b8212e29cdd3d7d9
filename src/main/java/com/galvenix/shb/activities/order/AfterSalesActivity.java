/*
 * Hosts a two-page after-sales screen: a ViewPager holding an order-list fragment and a solution
 * fragment, switched by a BtnFiveView tab strip. A tab tap moves the pager, and a page change
 * moves the tab highlight through onPageSelected, which keeps the two in step. The starting page
 * comes from the "page" extra set by start and is applied only after the pager has its adapter.
 */
package com.galvenix.shb.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.MyFragmentPagerAdapter;
import com.galvenix.shb.base.BaseFragmentActivity;
import com.galvenix.shb.redesign.base.fragments.AfterSaleOrderListFragment;
import com.galvenix.shb.redesign.base.fragments.AfterSaleSolutionFragment;
import com.galvenix.shb.view.BtnFiveView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 售后
 */
public class AfterSalesActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.bfv_order_list)
    private BtnFiveView btnFiveView;
    @ViewInject(R.id.vp_order_list)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Page index taken from the "page" extra; it stays 0 when the extra is absent.
     */
    private int currentPage;

    public static void start(Context context, int page) {
        Intent intent = new Intent(context, AfterSalesActivity.class);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        x.view().inject(this);
        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            currentPage = intent.getIntExtra("page", 0);
        }
    }

    protected void initViews() {
        initTitle();
        initBtnFive();
        initFragments();
        initPager();
        // The pager needs its adapter before it can move to a page. The tab strip is also set
        // directly because ViewPager does not call onPageSelected when the requested page is
        // already current, for example page 0.
        viewPager.setCurrentItem(currentPage);
        btnFiveView.setPosition(currentPage);

    }

    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void initBtnFive() {
        btnFiveView.setStyleFlags(true, true, false);
        btnFiveView.setBtnFiveViewType(0);
        // Only the first two labels are non-empty, and they match the two fragments built in
        // initFragments.
        btnFiveView.setTexts("我的订单", "我的解决方案", "", "", "");
        btnFiveView.setOnBtnActed(new BtnFiveView.TabListener() {
            @Override
            public void onFirstTab() {
                viewPager.setCurrentItem(0);
            }

            @Override
            public void onSecondTab() {
                viewPager.setCurrentItem(1);
            }

            @Override
            public boolean onThirdTab() {
                viewPager.setCurrentItem(2);
                return true;
            }

            @Override
            public void onFourthTab() {

            }

            @Override
            public void onFifthTab() {

            }
        });
        // This default highlight is overridden by initViews once the pager is set up.
        btnFiveView.setPosition(0);
    }

    protected void initTitle() {
        titleView.setType(0);
        titleView.setTitle("售后");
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
     * The order of the list sets the page indices: 0 is the order list and 1 is the solution page,
     * matching the first and second tabs.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new AfterSaleOrderListFragment());
        fragments.add(new AfterSaleSolutionFragment());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires for swipes and for setCurrentItem calls that change the page, so the tab highlight
        // follows either one.
        btnFiveView.setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
