/*
 * Binds the price holder's thirteen view fields to views in its inflated layout through
 * ButterKnife, and clears them again. bind looks up each id in the source, casts the view to the
 * field's widget type and writes it into the target's field. unbind nulls the same thirteen
 * fields. The fields must be non-private, because this class writes them directly from the same
 * package.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ServiceDetailCommonPriceHolder$$ViewBinder<T extends ServiceDetailCommonPriceHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids, or holding the wrong widget
   * type, fails during binding. The quoted field description is only there to name the field in
   * that failure.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The one local is reused for each lookup and then cast into the matching field, so each field
    // gets the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_market_title, "field 'mTvPriceMarketTitle'");
    target.mTvPriceMarketTitle = (TextView) finder.castView(view, R.id.tv_price_market_title, "field 'mTvPriceMarketTitle'");
    view = finder.findRequiredView(source, R.id.tv_price_market, "field 'mTvPriceMarket'");
    target.mTvPriceMarket = (TextView) finder.castView(view, R.id.tv_price_market, "field 'mTvPriceMarket'");
    view = finder.findRequiredView(source, R.id.ll_detail_market_price, "field 'mLlDetailMarketPrice'");
    target.mLlDetailMarketPrice = (LinearLayout) finder.castView(view, R.id.ll_detail_market_price, "field 'mLlDetailMarketPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_title, "field 'mTvPriceTitle'");
    target.mTvPriceTitle = (TextView) finder.castView(view, R.id.tv_price_title, "field 'mTvPriceTitle'");
    view = finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'");
    target.mTvNewPrice = (TextView) finder.castView(view, R.id.tv_new_price, "field 'mTvNewPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'mTvPriceUnit'");
    target.mTvPriceUnit = (TextView) finder.castView(view, R.id.tv_price_unit, "field 'mTvPriceUnit'");
    view = finder.findRequiredView(source, R.id.ll_price_frame, "field 'mLlPriceFrame'");
    target.mLlPriceFrame = (LinearLayout) finder.castView(view, R.id.ll_price_frame, "field 'mLlPriceFrame'");
    view = finder.findRequiredView(source, R.id.ll_detail_price, "field 'mLlDetailPrice'");
    target.mLlDetailPrice = (LinearLayout) finder.castView(view, R.id.ll_detail_price, "field 'mLlDetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_sale_num, "field 'mTvGoodsSaleNum'");
    target.mTvGoodsSaleNum = (TextView) finder.castView(view, R.id.tv_goods_sale_num, "field 'mTvGoodsSaleNum'");
    view = finder.findRequiredView(source, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
    target.mTvSeckillNote = (TextView) finder.castView(view, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
    view = finder.findRequiredView(source, R.id.tv_seckill_start_time, "field 'mTvSeckillStartTime'");
    target.mTvSeckillStartTime = (TextView) finder.castView(view, R.id.tv_seckill_start_time, "field 'mTvSeckillStartTime'");
    view = finder.findRequiredView(source, R.id.ll_seckill_note, "field 'mLlSeckillNote'");
    target.mLlSeckillNote = (LinearLayout) finder.castView(view, R.id.ll_seckill_note, "field 'mLlSeckillNote'");
    view = finder.findRequiredView(source, R.id.tv_seckill_price, "field 'mTvSeckillPrice'");
    target.mTvSeckillPrice = (TextView) finder.castView(view, R.id.tv_seckill_price, "field 'mTvSeckillPrice'");
  }

  /**
   * This must mirror bind field for field. A field left out here would keep its view reference
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    // All thirteen fields written in bind are nulled in the same order.
    target.mTvPriceMarketTitle = null;
    target.mTvPriceMarket = null;
    target.mLlDetailMarketPrice = null;
    target.mTvPriceTitle = null;
    target.mTvNewPrice = null;
    target.mTvPriceUnit = null;
    target.mLlPriceFrame = null;
    target.mLlDetailPrice = null;
    target.mTvGoodsSaleNum = null;
    target.mTvSeckillNote = null;
    target.mTvSeckillStartTime = null;
    target.mLlSeckillNote = null;
    target.mTvSeckillPrice = null;
  }
}
