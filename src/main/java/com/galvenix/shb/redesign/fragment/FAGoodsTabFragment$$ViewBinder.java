/*
 * Binds FAGoodsTabFragment's @Bind fields to views in its layout. bind looks up each view by its
 * resource ID and casts it to the field's type, then stores it on the target. unbind sets the same
 * eight fields back to null. The quoted field names are only used to label a lookup or cast
 * failure.
 */
package com.galvenix.shb.redesign.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class FAGoodsTabFragment$$ViewBinder<T extends FAGoodsTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the ID is absent from source, so
        // every field below is non-null after bind returns.
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        // mViewBg is declared as a plain View, so no castView step is needed here.
        target.mViewBg = view;
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.iv_classification_shopping, "field 'mIvClassificationShopping'");
        target.mIvClassificationShopping = finder.castView(view, R.id.iv_classification_shopping, "field 'mIvClassificationShopping'");
        view = finder.findRequiredView(source, R.id.tv_shopping_number, "field 'mTvShoppingNumber'");
        target.mTvShoppingNumber = finder.castView(view, R.id.tv_shopping_number, "field 'mTvShoppingNumber'");
        view = finder.findRequiredView(source, R.id.rl_shopping_cart, "field 'mRlShoppingCart'");
        target.mRlShoppingCart = finder.castView(view, R.id.rl_shopping_cart, "field 'mRlShoppingCart'");
        view = finder.findRequiredView(source, R.id.ll_classification_goods, "field 'mLlClassificationGoods'");
        target.mLlClassificationGoods = finder.castView(view, R.id.ll_classification_goods, "field 'mLlClassificationGoods'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'");
        target.mMainLayout = finder.castView(view, R.id.main_layout, "field 'mMainLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field stops the fragment from holding views after its layout is
        // torn down; a field added to bind must also be nulled here.
        target.mTabLayout = null;
        target.mViewBg = null;
        target.mViewPager = null;
        target.mIvClassificationShopping = null;
        target.mTvShoppingNumber = null;
        target.mRlShoppingCart = null;
        target.mLlClassificationGoods = null;
        target.mMainLayout = null;
    }
}
