/*
 * Shows the details of one household-service product on two swipeable pages: a product-info page
 * and a web detail page. It also offers a bottom bar for adding to the cart, buying now, opening
 * the cart and calling customer service. The product code and city code arrive through start's
 * intent extras. Fragment callbacks then supply the loaded detail and the user's product and
 * quantity choice, which the cart and buy actions read. The cart count is fetched from the server
 * into UserSession, and refreshCartBadge redraws the badge from there. A city chosen in a
 * returning activity replaces cityCode and clears the chosen product. Page changes and fragment
 * state callbacks switch between a solid title bar and floating back and share icons.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.bean.ResponseCountCart;
import com.galvenix.shb.bean.Skus;
import com.galvenix.shb.api.CartUtils;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.FADetailListener;
import com.galvenix.shb.redesign.base.StateChangeCallback;
import com.galvenix.shb.redesign.base.fragments.FADetailInfoFragment;
import com.galvenix.shb.redesign.base.fragments.FADetailWebInfoFragment;
import com.galvenix.shb.redesign.base.model.MCitySortData;
import com.galvenix.shb.redesign.base.model.MFADetailInfo;
import com.galvenix.shb.redesign.base.model.MFAProduct;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;
import com.galvenix.shb.redesign.base.views.BadgeTextView;
import com.galvenix.shb.tools.ShareUtils;
import com.galvenix.shb.view.AppointCancelDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 家政服务详情
 */
