/*
 * Shows a category screen: a tab strip over a ViewPager with one CategoryFAListFragment per
 * category, a shopping-cart button with a count badge, and a toolbar share button. getRequest asks
 * the server for the categories for the session's OAuth code and city. setModel takes the
 * response, keeps its share info, puts the category named by the activity's categoryCode extra
 * first, and builds the tabs. reload redraws the badge from UserSession's selected count after the
 * tabs are built and whenever a cart bus event arrives. The reorder only applies if initView has
 * already stored categoryCode when setModel runs.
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

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.Reloadable;
import com.galvenix.shb.redesign.base.activities.EMShoppingCartActivity;
import com.galvenix.shb.redesign.base.api.ProductCategoryService;
import com.galvenix.shb.redesign.base.fragments.CategoryFAListFragment;
import com.galvenix.shb.redesign.base.model.MBaseShareModel;
import com.galvenix.shb.redesign.base.model.ResponseFAClassificationTitle;
import com.galvenix.shb.tools.ShareUtils;

import java.util.List;

import rx.Observable;

public class FAGoodsTabFragment extends ElvisBaseFragment<ResponseFAClassificationTitle> implements Reloadable {

    /**
     * Rebuilt on every setupTabs call, so a second response replaces the pages rather than
     * appending to them.
     */
    private GoodsTabPagerAdapter goodsTabAdapter;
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
     * Set from the response in setModel and null until then; while it is null, tapping share does
     * nothing.
     */
    private MBaseShareModel shareModel;
    /**
     * Holds the category to show first; it stays null when the activity intent has no such extra,
     * and the tabs then keep the server's order.
     */
    private String categoryCode;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // With no toolbar, neither the title nor the share button is added.
        if (toolbar != null) {
            toolbar.setTitle(R.string.category);
            toolbar.addImageItem(R.mipmap.page_fenxiang, new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    shareProduct();
                }
            });
        }
    }

    private void shareProduct() {
        if (shareModel != null) {
            String sharingUrl = shareModel.getSharingProductUrl();
            // An empty or null URL is reported through the title instead of opening the share
            // sheet; otherwise the same URL is passed for every link argument.
            if (TextUtils.isEmpty(sharingUrl)) {
                setTitle("分享失败");
            } else {
                ShareUtils.share(getActivity(), shareModel.getSharingProductTitle(), sharingUrl,
                        shareModel.getSharingProductImg(), shareModel.getSharingProductWords(),
                        sharingUrl, getString(R.string.app_name), sharingUrl);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra is read from the host activity's intent, not from fragment arguments.
        final Intent intent = getActivity().getIntent();
        if (intent != null) {
            categoryCode = intent.getStringExtra("categoryCode");
        }

        mRlShoppingCart.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The cart screen opens for the city currently stored in CityPrefs, the same city
                // used by getRequest.
                EMShoppingCartActivity.startShoppingCart(getActivity(), CityPrefs.getCityCode());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_goods;
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    protected Observable<ResponseFAClassificationTitle> getRequest() {
        // A new service instance is created per request through getCategoryService, rather than
        // one being kept in a field.
        return getCategoryService().queryFaProductCategory(UserSession.getOauthCode(), CityPrefs.getCityCode());
    }

    private ProductCategoryService getCategoryService() {
        return ApiClient.createService(ProductCategoryService.class);
    }

    @Override
    protected void setModel(ResponseFAClassificationTitle model) {
        super.setModel(model);
        ResponseFAClassificationTitle.DataBean dataBean = model.getData();
        // A response without data, or with an empty category list, builds no tabs and does not
        // update the badge.
        if (dataBean != null) {
            shareModel = dataBean.getShareInfo();
            List<ResponseFAClassificationTitle.DataBean.CategoryBean> categorys = dataBean.getCategorys();
            if (!CollectionUtils.isEmpty(categorys)) {
                // The list is reordered in place before the adapter takes it, so the adapter's
                // positions follow the new order.
                setupTabs(moveSelectedCategoryFirst(categorys));
                reload();
            }
        }
    }

    /**
     * Swaps, rather than shifts, the first category whose code equals categoryCode with position
     * 0. For codes [A, B, C] and categoryCode C the result is [C, B, A]. Without a match, or with
     * an empty categoryCode, the list is returned unchanged.
     */
    private List<ResponseFAClassificationTitle.DataBean.CategoryBean> moveSelectedCategoryFirst(List<ResponseFAClassificationTitle.DataBean.CategoryBean> categorys) {
        if (TextUtils.isEmpty(categoryCode)) {
            return categorys;
        } else {
            if (!CollectionUtils.isEmpty(categorys)) {
                for (int i = 0; i < categorys.size(); i++) {
                    // Only the first matching code is moved; a match already at index 0 swaps with
                    // itself.
                    if (categoryCode.equals(categorys.get(i).getCode())) {
                        ResponseFAClassificationTitle.DataBean.CategoryBean firstCategoryBean = categorys.get(0);
                        ResponseFAClassificationTitle.DataBean.CategoryBean targetCategoryBean = categorys.get(i);
                        categorys.set(0, targetCategoryBean);
                        categorys.set(i, firstCategoryBean);
                        return categorys;
                    }
                }
            }
            return categorys;
        }
    }

    private void setupTabs(List<ResponseFAClassificationTitle.DataBean.CategoryBean> categorys) {
        // The fragment itself is given to the adapter as the BaseActivityView callback that each
        // page fragment receives.
        goodsTabAdapter = new GoodsTabPagerAdapter(this, getChildFragmentManager(), categorys);
        mViewPager.setAdapter(goodsTabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Up to three tabs share the width, for example two or three; four or more become a
        // scrolling strip.
        if (categorys.size() <= 3) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                mViewPager.setCurrentItem(pos);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onEventMainThread(MEventBusEntity eventBusEntity) {
        super.onEventMainThread(eventBusEntity);
        // Event types other than these four are ignored.
        switch (eventBusEntity.getEventBusType()) {
            case REFRESH_CART_COUNT:
            case UPDATE_CART_DATA:
            case UPDATE_CART_WITH_DATA:
                reload();
                break;
            case FINISH_ACTIVITY:
                finishFragment();
                break;
        }
    }


    @Override
    public void reload() {
        // A zero or negative count hides the badge. For example 5 shows "5", and 150 shows "99+"
        // so the text stays at most three characters.
        if (UserSession.getSelectNum() <= 0) {
            mTvShoppingNumber.setVisibility(View.GONE);
        } else {
            mTvShoppingNumber.setVisibility(View.VISIBLE);
            String goodsNumber = UserSession.getSelectNum() > 99 ? "99+" : UserSession.getSelectNum() + "";
            mTvShoppingNumber.setText(goodsNumber);
        }
    }

    /**
     * Turns the category list into pages: page i's title is the category name, and its fragment
     * carries that category's code and icon.
     */
    private static class GoodsTabPagerAdapter extends MyFragmentStatePagerAdapter {
        private List<ResponseFAClassificationTitle.DataBean.CategoryBean> categories;
        private BaseActivityView callback;

        public GoodsTabPagerAdapter(BaseActivityView callback, FragmentManager fm, List<ResponseFAClassificationTitle.DataBean.CategoryBean> categories) {
            super(fm);
            this.categories = categories;
            this.callback = callback;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getCname();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The code, icon and callback are set again on whatever fragment the superclass
            // returns, so a page keeps them even if it did not come from getItem.
            Object obj = super.instantiateItem(container, position);
            if (obj != null && obj instanceof CategoryFAListFragment) {
                CategoryFAListFragment fragment = (CategoryFAListFragment) obj;
                fragment.setCategoryId(categories.get(position).getCode());
                fragment.setHeaderText(categories.get(position).getIcon());
                fragment.setListener(callback);
            }

            return obj;
        }

        @Override
        public Fragment getItem(int position) {
            ResponseFAClassificationTitle.DataBean.CategoryBean data = categories.get(position);
            // Only creates fragments; the listener is attached later in instantiateItem.
            return CategoryFAListFragment.newInstance(data.getCode(), data.getIcon());
        }

        @Override
        public int getCount() {
            // Category count fixes the page count; the list's order at construction time is the
            // tab order.
            return categories.size();
        }
    }
}
