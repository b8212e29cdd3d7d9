/*
 * Shows service categories as tabs, with one ServiceCategoryListFragment page per category.
 * getRequest asks for the categories for the current session and city. setModel takes the
 * response, builds the ViewPager and TabLayout from the category list, and keeps any share info
 * for the toolbar share button. initView reads a categoryCode from the host activity's intent.
 * When tabs are built, the category whose second code matches it is moved to the first tab. The
 * fields categoryCode, shareModel and mPageChangeListener carry state between these steps.
 */
package com.galvenix.shb.redesign.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.api.ProductCategoryService;
import com.galvenix.shb.redesign.base.fragments.ServiceCategoryListFragment;
import com.galvenix.shb.redesign.base.model.MBaseShareModel;
import com.galvenix.shb.redesign.base.model.MServiceCatogoryData;
import com.galvenix.shb.redesign.base.model.ResponseServiceCategoryData;
import com.galvenix.shb.redesign.base.model.serviceCategory.MCategoryData;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.ShareUtils;

import java.util.List;

import rx.Observable;

public class ServiceTabsFragment extends
        ElvisBaseFragment<ResponseServiceCategoryData> {

    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.view_bg)
    View mViewBg;
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.iv_classification_shopping)
    ImageView mIvClassificationShopping;
    @Bind(R.id.tv_shopping_number)
    TextView mTvShoppingNumber;
    @Bind(R.id.rl_shopping_cart)
    RelativeLayout mRlShoppingCart;
    @Bind(R.id.ll_classification_goods)
    RelativeLayout mLlClassificationGoods;
    @Bind(R.id.main_layout)
    LinearLayout mMainLayout;
    /**
     * Stays null when the intent has no "categoryCode" extra. A null or empty value leaves the
     * category order unchanged.
     */
    public String categoryCode;
    public boolean shouldRefresh = true;
    private MBaseShareModel shareModel;
    /**
     * The listener is kept so a later setupViewPager call can remove it first, instead of stacking
     * one listener per response.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        if (toolbar != null) {
            toolbar.setTitle(R.string.category);
            // Uses a debounced listener, so quick repeated taps trigger at most one share.
            toolbar.addImageItem(R.mipmap.page_fenxiang, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    shareProduct();
                }
            });
        }
    }

    /**
     * Does nothing while shareModel is null, which is the case before a response has brought share
     * info. An empty URL shows the failure text through setTitle and does not share. Otherwise the
     * same URL is passed for three of the share arguments.
     */
    private void shareProduct() {
        if (shareModel != null) {
            String sharingProductUrl = shareModel.getSharingProductUrl();
            if (TextUtils.isEmpty(sharingProductUrl)) {
                setTitle("分享失败");
                return;
            } else {
                ShareUtils.shareWebPage(getActivity(), shareModel.getSharingProductTitle(), sharingProductUrl,
                        shareModel.getSharingProductImg(), shareModel.getSharingProductWords(), sharingProductUrl, getString(R.string.app_name), sharingProductUrl);
            }
        }

    }

    @Override
    protected Observable<ResponseServiceCategoryData> getRequest() {
        // Passes the session's OAuth code, the stored city code, and the literal 1.
        return getCategoryService().queryServiceClassify(UserSession.getOauthCode(), CityPrefs.getCityCode(), 1);
    }

    @Override
    protected void setModel(ResponseServiceCategoryData data) {
        super.setModel(data);
        MServiceCatogoryData catogoryData = data.getData();
        // A null data object or a null category list leaves the tabs as they are. Share info
        // replaces shareModel only when it is present, so an earlier value survives a response
        // that has none.
        if (catogoryData != null) {
            List<MCategoryData> categoryDatas = catogoryData.getCategory();
            if (categoryDatas != null) {
                setupViewPager(categoryDatas);
            }
            if (catogoryData.getShareInfo() != null) {
                shareModel = catogoryData.getShareInfo();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            categoryCode = intent.getStringExtra("categoryCode");
        }
        mIvClassificationShopping.setVisibility(View.GONE);
        mTvShoppingNumber.setVisibility(View.GONE);
    }

    private void setupViewPager(List<MCategoryData> datas) {
        List<MCategoryData> categoryDatas = moveSelectedCategoryFirst(datas);
        // Uses the child fragment manager because the page fragments live inside this fragment.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager(), categoryDatas);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Three or fewer categories get fixed tabs and four or more get scrolling tabs. For
        // example, 3 categories give MODE_FIXED and 4 give MODE_SCROLLABLE.
        if (categoryDatas.size() <= 3) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Changes the given list in place and returns that same list. It scans for the first category
     * whose second code equals categoryCode, removes it, and inserts it at index 0. For example,
     * codes [A, B, C] with categoryCode B give index 1, and the list becomes [B, A, C]. With no
     * match, index stays -1 and the order is unchanged.
     */
    private List<MCategoryData> moveSelectedCategoryFirst(List<MCategoryData> categoryDatas) {
        if (CollectionUtils.isEmpty(categoryDatas) || TextUtils.isEmpty(categoryCode))
            return categoryDatas;
        MCategoryData data = null;
        int index = -1;
        for (int i = 0; i < categoryDatas.size(); i++) {
            data = categoryDatas.get(i);
            if (categoryCode.equals(data.getSecondCode())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            categoryDatas.remove(index);
            if (data != null) {
                categoryDatas.add(0, data);
                return categoryDatas;
            }
        }
        return categoryDatas;
    }

    /**
     * 创建服务分类接口
     */
    private ProductCategoryService getCategoryService() {
        // Creates a new service object through ApiClient on every call, rather than caching one.
        return ApiClient.createService(ProductCategoryService.class);
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_goods;
    }

    /**
     * Keeps a reference to the category list it is given, so the titles, count and pages all
     * follow that list's current order.
     */
    private static class CategoryPagerAdapter extends MyFragmentStatePagerAdapter {
        List<MCategoryData> categories;

        public CategoryPagerAdapter(FragmentManager fm, List<MCategoryData> categories) {
            super(fm);
            this.categories = categories;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Sets the category on whatever super returns when it is a
            // ServiceCategoryListFragment, not only on fragments made by createFragment. The page
            // at each position then shows the category at that position.
            Object obj = super.instantiateItem(container, position);
            if (null != obj && obj instanceof ServiceCategoryListFragment) {
                ((ServiceCategoryListFragment) obj).setCategory(categories.get(position));
            }
            return obj;
        }

        @Override
        public Fragment createFragment(int position) {
            // Each new page is built from the category at its position, so page order matches tab
            // order.
            return ServiceCategoryListFragment.newInstance(categories.get(position));
        }

        @Override
        public int getCount() {
            return categories.size();
        }
    }
}