public class FADetailActivity extends EMBaseActivity implements FADetailInfoFragment.ProductSelectListener,
        FADetailListener, StateChangeCallback, AppointCancelDialog.DialogListener {

    @Bind(R.id.vp_content)
    ViewPager mViewPager;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.iv_goods_back)
    ImageView mIvGoodsBack;
    @Bind(R.id.psts_tabs)
    TabLayout mTabLayout;
    @Bind(R.id.iv_goods_right)
    ImageView mIvGoodsRight;
    @Bind(R.id.ll_title_root)
    RelativeLayout mLlTitleRoot;
    @Bind(R.id.tv_customer_service)
    TextView mTvCustomerService;
    @Bind(R.id.tv_shopping_number)
    BadgeTextView mTvShoppingNumber;
    @Bind(R.id.tv_shopping_cart)
    TextView mTvShoppingCart;
    @Bind(R.id.rl_shopping_cart)
    RelativeLayout mRlShoppingCart;
    @Bind(R.id.tv_goods_help_order)
    TextView mTvGoodsHelpOrder;
    @Bind(R.id.tv_buy_now)
    TextView mTvBuyNow;

    private String productCode;
    /**
     * May be null or empty; every server call and navigation that needs a city then falls back to
     * CityPrefs.getCityCode().
     */
    private String cityCode;

    // Fragment
    private DetailPagerAdapter pagerAdapter;


    private MFADetailInfo detailInfo;
    /**
     * The product the user picked, or null when nothing is picked. Add-to-cart, buy-now and share
     * check it before acting.
     */
    private MFAProduct product;
    /**
     * Starts at 1 and is changed only by setProductAndQuantity when it receives a non-null value.
     */
    private int quantity = 1;
    private AppointCancelDialog cancelDialog;

    /**
     * Receives the picked product and its amount and forwards them unchanged to
     * setProductAndQuantity.
     */
    @Override
    public void call(MFAProduct o, Integer o2) {
        setProductAndQuantity(o, o2);
    }


    /**
     * The extra keys used here must match the ones readIntentExtras reads, or both values arrive
     * as null.
     */
    public static void start(Context context, String productCode, String cityCode) {
        Intent intent = new Intent(context, FADetailActivity.class);
        intent.putExtra("productCode", productCode);
        intent.putExtra("cityCode", cityCode);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fa_detail_layout;
    }


    @Override
    protected void initViews() {
        super.initViews();
        readIntentExtras();
        getTitleView().setVisibility(View.GONE);
        setupTabs();
        bindClickListeners();
        loadCartCount();
    }


    private void loadCartCount() {
        // Server code "0" is the only success case; it stores the total money and the selected
        // count in UserSession and redraws the badge. Any other code, a null response or a failure
        // is ignored, and the badge keeps its last value.
        getCartApi()
                .countCart(UserSession.getOauthCode(), TextUtils.isEmpty(cityCode) ? CityPrefs.getCityCode() : cityCode)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseCountCart>() {
                    @Override
                    public void onSuccess(ResponseCountCart response) {
                        if (response != null && "0".equals(response.getCode())) {
                            UserSession.setTotalMoney(response.getData().getTotalMoney());
                            UserSession.setSelectNum(response.getData().getSelectNum());
                            refreshCartBadge();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }


    /**
     * 刷新购物车数量 数据
     */
    private void refreshCartBadge() {
        // The badge text comes from the selected count in UserSession. For example, 150 shows
        // "99+", 5 shows "5", and 0 hides the badge.
        String number;
        if (UserSession.getSelectNum() > 99) {
            number = "99+";
        } else {
            number = UserSession.getSelectNum() + "";
        }
        if (TextUtils.equals(number, "0")) {
            mTvShoppingNumber.setVisibility(View.GONE);
        } else {
            mTvShoppingNumber.setVisibility(View.VISIBLE);
            mTvShoppingNumber.setNum(number);
        }
    }


    /**
     * 读取 Intent 数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            cityCode = intent.getStringExtra("cityCode");
        }
    }


    private void bindClickListeners() {
        // Each pair of controls shares an action. There are two back buttons and two share
        // buttons, one of each on the floating overlay and one on the title bar; updateTitleAlpha
        // shows only one set at a time. DebouncedClickListener delivers clicks through
        // onSingleClick.
        mIvGoodsBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                FADetailActivity.this.finish();
            }
        });

        mIvBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                FADetailActivity.this.finish();
            }
        });

        mIvShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareProduct();
            }
        });
        mIvGoodsRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareProduct();

            }
        });

        /*拨打电话*/
        mTvCustomerService.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCustomerServiceDialog();
            }
        });

        mTvGoodsHelpOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Login is checked first, by whether an oauth code exists. A logged-in user with
                // no product picked is sent to the info page's selector instead of adding anything
                // to the cart.
                if (TextUtils.isEmpty(UserSession.getOauthCode())) {
                    LoginActivity.start(getActivity());
                } else {
                    if (product == null) {
                        // 没有选择商品的数据...
                        selectInfoTabThenRefresh();
                    } else {
                        //加入购物车
                        addProductToCart(product.getProductCode(), quantity);
                    }
                }
            }
        });
        mRlShoppingCart.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //去购物车
                openShoppingCart();
            }
        });
        mTvBuyNow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The order of checks here is the reverse of add-to-cart: the product is checked
                // before login.
                if (product == null) {
                    // 没有选择商品的数据...
                    selectInfoTabThenRefresh();
                } else {
                    if (!UserSession.isLogin()) {
                        LoginActivity.start(getActivity());
                    } else {
                        // The order confirmation screen receives a JSON array holding one object
                        // with keys productCode and amount, for example one entry with amount 2
                        // when quantity is 2.
                        Map map = new HashMap();
                        map.put("productCode", product.getProductCode());
                        map.put("amount", quantity);
                        List<Map> list = new ArrayList<>();
                        list.add(map);
                        OrderConfirmationActivity.startWithFaProducts(getActivity(),
                                TextUtils.isEmpty(cityCode) ? CityPrefs.getCityCode() : cityCode,new Gson().toJson(list));
                    }
                }
            }
        });
    }


    private void selectInfoTabThenRefresh() {
        // Switches to the info page, which is index 0. The selector is opened 100 ms later rather
        // than right away, so the page change comes before the fragment lookup.
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
        }
        AppManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshInfoFragment();
            }
        }, 100);
    }

    private void refreshInfoFragment() {
        // If page 0's fragment is not yet available or is not a FADetailInfoFragment, the
        // instanceof test fails and nothing happens.
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getFragment(0);
            if (fragment instanceof FADetailInfoFragment) {
                ((FADetailInfoFragment) fragment).showGoodsSelector();
            }
        }
    }

    /**
     * 打开 购物车
     */
    private void openShoppingCart() {
        // Without an oauth code the user sees a toast and goes to login; otherwise the cart opens
        // for the current or fallback city.
        if (TextUtils.isEmpty(UserSession.getOauthCode())) {
            ToastUtils.showShort(getString(R.string.first_logged_operation));
            LoginActivity.start(FADetailActivity.this);
        } else {
            EMShoppingCartActivity.startShoppingCart(getActivity(), TextUtils.isEmpty(cityCode) ? CityPrefs.getCityCode() : cityCode);
        }
    }


    /**
     * 加入购物车
     */
    private void addProductToCart(String productCode, int quantity) {
        //设置传递数据
        Skus skus = new Skus();
        // Sends one item with product type 1 and the given amount to insertCart. A loading
        // subtitle is shown first and hidden in both the success and the failure callbacks.
        skus.setAmount(quantity);
        skus.setProductCode(productCode);
        skus.setProductType(1);
        List<Skus> list = new ArrayList<>();
        list.add(skus);
        String string = new Gson().toJson(list);
        setSubtitleRes(R.string.loading);
        getCartApi()
                .insertCart(string, UserSession.getOauthCode(), TextUtils.isEmpty(cityCode) ? CityPrefs.getCityCode() : cityCode)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                    @Override
                    public void onSuccess(ResponseQueryFaOrder order) {
                        hideLoading();
                        // On code "0", the session totals are updated, with the total money turned
                        // into a string, and a cart update is posted before the badge is redrawn.
                        // Any other code shows the add-failed toast.
                        if (order != null && "0".equals(order.getCode())) {
                            MFaProductData faData = order.getData();
                            UserSession.setTotalMoney(faData.getTotalMoney() + "");
                            UserSession.setSelectNum(faData.getSelectNum());
                            // 更新购物车
                            CartUtils.postCartUpdate(order.getData());
                            // 刷新购物车数量
                            refreshCartBadge();
                            // 添加成功...
                            ToastUtils.showShort(getString(R.string.add_success));
                        } else {
                            ToastUtils.showShort(getString(R.string.add_failed));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideLoading();
                        ToastUtils.showShort(getString(R.string.add_failed));
                    }
                });
    }


    /**
     * 分享商品
     */
    private void shareProduct() {
        String shareUrl = "";
        String shareImage = "";
        String shareTitle = "";

        // Share data is filled only when both the detail and a picked product exist. The main
        // image field can hold several URLs separated by ';', and only the first is used; for
        // example "a.jpg;b.jpg" gives "a.jpg".
        if (detailInfo != null && product != null) {
            shareUrl = detailInfo.getShareUrl();
            shareTitle = product.getProductName();

            shareImage = product.getProductImgMain();
            if (!TextUtils.isEmpty(shareImage)) {
                if (shareImage.contains(";")) {
                    String[] split = shareImage.split(";");
                    shareImage = split[0];
                }
            } else {
                shareImage = "";
            }
        } else {
            showToast("数据还未返回,请稍候分享");
        }

        // If shareUrl stays empty, for example because no detail has arrived yet, a failure toast
        // is shown and nothing is shared.
        if (TextUtils.isEmpty(shareUrl)) {
            // shareUrl 为空, 不执行...
            ToastUtils.showShort(R.string.share_detail_failed);
            return;
        }

        ShareUtils.shareWebPage(FADetailActivity.this, shareTitle,
                shareUrl, shareImage, getString(R.string.fa_share_content),
                shareUrl, getString(R.string.app_name), shareUrl);
    }


    /**
     * Fragment 状态变化
     */
    @Override
    public void onStateChanged(boolean isTop, boolean animation, float alpha) {
        // Forwards the fragment's scroll state to updateTitleAlpha without changing it.
        updateTitleAlpha(isTop, animation, alpha);
    }


    /**
     * 拨打电话
     */
    private void showCustomerServiceDialog() {
        // The dialog is built once, with this activity as its listener, and reused on later
        // clicks. Its buttons lead to onLeftClick and onRightClick.
        if (cancelDialog == null) {
            cancelDialog = new AppointCancelDialog(this);
            cancelDialog.setListener(this);
            cancelDialog.setTitleText(getString(R.string.app_phone));
            cancelDialog.setLeftText(getString(R.string.app_cancel));
            cancelDialog.setRightText(getString(R.string.call));
            cancelDialog.show();
        } else {
            cancelDialog.show();
        }
    }


    private void updateTitleAlpha(boolean isTop, boolean animation, float alpha) {
        // In top mode the title bar shows and the floating back and share icons hide; otherwise
        // the reverse. With animation, an alpha of 0.4 gives a background alpha of 102 in top mode
        // and (1 - 0.4) * 255 = 153 otherwise. Without animation it jumps straight to 255 or 0.
        // mutate() keeps the alpha change from affecting other drawables built from the same
        // resource.
        if (isTop) {
            mLlTitleRoot.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            mIvShare.setVisibility(View.GONE);
            if (animation) {
                mLlTitleRoot.getBackground().mutate().setAlpha((int) (alpha * 255));
            } else {
                mLlTitleRoot.getBackground().mutate().setAlpha(255);
            }
        } else {
            mLlTitleRoot.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
            mIvShare.setVisibility(View.VISIBLE);
            if (animation) {
                mLlTitleRoot.getBackground().mutate().setAlpha((int) ((1 - alpha) * 255));
            } else {
                mLlTitleRoot.getBackground().mutate().setAlpha(0);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1001 results that carry data. The city extra may be an
        // MCitySortData or a String. A different city clears the picked product so an item from
        // the old city cannot be ordered, and the cart count is then fetched again for the new
        // city.
        if (requestCode == 1001 && data != null) {
            Serializable object = data.getSerializableExtra("city_select_code");
            if (object instanceof MCitySortData) {
                MCitySortData selectCity = (MCitySortData) object;
                if (selectCity != null) {
                    if (!selectCity.getCode().equals(cityCode)){
                        product = null;
                    }
                    cityCode = selectCity.getCode();
                }
            } else if (object instanceof String) {
                if (!object.toString().equals(cityCode)){
                    product = null;
                }
                cityCode = (String) object;
            }
            loadCartCount();
        }
    }

    private void setupTabs() {
        // Two tabs are added, then the tab layout is linked to the pager, and then the pager's
        // adapter is set.
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page 1, the web detail, always gets the solid title bar, and page 0 always gets
                // the floating icons. Neither case animates the alpha.
                if (position == 1) {
                    updateTitleAlpha(true, false, 0);
                } else {
                    updateTitleAlpha(false, false, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    updateTitleAlpha(true, false, 0);
                } else {
                    updateTitleAlpha(false, false, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onLeftClick() {
        //取消拨打电话
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    @Override
    public void onRightClick() {
        //拨打电话
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        // ACTION_DIAL opens the dialer with the number from app_call_uri already entered, but the
        // user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(getString(R.string.app_call_uri));
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    @Override
    public void onDetailLoaded(MFADetailInfo detail, MFAProduct product) {
        // A null detail keeps the earlier one, but the product is always replaced, even by null.
        // Only an isHave value of "1" enables both buttons. Any other value, or no detail at all,
        // greys out add-to-cart with a not-opened label and hides buy-now.
        if (detail != null) {
            this.detailInfo = detail;
        }
        this.product = product;

        //判断状态
        if (detailInfo != null && "1".equals(detailInfo.getIsHave())) {
            //状态 可以使用
            mTvGoodsHelpOrder.setClickable(true);
            mTvGoodsHelpOrder.setEnabled(true);
            mTvGoodsHelpOrder.setBackgroundColor(getResources().getColor(R.color.cmbkb_limit_buy_text_bg));
            mTvGoodsHelpOrder.setTextColor(getResources().getColor(R.color.white));
            mTvGoodsHelpOrder.setText(getString(R.string.add_to_cart));


            mTvBuyNow.setClickable(true);
            mTvBuyNow.setEnabled(true);
            mTvBuyNow.setBackground(getResources().getDrawable(R.drawable.bg_submit_order_gradient));
            mTvBuyNow.setTextColor(getResources().getColor(R.color.white));
            mTvBuyNow.setText(getString(R.string.buy_immediately));
            mTvBuyNow.setVisibility(View.VISIBLE);
        } else {
            // 状态 暂未开通
            mTvGoodsHelpOrder.setClickable(false);
            mTvGoodsHelpOrder.setEnabled(false);
            mTvGoodsHelpOrder.setBackgroundColor(getResources().getColor(R.color.gjb_standard_bg));
            mTvGoodsHelpOrder.setTextColor(getResources().getColor(R.color.gray));
            mTvGoodsHelpOrder.setText(getString(R.string.temporary_not_opened));

            mTvBuyNow.setClickable(false);
            mTvBuyNow.setEnabled(false);
            mTvBuyNow.setVisibility(View.GONE);
        }


    }


    @Override
    public void onEventBusData(MEventBusEntity data) {
        super.onEventBusData(data);
        // Both cart events only redraw the badge from values already in UserSession, without
        // asking the server. FINISH_ACTIVITY closes the screen. Any other event type is ignored
        // after the superclass has handled it.
        switch (data.getEventBusType()) {
            case REFRESH_CART_COUNT:
                // 刷新购物车数量
                refreshCartBadge();
                break;
            case FINISH_ACTIVITY:
                // 结束当前 Activity
                finish();
                break;
            case UPDATE_CART_WITH_DATA:
                // 刷新购物车数量
                refreshCartBadge();
                break;
        }
    }


    public void setProductAndQuantity(MFAProduct faProduct, Integer newQuantity) {
        // A null product clears the selection, but a null quantity keeps the previous quantity.
        if (faProduct != null) {
            product = faProduct;
        } else {
            product = null;
        }
        if (newQuantity != null) {
            quantity = newQuantity;
        }
    }

    private FaCartApi getCartApi() {
        // Creates a new FaCartApi service object on every call rather than keeping one.
        return ApiClient.createService(FaCartApi.class);
    }

    /**
     * Serves exactly two pages: the info fragment at index 0 and the web detail fragment at index
     * 1. The info fragment is registered with the listener passed in, which is this activity, so
     * it can call back into it. Because getCount is 2, the null branch in createFragment is never
     * reached.
     */
    private class DetailPagerAdapter extends MyFragmentStatePagerAdapter {

        private BaseActivityView listener;

        public DetailPagerAdapter(FragmentManager fm, BaseActivityView listener) {
            super(fm);
            this.listener = listener;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.fa_goods) : getString(R.string.goods_detail);
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                FADetailInfoFragment detailInfoFragment = new FADetailInfoFragment();
                detailInfoFragment.registerCallbacks(listener);
                return detailInfoFragment;
            } else if (position == 1) {
                return FADetailWebInfoFragment.newInstance();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
