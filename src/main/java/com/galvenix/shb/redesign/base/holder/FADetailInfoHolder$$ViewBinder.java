/*
 * Fills the eight view fields of a FADetailInfoHolder by finding each id in the source, casting
 * the view to the field's type and assigning it, and clears all eight again on unbind. bind has to
 * run before the holder touches any of these fields. After unbind the holder keeps no references
 * to its views.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.youth.banner.Banner;

public class FADetailInfoHolder$$ViewBinder<T extends FADetailInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local view is reused for every lookup. The quoted field name is the text
    // ButterKnife reports if a required id is missing or the cast to the field's type fails.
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
    view = finder.findRequiredView(source, R.id.rl_price_info, "field 'mRlPriceInfo'");
    target.mRlPriceInfo = finder.castView(view, R.id.rl_price_info, "field 'mRlPriceInfo'");
    view = finder.findRequiredView(source, R.id.rl_product_info, "field 'mRlProductInfo'");
    target.mRlProductInfo = finder.castView(view, R.id.rl_product_info, "field 'mRlProductInfo'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, in the same order, so the holder stops referencing
    // the view tree once it is unbound.
    target.mVpItemGoodsImg = null;
    target.mTvPage = null;
    target.mTvGoodsTopTitle = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsSummary = null;
    target.mRlProductTitle = null;
    target.mRlPriceInfo = null;
    target.mRlProductInfo = null;
  }
}
