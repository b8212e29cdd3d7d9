/*
 * Binds the info holder's seven view fields to their layout views through ButterKnife, and nulls
 * them on unbind. Each id is required and cast to the field's declared type. The image pager
 * becomes a Banner from the youth banner library, and the other fields become TextView or
 * RelativeLayout.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.youth.banner.Banner;

public class ServiceDetailInfoHolder$$ViewBinder<T extends ServiceDetailInfoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of another type fails here, and the quoted description names the field
   * in that failure.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_item_goods_img, "field 'mVpItemGoodsImg'");
    target.mVpItemGoodsImg = (Banner) finder.castView(view, R.id.vp_item_goods_img, "field 'mVpItemGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mTvPage'");
    target.mTvPage = (TextView) finder.castView(view, R.id.tv_page, "field 'mTvPage'");
    view = finder.findRequiredView(source, R.id.tv_goods_top_title, "field 'mTvGoodsTopTitle'");
    target.mTvGoodsTopTitle = (TextView) finder.castView(view, R.id.tv_goods_top_title, "field 'mTvGoodsTopTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    target.mTvGoodsTitle = (TextView) finder.castView(view, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_summary, "field 'mTvGoodsSummary'");
    target.mTvGoodsSummary = (TextView) finder.castView(view, R.id.tv_goods_summary, "field 'mTvGoodsSummary'");
    view = finder.findRequiredView(source, R.id.rl_product_title, "field 'mRlProductTitle'");
    target.mRlProductTitle = (RelativeLayout) finder.castView(view, R.id.rl_product_title, "field 'mRlProductTitle'");
    view = finder.findRequiredView(source, R.id.rl_price_info, "field 'mRlPriceInfo'");
    target.mRlPriceInfo = (RelativeLayout) finder.castView(view, R.id.rl_price_info, "field 'mRlPriceInfo'");
  }

  /**
   * The same seven fields bind sets are nulled here, so the holder drops its view references.
   */
  @Override
  public void unbind(T target) {
    target.mVpItemGoodsImg = null;
    target.mTvPage = null;
    target.mTvGoodsTopTitle = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsSummary = null;
    target.mRlProductTitle = null;
    target.mRlPriceInfo = null;
  }
}
