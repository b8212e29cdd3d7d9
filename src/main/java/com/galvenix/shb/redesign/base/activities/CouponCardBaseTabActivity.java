/*
 * Shared base for the coupon and card pickers: a two-page ViewPager under a CouponTabView.
 * initViews reads the product list, the preselected ids and the mode from extras, lets the
 * subclass set up the bottom bar, then installs the subclass adapter and links tabs to pages.
 * onRetry fetches per-tab counts through the subclass loadTickets and pushes them into the tab
 * view. The mode checks compare initFrom with 10010 and 10086.
 */
package com.galvenix.shb.redesign.base.activities;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.api.CardTicketService;
import com.galvenix.shb.redesign.base.model.ResponseTicketsCount;
import com.galvenix.shb.redesign.base.views.CouponTabView;
import com.galvenix.shb.view.AppointCancelDialog;

import java.util.ArrayList;

import rx.Observable;

public abstract class CouponCardBaseTabActivity extends EMBaseActivity implements AppointCancelDialog.DialogListener  {
    @Bind(R.id.ctv_tabs)
    CouponTabView mCtvTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.card_buy_container)
    LinearLayout mCardBuyContainer;
    @Bind(R.id.rl_container)
    RelativeLayout mRlContainer;
    @Bind(R.id.tv_buy_card)
    TextView mTvBuyCard;
    @Bind(R.id.tv_bind_new_card)
    TextView mTvBindNewCard;

    /**
     * Defaults to 0 when "init_from" is absent, which matches neither mode.
     */
    protected int initFrom;
    protected String productList;
    protected ArrayList<String> couponIds;


    protected AppointCancelDialog cancelDialog;
    protected MyFragmentStatePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_tabs_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        productList = getIntent().getStringExtra("productList");
        // This is an unchecked cast, and the result is null when the extra is missing.
        couponIds = (ArrayList<String>) getIntent().getSerializableExtra("coupon_id");

        initFrom = getIntent().getIntExtra("init_from", 0);

        // Runs before the adapter exists, so bottom bar setup must not use pagerAdapter.
        setupBottomBar();

        pagerAdapter = createPagerAdapter();
        mViewpager.setAdapter(pagerAdapter);

        // A limit of 2 covers both pages, so neither page's fragment is destroyed while the other
        // is shown.
        mViewpager.setOffscreenPageLimit(2);
        mCtvTabs.setUpWithViewPager(mViewpager);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page changes by swiping.
                mCtvTabs.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onLeftClick() {

        // The null check is needed because the dialog is only built when a subclass calls
        // initCancelDialog.
        if (null != cancelDialog && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
    }

    /**
     * getNoteText is called here, so any state it reads must be ready when setupBottomBar invokes
     * this method.
     */
    protected void initCancelDialog() {
        cancelDialog = new AppointCancelDialog(this);
        cancelDialog.setListener(this);
        cancelDialog.setTitleText(getNoteText());
        cancelDialog.setLeftText(getResources().getString(R.string.do_not_use));
        cancelDialog.setRightText(getResources().getString(R.string.continue_use));
    }

    abstract protected String getNoteText();

    protected boolean isNoUseMode() {
        return 10010 == initFrom;
    }

    protected boolean isBindMode() {
        return 10086 == initFrom;
    }


    @Override
    protected void onRetry() {
        // The request is composed with RxUtils.ioToMainTransformer before subscribing. Loading is
        // hidden on both success and failure, and the tabs change only when the code is "0" and
        // the data is non-null.
        loadTickets()
                .compose(RxUtils.<ResponseTicketsCount>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseTicketsCount>() {
                    @Override
                    public void onSuccess(ResponseTicketsCount result) {
                        hideLoading();
                        if (null != result && "0".equals(result.getCode()) && result.getData() != null) {
                            mCtvTabs.setTabsInfo(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // 加载失败时隐藏加载状态
                        hideLoading();
                    }
                });
    }

    /**
     * Creates a new service instance on each call.
     */
    protected CardTicketService getApi() {
        return ApiClient.createService(CardTicketService.class);
    }

    /**
     * Empty by default; subclasses override it to set up the confirm and card buttons.
     */
    protected void setupBottomBar() {

    }

    public abstract Observable<ResponseTicketsCount> loadTickets();

    public abstract MyFragmentStatePagerAdapter createPagerAdapter();

}
