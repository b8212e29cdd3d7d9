/*
 * Binds and releases the twelve views of CommonDetailPriceHolder for ButterKnife. bind looks each
 * id up in source, casts the view to the type declared on the holder field and assigns it. unbind
 * sets the same twelve fields back to null. Every field bound here must also be cleared in unbind,
 * and every id must exist in whatever layout source holds.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CommonDetailPriceHolder$$ViewBinder<T extends CommonDetailPriceHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch slot for the view found by each lookup before it is cast; afterwards only the
        // field keeps a reference to it.
        View view;
        // findRequiredView throws if tv_price_market_title is absent from source; the quoted text
        // is used only to name the field in that error.
        view = finder.findRequiredView(source, R.id.tv_price_market_title, "field 'mTvPriceMarketTitle'");
        // castView takes its target type from the field being assigned. A layout change that turns
        // this view into something other than a TextView therefore fails here, at bind time,
        // rather than later.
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
        // The lookups do not depend on one another, so their order does not matter. The first
        // missing or mistyped id throws, which stops binding and leaves the later fields unset.
        target.mLlSeckillNote = finder.castView(view, R.id.ll_seckill_note, "field 'mLlSeckillNote'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the holder's hold on the views; any use of them after
        // unbind sees null.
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
