/*
 * Fills the thirteen view fields of a FADetailPriceHolder from an inflated view tree, and clears
 * them again when the holder is released. bind looks up each id in source through ButterKnife's
 * Finder, then casts the view to the field's declared type. unbind sets the same thirteen fields
 * back to null. A field added to the holder needs a matching line in both methods, or it stays
 * null or keeps a stale view.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class FADetailPriceHolder$$ViewBinder<T extends FADetailPriceHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder, after its layout is inflated. Every view is required, so a layout
     * without one of these ids fails here instead of later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted "field '…'" text names the field in the error raised when the id is missing
        // or the view has the wrong type. The same pattern holds for each line below.
        target.mTvPriceMarketTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_market_title, "field 'mTvPriceMarketTitle'"), R.id.tv_price_market_title, "field 'mTvPriceMarketTitle'");
        target.mTvPriceMarket = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_market, "field 'mTvPriceMarket'"), R.id.tv_price_market, "field 'mTvPriceMarket'");
        // Container fields such as this one are cast to LinearLayout, so the layout must use that
        // class or a subclass for these ids.
        target.mLlDetailMarketPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_market_price, "field 'mLlDetailMarketPrice'"), R.id.ll_detail_market_price, "field 'mLlDetailMarketPrice'");
        target.mTvPriceTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_title, "field 'mTvPriceTitle'"), R.id.tv_price_title, "field 'mTvPriceTitle'");
        target.mTvNewPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'"), R.id.tv_new_price, "field 'mTvNewPrice'");
        target.mTvPriceUnit = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_unit, "field 'mTvPriceUnit'"), R.id.tv_price_unit, "field 'mTvPriceUnit'");
        target.mLlPriceFrame = finder.castView((View) finder.findRequiredView(source, R.id.ll_price_frame, "field 'mLlPriceFrame'"), R.id.ll_price_frame, "field 'mLlPriceFrame'");
        target.mLlDetailPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_price, "field 'mLlDetailPrice'"), R.id.ll_detail_price, "field 'mLlDetailPrice'");
        target.mTvGoodsSaleNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_sale_num, "field 'mTvGoodsSaleNum'"), R.id.tv_goods_sale_num, "field 'mTvGoodsSaleNum'");
        target.mTvSeckillNote = finder.castView((View) finder.findRequiredView(source, R.id.tv_seckill_note, "field 'mTvSeckillNote'"), R.id.tv_seckill_note, "field 'mTvSeckillNote'");
        target.mTvSeckillStartTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_seckill_start_time, "field 'mTvSeckillStartTime'"), R.id.tv_seckill_start_time, "field 'mTvSeckillStartTime'");
        target.mLlSeckillNote = finder.castView((View) finder.findRequiredView(source, R.id.ll_seckill_note, "field 'mLlSeckillNote'"), R.id.ll_seckill_note, "field 'mLlSeckillNote'");
        target.mTvSeckillPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_seckill_price, "field 'mTvSeckillPrice'"), R.id.tv_seckill_price, "field 'mTvSeckillPrice'");
    }

    /**
     * Dropping every reference lets the old views be collected. Any later access through these
     * fields throws a NullPointerException instead of touching a detached view.
     */
    @Override
    public void unbind(T target) {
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
