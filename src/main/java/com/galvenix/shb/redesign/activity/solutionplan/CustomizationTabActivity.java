/*
 * Shows a tabbed catalogue of customizable products with a slide-up cart, and sends the cart
 * either to an existing solution or on to a confirm screen. The static start methods set the
 * shared fromSolutionPlan flag before launch, and that flag then picks the request type ("4" or
 * "2"), the title, the pay action and the fragment parameters. initViews loads the cart into the
 * CustomizationCart singleton, onRetry fetches the tabs and builds one CustomizationListFragment
 * per tab, and count and removal callbacks update the singleton, the cart list, the ShopCarView
 * and every fragment through dispatchToFragments. A note slides in while the remaining balance is
 * negative and slides out once it recovers.
 */
package com.galvenix.shb.redesign.activity.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.CountUpdateListener;
import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.RemoveOrderListItemAnimator;
import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.solutionplan.ConfirmSolutionActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.fragments.CustomizationListFragment;
import com.galvenix.shb.redesign.base.holder.CustomizationProductHolder;
import com.galvenix.shb.redesign.base.model.MAddProduct;
import com.galvenix.shb.redesign.base.model.MBaseShareModel;
import com.galvenix.shb.redesign.base.model.MChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.MCustomizationCartData;
import com.galvenix.shb.redesign.base.model.MCustomizationCategory;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.base.model.MCustomizationTab;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationCart;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationTab;
import com.galvenix.shb.redesign.base.selection.CustomizationCart;
import com.galvenix.shb.redesign.base.views.CustomizationCountControlView;
import com.galvenix.shb.redesign.base.views.CustomizationTabView;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.redesign.base.views.ShopCarView;
import com.galvenix.shb.redesign.base.views.SwipeItemLayout;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.ShareUtils;
import com.galvenix.shb.view.AppointCancelDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CustomizationTabActivity extends EMBaseActivity implements
        CountUpdateListener, CustomizationProductHolder.CountChangeListener, CustomizationCountControlView.OnCountChangedListener, ShopCarView.CartChangeListener, AppointCancelDialog.DialogListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.toolbar)
    RelativeLayout mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.blackview)
    View mBlackView;
    @Bind(R.id.tv_select_count)
    TextView mTvSelectCount;
    @Bind(R.id.tv_reset)
    TextView mTvReset;
    @Bind(R.id.rl_note_container)
    RelativeLayout mRlNoteContainer;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_content_container)
    RelativeLayout mRlContentContainer;
    @Bind(R.id.rl_car_container)
    RelativeLayout mRlCarContainer;
    @Bind(R.id.car_no_select)
    TextView mCarNoSelect;
    @Bind(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @Bind(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @Bind(R.id.amount_container)
    LinearLayout mAmountContainer;
    @Bind(R.id.car_to_pay)
    TextView mCarToPay;
    @Bind(R.id.car_rl)
    RelativeLayout mCarRl;
    @Bind(R.id.iv_shop_car)
    RoundAngleImageView mIvShopCar;
    @Bind(R.id.car_badge)
    TextView mCarBadge;
    @Bind(R.id.car_mainfl)
    ShopCarView mCarMainfl;
    @Bind(R.id.tv_notify)
    TextView mTvNotify;

    /**
     * Read from the intent in onContentReady. When it is null, the cart id and all three server
     * requests fall back to CityPrefs.getCityCode().
     */
    private String cityCode;
    /**
     * Total count from the last onCartAmountChanged. In solution mode the pay button submits only
     * when this is above zero.
     */
    private int cartCount;
    /**
     * Static, so start or startFromSolution can set it before the activity exists, and the static
     * pager adapter can read it. onDestroy resets it to false.
     */
    private static boolean fromSolutionPlan;
    /**
     * Product codes passed by startFromSolution, and null on the plain entry. Its toString() form
     * goes to the tab query, and the list itself goes to each fragment.
     */
    private List<String> productList;
    /**
     * Solution price from the intent, and null on the plain entry. It is passed to ShopCarView.
     * When it is zero or below in solution mode, a count change shows the note.
     */
    private BigDecimal totalPrice;
    private String solutionId;
    /**
     * Null until a tab query succeeds with at least one tab. dispatchToFragments does nothing
     * while it is null.
     */
    private CustomizationPagerAdapter pagerAdapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private BaseRVAdapter cartAdapter;
    private AppointCancelDialog cancelDialog;
    /**
     * Selects what the shared dialog's right button does: 1 clears the cart and 2 only dismisses
     * the dialog.
     */
    private int dialogAction = 0;
    /**
     * Balance from the last onCartAmountChanged. A negative value blocks payment in solution mode
     * and keeps the note shown.
     */
    private double remainingBalance = 0;
    /**
     * Becomes true or false only when a show or hide animation ends, not when it starts.
     */
    private boolean noteVisible = false;
    /**
     * Request type shared by clearCart, onRetry and loadCart: "4" in solution mode and "2"
     * otherwise. Each of them recomputes it before sending.
     */
    private String type = "";
    /**
     * These two are kept so that a new show or hide animation can cancel the running one of the
     * same kind.
     */
    private TranslateAnimation showNoteAnimation;
    private TranslateAnimation hideNoteAnimation;
    /**
     * Filled from the tab query's share info. share() does nothing while it is null.
     */
    private MBaseShareModel shareModel;

    /**
     * 普通入口
     */
    public static void start(Context context) {
        // The mode travels in the static field rather than as an extra. No extras are written
        // here, so onContentReady reads null for the product list, price, solution id and city.
        Intent intent = new Intent(context, CustomizationTabActivity.class);
        fromSolutionPlan = false;
        context.startActivity(intent);
    }

    /**
     * 方案入口
     */
    public static void startFromSolution(Context context, List<String> productList, String solutionId, BigDecimal soluPrice, String cityCode) {
        Intent intent = new Intent(context, CustomizationTabActivity.class);
        intent.putExtra("product_list", (Serializable) productList);
        intent.putExtra("total_price", soluPrice);
        // Concatenating with "" turns a null id into the text "null" rather than leaving the extra
        // missing.
        intent.putExtra("solution_id", "" + solutionId);
        intent.putExtra("solution_cityCode", cityCode);
        fromSolutionPlan = true;
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLoadingEnabled(false);
        // Fires the cart request first; when its response arrives, it fills the CustomizationCart
        // singleton that the pay button, cart sheet and removals read.
        loadCart();
        initTitleBar();
        initCartViews();
        initTabColor();
        initCancelDialog();

        initShareListener();
    }


    @Override
    protected void onContentReady() {
        // Reads the four extras written by startFromSolution. On the plain entry getIntent is
        // non-null, but each lookup returns null.
        Intent intent = getIntent();
        if (intent != null) {
            productList = intent.getStringArrayListExtra("product_list");
            totalPrice = (BigDecimal) intent.getSerializableExtra("total_price");
            solutionId = intent.getStringExtra("solution_id");
            cityCode = intent.getStringExtra("solution_cityCode");
        }

        // Keys the shared cart by the solution's city, or by the current city when none was
        // passed.
        CustomizationCart.getInstance().setCustomizationId(cityCode == null ? CityPrefs.getCityCode() : cityCode);
    }

    private void initShareListener() {
        mIvRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                share();
            }
        });
    }

    /**
     * Does nothing until onRetry has stored share info. An empty URL shows a toast instead of
     * opening the share sheet, and a non-empty URL is passed in three argument positions.
     */
    private void share() {
        if (shareModel != null) {
            String shareUrl = shareModel.getSharingProductUrl();
            if (TextUtils.isEmpty(shareUrl)) {
                showToast("分享失败");
                return;
            }
            ShareUtils.shareContent(getActivity(), shareModel.getSharingProductTitle(), shareUrl, shareModel.getSharingProductImg(), shareModel.getSharingProductWords(),
                    shareUrl, getString(R.string.app_name), shareUrl);
        }
    }

    private void initCancelDialog() {
        cancelDialog = new AppointCancelDialog(this);
        cancelDialog.setListener(this);
    }

    /**
     * Records the action before returning the dialog, so onRightClick knows what confirm should
     * do. Callers still have to call show() on the result.
     */
    private AppointCancelDialog showCancelDialog(int dialogAction, @StringRes int titleResId) {
        this.dialogAction = dialogAction;
        cancelDialog.setTitleText(getResources().getString(titleResId));
        cancelDialog.setLeftText(getResources().getString(R.string.cancel));
        cancelDialog.setRightText(getResources().getString(R.string.app_ok));
        return cancelDialog;
    }


    private void initTitleBar() {
        // Hides the base class's title view, because this layout shows its own title in mTvTitle,
        // with the wording chosen by mode.
        titleView.setVisibility(View.GONE);
        if (fromSolutionPlan) {
            mTvTitle.setText(getString(R.string.add_new_production));
        } else {
            mTvTitle.setText(getString(R.string.custom_product));
        }
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mTvTitle.setTextAppearance(getActivity(), R.style.text_bold);
        mIvBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initCartViews() {
        mBlackView.setVisibility(View.GONE);
        // BottomSheetBehavior.from needs the cart container to be a child of a CoordinatorLayout
        // in this layout, or it throws.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.rl_car_container));
        cartAdapter = new BaseRVAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new RemoveOrderListItemAnimator());
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // Cart rows are MCustomizationProduct items drawn by CustomizationProductHolder. The swipe
        // touch listener added above handles horizontal drags on SwipeItemLayout rows.
        cartAdapter.registerItemType(MCustomizationProduct.class, new CustomizationProductHolder());
        mRecyclerView.setAdapter(cartAdapter);

        // These listeners read bottomSheetBehavior and cartAdapter, so they are set up only after
        // both exist.
        initBottomSheet();
        initBlackViewTouch();
        initCarListener();
        initPayListener();
        initResetListener();
    }

    private void initBlackViewTouch() {
        mBlackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the dimmed overlay, not only a tap, collapses the sheet. Returning
                // true consumes the touch, so it never reaches the views beneath.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
    }

    private void initResetListener() {
        mTvReset.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCancelDialog(1, R.string.reset_note).show();
            }
        });
    }

    private void initPayListener() {
        mCarToPay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Solution mode checks the balance before the count. For example, balance -5 with
                // 3 items shows the balance toast, and balance 0 with 0 items shows the empty-cart
                // toast.
                if (fromSolutionPlan) {
                    if (remainingBalance < 0) {
                        showToast(R.string.left_money_not_enough);
                    } else if (cartCount > 0) {
                        submitOrder();
                    } else {
                        showToast(R.string.nothing_in_cart);
                    }
                } else {
                    // The plain entry reads the count from the singleton instead of cartCount.
                    // With items present, it opens ConfirmSolutionActivity with no solution data.
                    if (CustomizationCart.getInstance().getCount() == 0) {
                        return;
                    }
                    ConfirmSolutionActivity.start(getActivity(), null, null, null, null, "");
                }
            }
        });
    }

    private void initCarListener() {
        mCarRl.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Acts as a toggle: an expanded sheet collapses, and any other state tries to
                // expand it with the current cart.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    showCartList();
                }
            }
        });
    }

    private void showCartList() {
        // Refills the adapter from the singleton each time the sheet opens, so the list shows
        // changes made in the tabs. An empty cart shows a toast and leaves the sheet as it was.
        List<MCustomizationProduct> products = CustomizationCart.getInstance().getProducts();
        if (!CollectionUtils.isEmpty(products)) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (cartAdapter != null) {
                cartAdapter.setItems(products);
                cartAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(0);
            }
        } else {
            showToast(R.string.nothing_in_cart);
        }
    }

    private void initBottomSheet() {
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hides the overlay once the sheet settles collapsed or hidden. onSlide shows it
                // again with alpha equal to the slide offset, so a half-open sheet gives alpha
                // 0.5.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN)
                    mBlackView.setVisibility(View.GONE);

                // A user drag is turned straight back into a collapse, so the sheet opens and
                // closes only through the code paths above.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                mBlackView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(mBlackView, slideOffset);
            }
        });
    }

    private void submitOrder() {
        setSubtitleRes(R.string.loading);
        List<MCustomizationProduct> addList = CustomizationCart.getInstance().getProducts();
        if (CollectionUtils.isEmpty(addList)) {
            return;
        }
        // Null cart entries are skipped, so the request can carry fewer items than the cart holds.
        List<MAddProduct> productLists = new ArrayList<>();
        for (int i = 0; i < addList.size(); i++) {
            MAddProduct productList = new MAddProduct();
            //addList=>productLists数据转换
            MCustomizationProduct product = addList.get(i);
            if (product != null) {
                // Only the code, quantity and member price come from the cart product; the other
                // fields are set to fixed values.
                productList.setProudctCode(product.getProductCode());
                productList.setFrequency("4");
                productList.setQty(product.getCartAmount());
                productList.setQtyOnce("1");
                productList.setServiceDate("2018-07-24");
                productList.setWeek("星期五");
                productList.setSoluPrice(product.getMemberPrice());
                productLists.add(productList);
            }

        }
        // The product list travels as one JSON string. Only a response with code "0" closes the
        // screen; a transport failure removes the loading indicator and shows a message.
        getSolutionApi().addSolutionProduct(UserSession.getOauthCode(), solutionId, new Gson().toJson(productLists)).compose(RxUtils.<BaseResponse>ioToMainTransformer()).subscribe(new
                                                                                                                                                                      ElvisGenericBase<BaseResponse>
                                                                                                                                                                              () {
                                                                                                                                                                  @Override
                                                                                                                                                                  public void onSuccess(BaseResponse response) {
                                                                                                                                                                      hideLoading();
                                                                                                                                                                      if (response != null && "0".equals(response.getCode())) {
                                                                                                                                                                          finish();
                                                                                                                                                                      } else {
                                                                                                                                                                          showToast(R.string.buy_fail);
                                                                                                                                                                      }
                                                                                                                                                                  }

                                                                                                                                                                  @Override
                                                                                                                                                                  public void onFailure(Throwable t) {
                                                                                                                                                                      hideLoading();
                                                                                                                                                                      showToast(R.string.buy_fail);
                                                                                                   }
        });
    }

    @Override
    public void onCartAmountChanged(int totalCount, double balance) {
        // Stores the latest count and balance, then moves the note when the balance crosses zero.
        // For example, -12.5 with the note hidden slides it in, and a later 3.0 slides it out.
        // noteVisible stops the same animation from being started again after it has finished.
        this.remainingBalance = balance;
        this.cartCount = totalCount;
        if (remainingBalance < 0) {
            if (!noteVisible) {
                showNoteAnimation(mTvNotify, 200, showNoteListener);
            }
        } else {
            if (noteVisible) {
                hideNoteAnimation(mTvNotify, 200, hideNoteListener);
            }
        }
    }

    @Override
    public void onEventBusData(MEventBusEntity entity) {
        switch (entity.getEventBusType()) {
            case REFRESH_CUSTOMIZATION_LIST:
                // Applies a refresh event only when both the product entry and the count entry are
                // present. It then takes the same path as a holder callback.
                MCustomizationProduct sourceProduct = (MCustomizationProduct) entity.get(1001);
                MChangeCustomizationCount count = (MChangeCustomizationCount) entity.get(1002);
                if (sourceProduct != null && count != null) {
                    onProductCountChanged(sourceProduct, count);
                }

                break;
            case FINISH_ACTIVITY:
                finish();
                break;
        }
    }

    private void clearCart() {
        // Asks the server to empty the cart for the current mode. A response with any code other
        // than "0" only hides the loading indicator and leaves the dialog open.
        setSubtitleRes(R.string.loading);
        if (fromSolutionPlan) {
            type = "4";
        } else {
            type = "2";
        }
        getSolutionApi().deleteSolutionCart(UserSession.getOauthCode(),"",type).compose(RxUtils.<BaseResponse>ioToMainTransformer()).subscribe(new ElvisGenericBase<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                if ("0".equals(response.getCode())) {
                    showToast(R.string.clear_success);
                    cancelDialog.dismiss();
                    // The removal range is sent before the list is cleared, so it uses the old
                    // size and animates out every row that was shown.
                    int count = cartAdapter.getItems().size();
                    cartAdapter.notifyItemRangeRemoved(0, count);
                    cartAdapter.getItems().clear();
                    // After the server clears the cart, every local copy is reset too: the
                    // singleton, the select count text, the ShopCarView badge and selection, and
                    // each fragment's selection.
                    CustomizationCart.getInstance().clearProducts();
                    mTvSelectCount.setText(getString(R.string.select_count, "0"));
                    mCarMainfl.updateCartCount(0);
                    mCarMainfl.updateSelectState(0);
                    dispatchToFragments(CLEAR_ALL_DATA, null, null);
                    hideCartIfEmpty();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
                showToast(R.string.clear_failed);
            }
        });
    }


    private void updateSelectCount(MCustomizationCategory category) {
        // Fills the select_count string with the server's cart number as text. For example, 3 is
        // formatted in as "3".
        mTvSelectCount.setText(getString(R.string.select_count, category.getCartNum() + ""));
    }

    @Override
    protected void onRetry() {
        if (fromSolutionPlan) {
            type = "4";
        } else {
            type = "2";
        }

        // Fetches the tab categories for the current mode and city. It sends
        // productList.toString(), such as "[A1, B2]", or null on the plain entry.
        getSolutionApi().queryCustomizationTab("565334176798664",
                UserSession.getOauthCode(),productList == null ? null : productList.toString(), cityCode == null ? CityPrefs.getCityCode() : cityCode,type)
                .compose(RxUtils.<ResponseCustomizationTab>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseCustomizationTab>() {
                    @Override
                    public void onSuccess(ResponseCustomizationTab response) {
                        if (response != null) {
                            // A "0" response with data stores share info and refreshes the counts,
                            // and it builds the pager only when there is at least one tab. Other
                            // codes show the server's message, and a transport failure is ignored.
                            if ("0".equals(response.getCode())) {
                                MCustomizationCategory category = response.getData();
                                if (category != null) {
                                    shareModel = category.getShareInfo();
                                    updateSelectCount(category);
                                    mCarMainfl.updateFromCategory(category, fromSolutionPlan, totalPrice);
                                    List<MCustomizationTab> categories = category.getCategory();
                                    if (!CollectionUtils.isEmpty(categories)) {
                                        setupViewPager(categories);
                                    }
                                }
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });

    }

    private void loadCart() {
        setSubtitleRes(R.string.loading);
        if (fromSolutionPlan) {
            type = "4";
        } else {
            type = "2";
        }
        // Loads the saved cart for the current mode and city into the singleton. A non-"0" code or
        // missing data leaves the singleton unchanged, and nothing is shown to the user either
        // way.
        getSolutionApi().queryCustomizationCart("813158172699848",
                UserSession.getOauthCode(), cityCode == null ? CityPrefs.getCityCode() : cityCode,type)
                .compose(RxUtils.<ResponseCustomizationCart>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseCustomizationCart>() {
                    @Override
                    public void onSuccess(ResponseCustomizationCart response) {
                        hideLoading();
                        if (response != null && "0".equals(response.getCode())) {
                            MCustomizationCartData data = response.getData();
                            if (data != null) {
                                CustomizationCart.getInstance().setProducts(data.getProducts());
                            }
                        }
                    }


                    @Override
                    public void onFailure(Throwable t) {
                        hideLoading();
                    }
                });
    }


    private void setupTabs(List<MCustomizationTab> tabs) {
        // Links the tab strip to the pager, so it gets one tab per adapter page, which is
        // tabs.size() pages. That is why getTabAt(i) exists for every index below.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        pagerAdapter.notifyDataSetChanged();
        // Up to four tabs share the width in fixed mode; five or more scroll.
        if (tabs.size() <= 4) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            MCustomizationTab mCustomizationTab = tabs.get(i);
            // Replaces each tab's default view with a CustomizationTabView in bold. An entry that
            // is null or has an empty name keeps the view's untitled state.
            CustomizationTabView tabView = new CustomizationTabView(this);
            if (mCustomizationTab != null && !TextUtils.isEmpty(mCustomizationTab.getCname())) {
                tabView.setTitle(mCustomizationTab.getCname());
            }
            tabView.setStyle(R.style.text_bold);
            tab.setCustomView(tabView);
            // Each tab takes the width of its title at a fixed height of 28 dp.
            tabView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabView.getLayoutParams().height = UiUtils.dpToPx(28.0F);

        }
    }

    private void setupViewPager(List<MCustomizationTab> tabs) {
        // Builds a new adapter on every successful tab query.
        pagerAdapter = new CustomizationPagerAdapter(getSupportFragmentManager(), tabs, productList);
        mViewPager.setAdapter(pagerAdapter);
        // setOffscreenPageLimit(3) keeps up to three pages on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(3);
        setupTabs(tabs);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        selectFirstTab();
    }

    private void selectFirstTab() {
        // Marks the first custom tab view as selected, so its look matches page 0.
        mViewPager.setCurrentItem(0);
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        View view = tab.getCustomView();
        if (view instanceof CustomizationTabView) {
            view.setSelected(true);
        }
    }

    private SolutionApi getSolutionApi() {
        return ApiClient.createService(SolutionApi.class);
    }

    /**
     * As a static nested class it holds no reference to the activity, and it reads the static
     * fromSolutionPlan flag directly.
     */
    private static class CustomizationPagerAdapter extends MyFragmentStatePagerAdapter {
        private List<MCustomizationTab> tabs;
        private List<String> productList;

        public CustomizationPagerAdapter(FragmentManager fm, List<MCustomizationTab> tabs, List<String> productList) {
            super(fm);
            this.tabs = tabs;
            this.productList = productList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the base class returns the page, a list fragment whose tab code is empty gets
            // setParams. The params are that code, the product list, and "4" in solution mode or
            // "" otherwise.
            Object object = super.instantiateItem(container, position);
            if (object instanceof CustomizationListFragment) {
                if (TextUtils.isEmpty(tabs.get(position).getCode())) {
                    String type = "";
                    if (fromSolutionPlan) {
                        type = "4";
                    }
                    ((CustomizationListFragment) object).setParams(tabs.get(position).getCode(), productList, type);
                }
            }
            return object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getCname();
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page is a list fragment for one tab code, created with the product list and the
            // mode flag.
            return CustomizationListFragment.newInstance(tabs.get(position).getCode(), productList, fromSolutionPlan);
        }


        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    private void initTabColor() {
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
    }

    @Override
    public void onProductCountChanged(MCustomizationProduct product, MChangeCustomizationCount count) {
        // A null count is ignored. In solution mode, a price of zero or less shows the note on a
        // change if it is not already visible.
        if (count != null) {
            if (totalPrice != null && totalPrice.doubleValue() <= 0 && fromSolutionPlan && !noteVisible) {
                showNoteAnimation(mTvNotify, 200, showNoteListener);
            }
            // A drop to zero while the cart sheet is open counts as a removal and goes through
            // onCountChanged. That path removes the row from the list instead of only updating
            // counts.
            if (count.getAmount() == 0 && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                onCountChanged(product, count);
                return;
            }

            // In every other case, all fragments, the ShopCarView and the select count take the
            // new count. An open sheet is refilled from the singleton 100 ms later.
            dispatchToFragments(SYNC_PRODUCT_COUNT, product, count);
            mCarMainfl.updateFromCount(count, fromSolutionPlan, totalPrice);
            mTvSelectCount.setText(getString(R.string.select_count, count.getSize() + ""));
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                RxUtils.delay(new Action1() {
                    @Override
                    public void call(Object o) {
                        List<MCustomizationProduct> products = CustomizationCart.getInstance().getProducts();
                        if (!CollectionUtils.isEmpty(products)) {
                            cartAdapter.setItems(products);
                            cartAdapter.notifyDataSetChanged();
                        }
                    }
                }, 100L);
            }
        }

    }

    /**
     * Action codes for dispatchToFragments. Each one maps to a single CustomizationListFragment
     * method.
     */
    private static final int CLEAR_ALL_DATA = 1;
    private static final int SYNC_PRODUCT_SELECTION = 2;
    private static final int SYNC_PRODUCT_COUNT = 3;

    private void dispatchToFragments(int action, MCustomizationProduct product, MChangeCustomizationCount count) {
        // Passes one action to every page the adapter can return. Pages that are not a list
        // fragment, including null ones, are skipped.
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (fragment instanceof CustomizationListFragment) {
                CustomizationListFragment listFragment = (CustomizationListFragment) fragment;
                switch (action) {
                    case CLEAR_ALL_DATA:
                        listFragment.clearSelection();
                        break;

                    case SYNC_PRODUCT_SELECTION:
                        listFragment.selectProduct(product);
                        break;

                    case SYNC_PRODUCT_COUNT:
                        listFragment.updateProductCount(product, count);
                        break;
                }
            }
        }
    }

    @Override
    public void onCountChanged(MCustomizationProduct product, MChangeCustomizationCount count) {
        // Fragments update their selection first, then the singleton reports the index it removed.
        // A negative index means the product was not in the cart, so the list is only refreshed.
        dispatchToFragments(SYNC_PRODUCT_SELECTION, product, null);
        int removedIndex = CustomizationCart.getInstance().removeProduct(product);
        ShakeLogger.logDebug("AnimationTest: ", removedIndex + "");
        if (removedIndex < 0) {
            cartAdapter.refresh();
            return;
        }
        int selectedCount = CustomizationCart.getInstance().getCount();
        mTvSelectCount.setText(getString(R.string.select_count, selectedCount + ""));
        mCarMainfl.updateFromCount(count, fromSolutionPlan, totalPrice);
        // Removes the same index from the adapter, with an animation. This relies on the adapter
        // holding the singleton's list in the same order, as showCartList sets it. For example,
        // removing the second row removes index 1 from both lists.
        cartAdapter.getItems().remove(removedIndex);
        cartAdapter.notifyItemRemoved(removedIndex);
        hideCartIfEmpty();
    }

    private void hideCartIfEmpty() {
        // Collapses the sheet once the last item is gone, so an empty list is not left open.
        if (CustomizationCart.getInstance().getCount() == 0 && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag and the note state, so the next launch starts in plain mode
        // unless startFromSolution sets the flag again.
        fromSolutionPlan = false;
        cartCount = 0;
        remainingBalance = 0;
        noteVisible = false;
    }

    @Override
    public void onLeftClick() {
        // The cancel button only dismisses the dialog.
        if (cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
    }

    @Override
    public void onRightClick() {
        // Uses the action stored by showCancelDialog. For action 1 the dialog stays open until
        // clearCart succeeds.
        switch (dialogAction) {
            case 1:
                clearCart();
                break;
            case 2:
                if (cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                }
                break;
        }
    }


    /**
     * 移动的UI控件，即view，实现方式为在view显示之前将其隐藏，然后让view从最底部位置向上移动相同的距离（translate动画效果）
     *
     * @param view     the view you want to perform the translate animation.
     * @param duration the time of animation
     */
    public void showNoteAnimation(View view, int duration, Animation.AnimationListener listener) {
        // A missing view or a negative duration does nothing. The view slides from one full height
        // below up to its laid-out place, and fillAfter keeps it there.
        if (view == null || duration < 0) {
            return;
        }
        // Cancelling the previous show animation first stops two slide-ins from running at once.
        if (showNoteAnimation != null) {
            showNoteAnimation.cancel();
        }
        showNoteAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
        showNoteAnimation.setDuration(duration);
        showNoteAnimation.setFillAfter(true);
        showNoteAnimation.setAnimationListener(listener);
        view.startAnimation(showNoteAnimation);
    }

    private Animation.AnimationListener showNoteListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Marks the note visible only when the slide-in has finished.
            noteVisible = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    public void hideNoteAnimation(View view, int duration, Animation.AnimationListener listener) {
        // Works like showNoteAnimation in reverse: the view slides from its place down one full
        // height and is held there by fillAfter, rather than being set GONE.
        if (view == null || duration < 0) {
            return;
        }
        if (hideNoteAnimation != null) {
            hideNoteAnimation.cancel();
        }
        hideNoteAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        hideNoteAnimation.setDuration(duration);
        hideNoteAnimation.setFillAfter(true);
        hideNoteAnimation.setAnimationListener(listener);
        view.startAnimation(hideNoteAnimation);
    }

    private Animation.AnimationListener hideNoteListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the flag when the slide-out finishes, which lets onCartAmountChanged show the
            // note again.
            noteVisible = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    @Override
    protected int getLayoutId() {
        // Supplies the layout that provides every id bound above.
        return R.layout.activity_customization_tab_layout;
    }
}
