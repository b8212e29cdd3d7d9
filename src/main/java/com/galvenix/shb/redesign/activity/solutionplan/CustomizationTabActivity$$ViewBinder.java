/*
 * Binds each view field of a CustomizationTabActivity from its layout and releases those fields
 * again. bind looks up each id through the Finder as a required view, casts it to the field's
 * declared type, and passes the field name so that a failed lookup or cast names the field it was
 * meant for. unbind sets the same fields back to null. bind must run before any code reads the
 * fields, and after unbind they stay null until bind runs again.
 */
package com.galvenix.shb.redesign.activity.solutionplan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.redesign.base.views.ShopCarView;

public class CustomizationTabActivity$$ViewBinder<T extends CustomizationTabActivity> implements ButterKnife.ViewBinder<T> {
    public CustomizationTabActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvBack = finder.<ImageView>castView((View)finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvTitle = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mIvRight = finder.<ImageView>castView((View)finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'"), R.id.iv_right, "field 'mIvRight'");
        target.mToolbar = finder.<RelativeLayout>castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTabLayout = finder.<TabLayout>castView((View)finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = finder.<ViewPager>castView((View)finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        // No cast step is needed here because the field's declared type is plain View.
        target.mBlackView = (View)finder.findRequiredView(source, R.id.blackview, "field 'mBlackView'");
        target.mTvSelectCount = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_select_count, "field 'mTvSelectCount'"), R.id.tv_select_count, "field 'mTvSelectCount'");
        target.mTvReset = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset'"), R.id.tv_reset, "field 'mTvReset'");
        target.mRlNoteContainer = finder.<RelativeLayout>castView((View)finder.findRequiredView(source, R.id.rl_note_container, "field 'mRlNoteContainer'"), R.id.rl_note_container, "field 'mRlNoteContainer'");
        target.mRecyclerView = finder.<RecyclerView>castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRlContentContainer = finder.<RelativeLayout>castView((View)finder.findRequiredView(source, R.id.rl_content_container, "field 'mRlContentContainer'"), R.id.rl_content_container, "field 'mRlContentContainer'");
        target.mRlCarContainer = finder.<RelativeLayout>castView((View)finder.findRequiredView(source, R.id.rl_car_container, "field 'mRlCarContainer'"), R.id.rl_car_container, "field 'mRlCarContainer'");
        target.mCarNoSelect = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.car_no_select, "field 'mCarNoSelect'"), R.id.car_no_select, "field 'mCarNoSelect'");
        target.mTvTotalPrice = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'"), R.id.tv_total_price, "field 'mTvTotalPrice'");
        target.mTvDiscountPrice = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'"), R.id.tv_discount_price, "field 'mTvDiscountPrice'");
        target.mAmountContainer = finder.<LinearLayout>castView((View)finder.findRequiredView(source, R.id.amount_container, "field 'mAmountContainer'"), R.id.amount_container, "field 'mAmountContainer'");
        target.mCarToPay = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.car_to_pay, "field 'mCarToPay'"), R.id.car_to_pay, "field 'mCarToPay'");
        target.mCarRl = finder.<RelativeLayout>castView((View)finder.findRequiredView(source, R.id.car_rl, "field 'mCarRl'"), R.id.car_rl, "field 'mCarRl'");
        // castView checks the layout's view against the custom RoundAngleImageView class, so the
        // layout must declare that class for this id.
        target.mIvShopCar = finder.<RoundAngleImageView>castView((View)finder.findRequiredView(source, R.id.iv_shop_car, "field 'mIvShopCar'"), R.id.iv_shop_car, "field 'mIvShopCar'");
        target.mCarBadge = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.car_badge, "field 'mCarBadge'"), R.id.car_badge, "field 'mCarBadge'");
        // The same check applies to ShopCarView, which the activity later drives with cart counts
        // and prices.
        target.mCarMainfl = finder.<ShopCarView>castView((View)finder.findRequiredView(source, R.id.car_mainfl, "field 'mCarMainfl'"), R.id.car_mainfl, "field 'mCarMainfl'");
        target.mTvNotify = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_notify, "field 'mTvNotify'"), R.id.tv_notify, "field 'mTvNotify'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mBlackView = null;
        target.mTvSelectCount = null;
        target.mTvReset = null;
        target.mRlNoteContainer = null;
        target.mRecyclerView = null;
        target.mRlContentContainer = null;
        target.mRlCarContainer = null;
        target.mCarNoSelect = null;
        target.mTvTotalPrice = null;
        target.mTvDiscountPrice = null;
        target.mAmountContainer = null;
        target.mCarToPay = null;
        target.mCarRl = null;
        target.mIvShopCar = null;
        target.mCarBadge = null;
        target.mCarMainfl = null;
        target.mTvNotify = null;
    }
}
