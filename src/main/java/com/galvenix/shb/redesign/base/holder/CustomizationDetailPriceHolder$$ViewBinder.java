/*
 * Connects the twelve annotated price-module fields of CustomizationDetailPriceHolder to views
 * under source. bind does a required lookup and a typed cast for each id and stores the result in
 * the target's package-visible field. unbind sets every one of those fields back to null, so bind
 * must precede any use of the holder's views and unbind must follow the last one.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CustomizationDetailPriceHolder$$ViewBinder<T extends CustomizationDetailPriceHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must exist in the view tree passed as source. A missing one makes findRequiredView
     * fail with the quoted field name in its message, and a view of the wrong class fails in
     * castView. The direct assignments need the holder's fields to stay non-private and in this
     * package, so changing their visibility or moving the holder breaks this class.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_price_market_title, "field 'mTvPriceMarketTitle'");
        target.mTvPriceMarketTitle = finder.castView(view, R.id.tv_price_market_title, "field 'mTvPriceMarketTitle'");
        view = finder.findRequiredView(source, R.id.tv_price_market, "field 'mTvPriceMarket'");
        target.mTvPriceMarket = finder.castView(view, R.id.tv_price_market, "field 'mTvPriceMarket'");
        view = finder.findRequiredView(source, R.id.ll_detail_market_price, "field 'mLlDetailMarketPrice'");
        target.mLlDetailMarketPrice = finder.castView(view, R.id.ll_detail_market_price, "field 'mLlDetailMarketPrice'");
        view = finder.findRequiredView(source, R.id.tv_price_title, "field 'mTvPriceTitle'");
        target.mTvPriceTitle = finder.castView(view, R.id.tv_price_title, "field 'mTvPriceTitle'");
        view = finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'");
        target.mTvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'mTvNewPrice'");
        view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'mTvPriceUnit'");
        target.mTvPriceUnit = finder.castView(view, R.id.tv_price_unit, "field 'mTvPriceUnit'");
        view = finder.findRequiredView(source, R.id.ll_price_frame, "field 'mLlPriceFrame'");
        target.mLlPriceFrame = finder.castView(view, R.id.ll_price_frame, "field 'mLlPriceFrame'");
        view = finder.findRequiredView(source, R.id.ll_detail_price, "field 'mLlDetailPrice'");
        target.mLlDetailPrice = finder.castView(view, R.id.ll_detail_price, "field 'mLlDetailPrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_sale_num, "field 'mTvGoodsSaleNum'");
        target.mTvGoodsSaleNum = finder.castView(view, R.id.tv_goods_sale_num, "field 'mTvGoodsSaleNum'");
        view = finder.findRequiredView(source, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
        target.mTvSeckillNote = finder.castView(view, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
        view = finder.findRequiredView(source, R.id.tv_seckill_start_time, "field 'mTvSeckillStartTime'");
        target.mTvSeckillStartTime = finder.castView(view, R.id.tv_seckill_start_time, "field 'mTvSeckillStartTime'");
        view = finder.findRequiredView(source, R.id.ll_seckill_note, "field 'mLlSeckillNote'");
        target.mLlSeckillNote = finder.castView(view, R.id.ll_seckill_note, "field 'mLlSeckillNote'");
    }

    /**
     * After this, setData on the target fails at its first view access, since it writes
     * mLlPriceFrame and the price text views without null checks. Call it only once the holder's
     * views are no longer shown.
     */
    @Override public void unbind(T target) {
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
    }
}
