/*
 * ButterKnife binder for ServiceDetailActivity. bind finds each of the eleven views in the layout
 * by id and writes it straight into the matching field of the activity, which is why those fields
 * are package-visible rather than private. unbind nulls the same eleven fields so the activity no
 * longer holds the views. Adding an @Bind field in the activity needs a matching find-and-cast
 * pair here and a matching null in unbind.
 */
package com.galvenix.shb.redesign.base.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * The type bound T lets the same binder serve ServiceDetailActivity and any subclass of it.
 */
public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the Finder searches; the quoted field text appears only in the error
     * raised when a view is missing or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws when the id is absent, and castView throws when the found view
        // is not the field's type, so a layout lacking any of these ids fails here at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");

        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");

        view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
        target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");

        view = finder.findRequiredView(source, R.id.iv_goods_back, "field 'mIvGoodsBack'");
        target.mIvGoodsBack = finder.castView(view, R.id.iv_goods_back, "field 'mIvGoodsBack'");

        view = finder.findRequiredView(source, R.id.psts_tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.psts_tabs, "field 'mTabLayout'");

        view = finder.findRequiredView(source, R.id.iv_goods_right, "field 'mIvGoodsRight'");
        target.mIvGoodsRight = finder.castView(view, R.id.iv_goods_right, "field 'mIvGoodsRight'");

        view = finder.findRequiredView(source, R.id.ll_title_root, "field 'mLlTitleRoot'");
        target.mLlTitleRoot = finder.castView(view, R.id.ll_title_root, "field 'mLlTitleRoot'");

        view = finder.findRequiredView(source, R.id.ll_goods_detail_kefu, "field 'mLlGoodsDetailKefu'");
        target.mLlGoodsDetailKefu = finder.castView(view, R.id.ll_goods_detail_kefu, "field 'mLlGoodsDetailKefu'");

        view = finder.findRequiredView(source, R.id.ll_goods_online_service, "field 'mLlGoodsOnlineService'");
        target.mLlGoodsOnlineService = finder.castView(view, R.id.ll_goods_online_service, "field 'mLlGoodsOnlineService'");

        view = finder.findRequiredView(source, R.id.tv_goods_help_order, "field 'mTvGoodsHelpOrder'");
        target.mTvGoodsHelpOrder = finder.castView(view, R.id.tv_goods_help_order, "field 'mTvGoodsHelpOrder'");

        view = finder.findRequiredView(source, R.id.tv_goods_immediate_order, "field 'mTvGoodsImmediateOrder'");
        target.mTvGoodsImmediateOrder = finder.castView(view, R.id.tv_goods_immediate_order, "field 'mTvGoodsImmediateOrder'");
    }

    /**
     * Fields are cleared in the same order bind set them; after this, any click handler or
     * callback that touches these fields would get null.
     */
    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mIvGoodsBack = null;
        target.mTabLayout = null;
        target.mIvGoodsRight = null;
        target.mLlTitleRoot = null;
        target.mLlGoodsDetailKefu = null;
        target.mLlGoodsOnlineService = null;
        target.mTvGoodsHelpOrder = null;
        target.mTvGoodsImmediateOrder = null;
    }
}
