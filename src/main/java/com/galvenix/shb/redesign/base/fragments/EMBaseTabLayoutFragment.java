/*
 * Base for screens that show a tab strip above a ViewPager. initView sets the toolbar title from
 * getTitleText, passes getTabsInfo to the CouponTabView, then installs the adapter from
 * createAdapter and keeps the strip in step with page changes. Subclasses supply those three
 * pieces. mCtvTabs and mViewpager are used in initView without null checks, so they must already
 * be bound.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.model.MTicketCount;
import com.galvenix.shb.redesign.base.views.CouponTabView;

public abstract class EMBaseTabLayoutFragment<T extends BaseModel> extends ElvisBaseFragment<T> {


    @Bind(R.id.ctv_tabs)
    CouponTabView mCtvTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    private MyFragmentStatePagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tab_layout;
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }


    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initTabViews();

    }

    private void initTitle() {

        // With no toolbar the title step is skipped instead of failing.
        if (toolbar != null) {
            toolbar.setTitle(getTitleText());
        }
    }

    private void initTabViews() {
        mCtvTabs.setTabsInfo(getTabsInfo());
        setupViewPager();
    }

    protected abstract MTicketCount getTabsInfo();

    /**
     * 设置ViewPager,并绑定到标签栏
     */
    private void setupViewPager() {
        adapter = createAdapter();
        mViewpager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when switching.
        mViewpager.setOffscreenPageLimit(2);
        mCtvTabs.setUpWithViewPager(mViewpager);
        //加一个监听事件
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight when the page changes by swiping, not only when a tab is
                // tapped.
                mCtvTabs.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 显示时设置的title
     */
    protected abstract String getTitleText();


    protected abstract MyFragmentStatePagerAdapter createAdapter();
}
