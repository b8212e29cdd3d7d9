/*
 * Connects each annotated field of CustomizationDetailInfoHolder to its view. bind looks up every
 * id in the source view tree and writes the cast result straight into the target's package-visible
 * field, and unbind clears the same seven fields. bind must run before the holder touches its
 * views, and unbind only after their last use.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.youth.banner.Banner;

public class CustomizationDetailInfoHolder$$ViewBinder<T extends CustomizationDetailInfoHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from source, so source must contain all seven
     * ids; the quoted field name only labels that failure. castView converts each view to the
     * declared field type (Banner, TextView or RelativeLayout), so these fields must stay
     * non-private and in this package.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_item_goods_img, "field 'mVpItemGoodsImg'");
        target.mVpItemGoodsImg = finder.castView(view, R.id.vp_item_goods_img, "field 'mVpItemGoodsImg'");
        view = finder.findRequiredView(source, R.id.tv_page, "field 'mTvPage'");
        target.mTvPage = finder.castView(view, R.id.tv_page, "field 'mTvPage'");
        view = finder.findRequiredView(source, R.id.tv_goods_top_title, "field 'mTvGoodsTopTitle'");
        target.mTvGoodsTopTitle = finder.castView(view, R.id.tv_goods_top_title, "field 'mTvGoodsTopTitle'");
        view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
        target.mTvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
        view = finder.findRequiredView(source, R.id.tv_goods_summary, "field 'mTvGoodsSummary'");
        target.mTvGoodsSummary = finder.castView(view, R.id.tv_goods_summary, "field 'mTvGoodsSummary'");
        view = finder.findRequiredView(source, R.id.rl_product_title, "field 'mRlProductTitle'");
        target.mRlProductTitle = finder.castView(view, R.id.rl_product_title, "field 'mRlProductTitle'");
        target.mRlPriceInfo = finder.castView(finder.findRequiredView(source, R.id.rl_price_info, "field 'mRlPriceInfo'"), R.id.rl_price_info, "field 'mRlPriceInfo'");
    }

    /**
     * Drops the references so the views can be collected; a later setData on this target would hit
     * a null field.
     */
    @Override public void unbind(T target) {
        target.mVpItemGoodsImg = null;
        target.mTvPage = null;
        target.mTvGoodsTopTitle = null;
        target.mTvGoodsTitle = null;
        target.mTvGoodsSummary = null;
        target.mRlProductTitle = null;
        target.mRlPriceInfo = null;
    }
}
