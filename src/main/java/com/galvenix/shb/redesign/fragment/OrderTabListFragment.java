/*
 * Builds the "my orders" screen: a tab bar over a ViewPager with one OrderListFragment per order
 * status, plus a login overlay shown while there is no user session. initView reads an optional
 * starting page from the launching Intent, builds the tab list, and only then sets up the pager.
 * The adapter creates each page with its tab key and applies the key again whenever it hands a
 * page back. onResume and the LOGIN_SUCCESS event both refresh the overlay, while the child lists
 * reload themselves on that same event.
 */
package com.galvenix.shb.redesign.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.model.MTabData;
import com.galvenix.shb.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class OrderTabListFragment extends ElvisBaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.iv_empty_img)
    ImageView mIvEmptyImg;
    @Bind(R.id.tv_login_note)
    TextView mTvLoginNote;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.rl_login_container)
    RelativeLayout mRlLoginContainer;
    /**
     * Tab titles and keys in display order; the pager adapter indexes this same list by page
     * position.
     */
    private List<MTabData> tabs;
    private TabPagerAdapter pagerAdapter;
    /**
     * Page to open, taken from the Intent's "currentPage" extra; -1 means none was given, which
     * leaves the pager on page 0.
     */
    private int initialPage = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_tabs_layout;
    }

    @Override
    protected int getToolbarFlags() {
        // The result depends on how the hosting activity was launched, so the activity Intent is
        // read on every call.
        return toolbarFlagsFromSource();
    }

    /**
     * 从"me"入口打开时返回1，否则返回0
     */
    private int toolbarFlagsFromSource() {
        if (getActivity() != null) {
            Intent starter = getActivity().getIntent();
            if (starter != null) {
                // Only the exact "source" extra "me" yields 1; a missing extra, any other value,
                // or no activity or Intent all give 0.
                if ("me".equals(starter.getStringExtra("source"))) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }


    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitle(getString(R.string.my_orders));
        // Order matters: initialPage and tabs must both be set before setupViewPager reads them.
        readInitialPage();
        initTabs();
        setupViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the overlay follows a login or logout made on another screen.
        updateLoginOverlay();
    }

    private void selectInitialPage() {
        if (initialPage != -1) {
            mViewpager.setCurrentItem(initialPage);
        }

    }

    private void readInitialPage() {
        if (getActivity() != null) {
            Intent starter = getActivity().getIntent();
            if (starter != null) {
                initialPage = starter.getIntExtra("currentPage", -1);
            }
        }
    }


    private void updateLoginOverlay() {


        // The overlay covers the tabs while logged out, and its button opens LoginActivity.
        if (!UserSession.isLogin()) {
            mRlLoginContainer.setVisibility(View.VISIBLE);
        } else {
            mRlLoginContainer.setVisibility(View.GONE);
        }
        // A new listener is set each time this runs and replaces the previous one, so only one is
        // ever attached.
        mTvLogin.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                LoginActivity.start(getActivity());
            }
        });

    }

    private void initTabs() {
        tabs = new ArrayList<>();
        // Each key becomes the order type of one OrderListFragment; list position equals page
        // position, so the tab order and the "currentPage" extra must agree.
        MTabData all = new MTabData(getString(R.string.all_orders), "0");
        MTabData waitForPayment = new MTabData(getString(R.string.wait_pay), "1");
        MTabData waitForServer = new MTabData(getString(R.string.before_service), "2");
        MTabData done = new MTabData(getString(R.string.done), "9");
        MTabData cancel = new MTabData(getString(R.string.canceled), "10");
        tabs.add(all);
        tabs.add(waitForPayment);
        tabs.add(waitForServer);
        tabs.add(done);
        tabs.add(cancel);
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabs);
        // Keeps two pages on each side alive, so with page 2 selected all five pages, 0 to 4, stay
        // created at once.
        mViewpager.setOffscreenPageLimit(2);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewpager);


        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            mTabLayout.addTab(tab);
        }

        // The adapter has to be set before setCurrentItem in selectInitialPage, or there is
        // no page to select.
        mViewpager.setAdapter(pagerAdapter);
        selectInitialPage();
    }

    private class TabPagerAdapter extends MyFragmentStatePagerAdapter {

        private List<MTabData> tabs;

        public TabPagerAdapter(FragmentManager fm, List<MTabData> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the labels that TabLayout shows after setupWithViewPager.
            return tabs.get(position).getTabName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Whatever fragment the base adapter returns, an OrderListFragment has its order type
            // reset from the tab at this position, so a reused or restored page still queries the
            // right key.
            Object item = super.instantiateItem(container, position);
            if (item instanceof OrderListFragment) {
                OrderListFragment fragment = ((OrderListFragment) item);
                fragment.setOrderType(tabs.get(position).getKey());
                return fragment;
            }
            return item;
        }

        @Override
        public Fragment createFragment(int position) {
            // New pages get their key through newInstance; instantiateItem sets it again on every
            // return.
            return OrderListFragment.newInstance(tabs.get(position).getKey());
        }

        @Override
        public int getCount() {
            return tabs.size();
        }


    }

    @Override
    public boolean hasViewIds() {
        return false;
    }

    @Override
    public void onEventMainThread(MEventBusEntity entity) {
        super.onEventMainThread(entity);
        // Only login changes the overlay here; OrderListFragment reacts to the same event by
        // reloading its first page.
        switch (entity.getEventBusType()) {
            case LOGIN_SUCCESS:
                updateLoginOverlay();
                break;
        }
    }
}
