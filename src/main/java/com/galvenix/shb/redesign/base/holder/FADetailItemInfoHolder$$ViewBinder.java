/*
 * Connects each view field of the holder to the view with the matching layout id, then clears
 * those fields again. bind looks up every id under the given source through the finder. Fields
 * with a specific widget type also pass through castView, while plain View fields are assigned
 * directly. unbind sets the same 19 fields to null so the holder stops referencing the views. bind
 * must run before the holder touches any of these fields, and unbind only once it no longer uses
 * them.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * The type bound T only accepts FADetailItemInfoHolder or a subclass, so every field assigned here
 * must stay visible, not private, on that class.
 */
public class FADetailItemInfoHolder$$ViewBinder<T extends FADetailItemInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when no view with this id exists under source, naming the field
        // in its message. castView then casts to the field's declared type, inferred from the
        // assignment, and a mismatch throws with the same field description.
        target.mTvDetailCouponsTitle =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_detail_coupons_title,
                        "field 'mTvDetailCouponsTitle'"), R.id.tv_detail_coupons_title,
                        "field 'mTvDetailCouponsTitle'");
        target.mTvCouponsComment =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_coupons_comment, "field 'mTvCouponsComment'"),
                        R.id.tv_coupons_comment, "field 'mTvCouponsComment'");
        target.mLlGoodsCoupons =
                finder.castView((View)finder.findRequiredView(source, R.id.ll_goods_coupons, "field 'mLlGoodsCoupons'"),
                        R.id.ll_goods_coupons, "field 'mLlGoodsCoupons'");
        target.mLlCoupons =
                finder.castView((View)finder.findRequiredView(source, R.id.ll_coupons, "field 'mLlCoupons'"),
                        R.id.ll_coupons, "field 'mLlCoupons'");
        target.mTvCityTitle =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_city_title, "field 'mTvCityTitle'"),
                        R.id.tv_city_title, "field 'mTvCityTitle'");
        target.mTvCityName =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_city_name, "field 'mTvCityName'"),
                        R.id.tv_city_name, "field 'mTvCityName'");
        target.mRlServiceCity =
                finder.castView((View)finder.findRequiredView(source, R.id.rl_service_city, "field 'mRlServiceCity'"),
                        R.id.rl_service_city, "field 'mRlServiceCity'");
        target.mTvYixuan =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_yixuan, "field 'mTvYixuan'"),
                        R.id.tv_yixuan, "field 'mTvYixuan'");
        target.mTvCurrentGoods =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_current_goods, "field 'mTvCurrentGoods'"),
                        R.id.tv_current_goods, "field 'mTvCurrentGoods'");
        target.mTvCurrentPrice =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_current_price, "field 'mTvCurrentPrice'"),
                        R.id.tv_current_price, "field 'mTvCurrentPrice'");
        target.mTvCurrentPriceUnitSign =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_current_price_unit_sign,
                        "field 'mTvCurrentPriceUnitSign'"), R.id.tv_current_price_unit_sign,
                        "field 'mTvCurrentPriceUnitSign'");
        target.mTvCurrentPriceUnit =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_current_price_unit, "field 'mTvCurrentPriceUnit'"),
                        R.id.tv_current_price_unit, "field 'mTvCurrentPriceUnit'");
        target.mLlPriceContainer =
                finder.castView((View)finder.findRequiredView(source, R.id.ll_price_container, "field 'mLlPriceContainer'"),
                        R.id.ll_price_container, "field 'mLlPriceContainer'");
        target.mLlCurrentGoods =
                finder.castView((View)finder.findRequiredView(source, R.id.ll_current_goods, "field 'mLlCurrentGoods'"),
                        R.id.ll_current_goods, "field 'mLlCurrentGoods'");
        // mVipLine, mViewHsvGoodsEnsure and mViewCouponsLine are declared as plain View, so no
        // narrowing cast is needed and castView is skipped.
        target.mVipLine = (View)finder.findRequiredView(source, R.id.vip_line, "field 'mVipLine'");
        target.mTvGoodsVip =
                finder.castView((View)finder.findRequiredView(source, R.id.tv_goods_vip, "field 'mTvGoodsVip'"),
                        R.id.tv_goods_vip, "field 'mTvGoodsVip'");
        target.mLlGoodsVip =
                finder.castView((View)finder.findRequiredView(source, R.id.ll_goods_vip, "field 'mLlGoodsVip'"),
                        R.id.ll_goods_vip, "field 'mLlGoodsVip'");
        target.mViewHsvGoodsEnsure = (View)finder.findRequiredView(source, R.id.view_hsv_goods_ensure, "field 'mViewHsvGoodsEnsure'");
        target.mViewCouponsLine = (View)finder.findRequiredView(source, R.id.view_coupons_line, "field 'mViewCouponsLine'");
    }

    /**
     * Clears each field assigned in bind, one for one. A field added to bind must also be nulled
     * here, or the holder keeps a reference to the old view tree.
     */
    @Override
    public void unbind(T target) {
        target.mTvDetailCouponsTitle = null;
        target.mTvCouponsComment = null;
        target.mLlGoodsCoupons = null;
        target.mLlCoupons = null;
        target.mTvCityTitle = null;
        target.mTvCityName = null;
        target.mRlServiceCity = null;
        target.mTvYixuan = null;
        target.mTvCurrentGoods = null;
        target.mTvCurrentPrice = null;
        target.mTvCurrentPriceUnitSign = null;
        target.mTvCurrentPriceUnit = null;
        target.mLlPriceContainer = null;
        target.mLlCurrentGoods = null;
        target.mVipLine = null;
        target.mTvGoodsVip = null;
        target.mLlGoodsVip = null;
        target.mViewHsvGoodsEnsure = null;
        target.mViewCouponsLine = null;
    }
}
