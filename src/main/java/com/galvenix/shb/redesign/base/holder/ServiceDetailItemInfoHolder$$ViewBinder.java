/*
 * Connects each view field of ServiceDetailItemInfoHolder to the view with the matching id in its
 * layout, and releases them again. bind looks up each id through the ButterKnife finder and casts
 * it to the field's declared type. unbind sets the same eighteen fields back to null. Any field
 * added to or removed from the holder must be changed in both methods, or a view is left unbound
 * or is never released.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * T accepts the holder or any subclass, so the fields are written directly on target; this only
 * works because the holder declares them package-visible and both classes share this package.
 */
public class ServiceDetailItemInfoHolder$$ViewBinder<T extends ServiceDetailItemInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference, reused for every lookup before it is cast into the matching
        // field.
        View view;
        // findRequiredView throws when the id is not under source, and its message uses the quoted
        // field name, so a layout without this view fails at bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.tv_detail_coupons_title, "field 'mTvDetailCouponsTitle'");
        // castView casts to the field's declared type, here TextView; if the layout holds a view
        // of another type, the error names this field.
        target.mTvDetailCouponsTitle = finder.castView(view, R.id.tv_detail_coupons_title, "field 'mTvDetailCouponsTitle'");
        view = finder.findRequiredView(source, R.id.tv_coupons_comment, "field 'mTvCouponsComment'");
        target.mTvCouponsComment = finder.castView(view, R.id.tv_coupons_comment, "field 'mTvCouponsComment'");
        view = finder.findRequiredView(source, R.id.ll_goods_coupons, "field 'mLlGoodsCoupons'");
        target.mLlGoodsCoupons = finder.castView(view, R.id.ll_goods_coupons, "field 'mLlGoodsCoupons'");
        view = finder.findRequiredView(source, R.id.ll_coupons, "field 'mLlCoupons'");
        target.mLlCoupons = finder.castView(view, R.id.ll_coupons, "field 'mLlCoupons'");
        view = finder.findRequiredView(source, R.id.tv_city_title, "field 'mTvCityTitle'");
        target.mTvCityTitle = finder.castView(view, R.id.tv_city_title, "field 'mTvCityTitle'");
        view = finder.findRequiredView(source, R.id.tv_city_name, "field 'mTvCityName'");
        target.mTvCityName = finder.castView(view, R.id.tv_city_name, "field 'mTvCityName'");
        view = finder.findRequiredView(source, R.id.rl_service_city, "field 'mRlServiceCity'");
        target.mRlServiceCity = finder.castView(view, R.id.rl_service_city, "field 'mRlServiceCity'");
        view = finder.findRequiredView(source, R.id.tv_yixuan, "field 'mTvYixuan'");
        target.mTvYixuan = finder.castView(view, R.id.tv_yixuan, "field 'mTvYixuan'");
        view = finder.findRequiredView(source, R.id.tv_current_goods, "field 'mTvCurrentGoods'");
        target.mTvCurrentGoods = finder.castView(view, R.id.tv_current_goods, "field 'mTvCurrentGoods'");
        view = finder.findRequiredView(source, R.id.tv_current_price, "field 'mTvCurrentPrice'");
        target.mTvCurrentPrice = finder.castView(view, R.id.tv_current_price, "field 'mTvCurrentPrice'");
        view = finder.findRequiredView(source, R.id.tv_current_price_unit_sign, "field 'mTvCurrentPriceUnitSign'");
        target.mTvCurrentPriceUnitSign = finder.castView(view, R.id.tv_current_price_unit_sign, "field 'mTvCurrentPriceUnitSign'");
        view = finder.findRequiredView(source, R.id.tv_current_price_unit, "field 'mTvCurrentPriceUnit'");
        target.mTvCurrentPriceUnit = finder.castView(view, R.id.tv_current_price_unit, "field 'mTvCurrentPriceUnit'");
        view = finder.findRequiredView(source, R.id.ll_current_goods, "field 'mLlCurrentGoods'");
        target.mLlCurrentGoods = finder.castView(view, R.id.ll_current_goods, "field 'mLlCurrentGoods'");
        // mVipLine is declared as a plain View, so the found view is assigned without castView;
        // mViewHsvGoodsEnsure below is handled the same way.
        view = finder.findRequiredView(source, R.id.vip_line, "field 'mVipLine'");
        target.mVipLine = view;
        view = finder.findRequiredView(source, R.id.tv_goods_vip, "field 'mTvGoodsVip'");
        target.mTvGoodsVip = finder.castView(view, R.id.tv_goods_vip, "field 'mTvGoodsVip'");
        view = finder.findRequiredView(source, R.id.ll_goods_vip, "field 'mLlGoodsVip'");
        target.mLlGoodsVip = finder.castView(view, R.id.ll_goods_vip, "field 'mLlGoodsVip'");
        view = finder.findRequiredView(source, R.id.view_hsv_goods_ensure, "field 'mViewHsvGoodsEnsure'");
        target.mViewHsvGoodsEnsure = view;
        view = finder.findRequiredView(source, R.id.ll_price_container, "field 'mLlPriceContainer'");
        target.mLlPriceContainer = finder.castView(view, R.id.ll_price_container, "field 'mLlPriceContainer'");
    }

    @Override
    public void unbind(T target) {
        // After this, any code path in the holder that touches one of these fields would meet
        // null. Binding must happen again before the views are used.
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
        target.mLlCurrentGoods = null;
        target.mVipLine = null;
        target.mTvGoodsVip = null;
        target.mLlGoodsVip = null;
        target.mViewHsvGoodsEnsure = null;
        target.mLlPriceContainer = null;
    }
}
