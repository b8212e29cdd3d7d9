/*
 * Shows a two-tab pager under a collapsible header that has a banner, a back button and a share
 * button, and fills the banner and share data from a network response. initView builds the pager
 * and tabs, then registers the app bar listener and the click handlers. setModel later decides
 * whether a banner exists and stores the share fields. As the app bar scrolls, the listener turns
 * its offset into a pair of flags and passes them to the list pages through updateListFragments.
 * hasBanner, offsetHeight and the cached fragmentList are the state shared between these paths.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.api.SeckillApi;
import com.galvenix.shb.redesign.base.model.MSeckillContent;
import com.galvenix.shb.redesign.base.model.ResponseSeckillContent;
import com.galvenix.shb.redesign.loader.BannerImageLoader;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.ShareUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SeckillTabFragment extends ElvisBaseFragment<ResponseSeckillContent> {

    @Bind(R.id.bn_seckill_banner)
    Banner mBnSeckillBanner;
    @Bind(R.id.iv_back_icon)
    ImageView mIvBackIcon;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.sys_tool_bar)
    Toolbar mSysToolBar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.ctv_tabs)
    TabLayout mCtvTabs;
    @Bind(R.id.abl_container)
    AppBarLayout mAblContainer;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.iv_share)
    ImageView mIvShare;

    private MyFragmentStatePagerAdapter pagerAdapter;
    private List<SeckillListFragment> fragmentList;

    /**
     * Pixel sizes are fixed when the fragment is constructed. bottomMargin is stored negative, and
     * it enters both the banner layout and the offsetHeight formula with that sign.
     */
    private final int topMargin = UiUtils.dpToPx(90.0F);
    private final int tabMargin = UiUtils.dpToPx(10.0F);
    private final int bottomMargin = -UiUtils.dpToPx(15.0F);
    private final int screenWidth = UiUtils.getScreenWidth();  // 获得屏幕宽度
    /**
     * Integer division applies, so a 1080 px screen gives 1080 * 2 / 5 = 432 px.
     */
    private final int bannerHeight = screenWidth * 2 / 5;  //Banner的高(没算Margin)
    /**
     * -1 marks the value as not yet computed. The listener fills it once and reuses it after that.
     */
    private int offsetHeight = -1;   //AppBarLayout展开和折叠的高度差
    /**
     * Starts true, so the offset logic runs before any response arrives. setModel sets it false
     * only when a response has data but no header images.
     */
    private boolean hasBanner = true;

    /**
     * These stay null until a response with share info arrives. A later response without share
     * info keeps the earlier values.
     */
    private String shareTitle, shareUrl, shareImage, shareWords;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill_tab_layout;
    }

    @Override
    protected int getToolbarFlags() {
        return -1;
    }

    @Override
    protected void initView() {
        super.initView();
        setupViewPager();
        setupAppBarListener();
        setupClickListeners();

        // The cache is reset after the listener is registered. updateListFragments refills it from
        // the adapter whenever it is empty.
        fragmentList = new ArrayList<>();
    }

    private void setupClickListeners() {
        mIvBackIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishFragment();
            }
        });
        mIvShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareContent();
            }
        });
    }

    private void setupAppBarListener() {
        mAblContainer.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (hasBanner) {
                    // The formula gives the fully collapsed offset: toolbar height minus (banner
                    // height + top margin + bottom margin). On a 1080 px screen at 3x density,
                    // that is 168 - (432 + 270 - 45) = -489.
                    if (offsetHeight == -1 && mBnSeckillBanner != null && mSysToolBar != null) {
                        offsetHeight = mSysToolBar.getHeight() - (bannerHeight + topMargin + bottomMargin);
                    }
                    ShakeLogger.logDebug("AppBarLayout_listener: " + offset + " appBarLayout Height: " + appBarLayout.getHeight() + " mOffsetHeight: " + offsetHeight);

                    // Offset 0 (fully expanded) passes (true, false). Reaching offsetHeight (fully
                    // collapsed) passes (false, true). Any position in between passes (false,
                    // false).
                    if (offset == 0) {
                        updateListFragments(true, false);
                    } else if (offset == offsetHeight) {
                        updateListFragments(false, true);
                    } else {
                        updateListFragments(false, false);
                    }
                } else {
                    // Without a banner, the scroll position is ignored and both flags are always
                    // true.
                    updateListFragments(true, true);
                }
            }
        });
    }

    /**
     * Does nothing until the pager adapter exists. While the cache is empty, it walks the
     * adapter's pages and keeps only SeckillListFragment instances, setting each one's state as it
     * caches it; a null page fails the instanceof check. Once the cache is non-empty, it is reused
     * without reading the adapter again.
     */
    private void updateListFragments(boolean showLoading, boolean showContent) {
        if (pagerAdapter != null) {
            int count = pagerAdapter.getCount();
            if (CollectionUtils.isEmpty(fragmentList)) {
                fragmentList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    Object item = pagerAdapter.getFragment(i);
                    if (item instanceof SeckillListFragment) {
                        SeckillListFragment listFragment = (SeckillListFragment) item;
                        listFragment.setLoadState(showLoading, showContent);
                        fragmentList.add(listFragment);
                    }
                }
            } else {
                for (int i = 0; i < fragmentList.size(); i++) {
                    SeckillListFragment fragment = fragmentList.get(i);
                    fragment.setLoadState(showLoading, showContent);
                }
            }
        }
    }


    @Override
    protected Observable<ResponseSeckillContent> getRequest() {
        // Requests this screen's content with the current user's OAuth code. The response type is
        // the one setModel receives.
        return getSeckillApi().querySeckillContent(UserSession.getOauthCode());
    }

    @Override
    protected void setModel(ResponseSeckillContent model) {
        super.setModel(model);
        // When data is null, banner visibility and hasBanner stay as they were.
        MSeckillContent data = model.getData();
        if (data != null) {
            List<String> headImg = data.getHeadImg();
            if (!CollectionUtils.isEmpty(headImg)) {
                hasBanner = true;
                mBnSeckillBanner.setVisibility(View.VISIBLE);
                // Sizes the banner to screenWidth by bannerHeight, with the same margins the
                // offsetHeight formula uses.
                adjustBannerLayout();
                setBannerImages(data.getHeadImg());
            } else {
                mBnSeckillBanner.setVisibility(View.GONE);
                hasBanner = false;
            }
        }
        if (data != null && data.getShareInfo() != null) {
            shareWords = data.getShareInfo().getSharingProductWords();
            shareUrl = data.getShareInfo().getSharingProductUrl();
            shareTitle = data.getShareInfo().getSharingProductTitle();
            shareImage = data.getShareInfo().getSharingProductImg();
        }
    }

    private void shareContent() {
        // Without a URL, nothing is shared and only the title changes to a failure message.
        if (TextUtils.isEmpty(shareUrl)) {
            setTitle("分享失败");
            return;
        }
        // Adds the selected tab's index: with the second tab selected, this gives shareUrl +
        // "&index=1". The same string fills several argument positions below.
        String content = new StringBuilder(shareUrl).append("&index=" + mViewpager.getCurrentItem()).toString();  //附带当前Tab的下标
        ShareUtils.shareContent(getActivity(), shareTitle, content, shareImage, shareWords, content, getString(R.string.app_name), content);
    }

    private void adjustBannerLayout() {
        // The cast assumes the banner's parent is a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBnSeckillBanner.getLayoutParams();
        params.width = screenWidth;
        params.height = bannerHeight;
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        mBnSeckillBanner.setLayoutParams(params);
    }

    public void setBannerImages(List<String> banners) {
        mBnSeckillBanner.setBannerStyle(0);
        //设置图片加载器
        mBnSeckillBanner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        mBnSeckillBanner.setImages(banners);
        //设置自动轮播
        mBnSeckillBanner.isAutoPlay(true);
        //设置轮播时间
        mBnSeckillBanner.setDelayTime(2000);
        //banner设置方法全部调用完毕时最后调用
        mBnSeckillBanner.start();
    }


    private void setupViewPager() {
        pagerAdapter = createPagerAdapter();
        mViewpager.setAdapter(pagerAdapter);
        // A limit of 2 exceeds the page count, so both pages are kept once created. The tabs are
        // attached after the adapter is set, so their titles come from getPageTitle.
        mViewpager.setOffscreenPageLimit(2);
        mCtvTabs.setupWithViewPager(mViewpager);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onEventMainThread(MEventBusEntity event) {
        super.onEventMainThread(event);
        // Only FINISH_ACTIVITY is handled here. getActivity is checked because the fragment may be
        // detached when the event arrives.
        switch (event.getEventBusType()) {
            case FINISH_ACTIVITY:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    protected MyFragmentStatePagerAdapter createPagerAdapter() {
        // There are two fixed pages. Position 0 gets type 1 and the first title string; position 1
        // gets type 2 and the second.
        return new MyFragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Sets the type on every instantiation, in addition to the newInstance argument in
                // createFragment, so any SeckillListFragment returned here carries its position's
                // type.
                Object object = super.instantiateItem(container, position);
                if (object != null && object instanceof SeckillListFragment) {
                    ((SeckillListFragment) object).setType(pageType(position));
                }
                return object;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getString(R.string.seckill_ing);
                } else {
                    return getString(R.string.comming_soon);
                }
            }

            @Override
            public Fragment createFragment(int position) {
                return SeckillListFragment.newInstance(pageType(position));
            }

            private int pageType(int position) {
                // Any position other than 0 maps to type 2.
                return (position == 0) ? 1 : 2;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
    }

    private SeckillApi getSeckillApi() {
        // Builds a new service instance on every call.
        return ApiClient.createService(SeckillApi.class);
    }

}
