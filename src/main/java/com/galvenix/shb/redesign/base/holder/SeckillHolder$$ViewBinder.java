/*
 * Looks up SeckillHolder's nine views in the bound source by id, checks each type with castView
 * and stores it in the matching field; unbind nulls the same nine. findRequiredView fails on a
 * missing id, so the layout must contain every id listed here, and both lists must change together
 * whenever a @Bind field is added or removed in the holder.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.common.countdownview.CountdownView;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class SeckillHolder$$ViewBinder<T extends SeckillHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The ral_goods_img entry must be a RoundAngleImageView or a subclass of it, otherwise
        // castView fails.
        target.mRalGoodsImg = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.ral_goods_img, "field 'mRalGoodsImg'"), R.id.ral_goods_img, "field 'mRalGoodsImg'");
        target.mTvGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name,
                "field 'mTvGoodsName'"), R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price,
                "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mTvOriginPrice = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_origin_price, "field 'mTvOriginPrice'"), R.id.tv_origin_price, "field 'mTvOriginPrice'");
        // This view is the row's action button; the holder sets its text and background from the
        // item's type.
        target.mTvOperaSubmit = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_opera_submit, "field 'mTvOperaSubmit'"), R.id.tv_opera_submit, "field 'mTvOperaSubmit'");
        target.mRlGoodsInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.rl_goods_info, "field 'mRlGoodsInfo'"), R.id.rl_goods_info, "field 'mRlGoodsInfo'");
        // The holder shows this note only when the item has a time tip and otherwise sets it to
        // GONE.
        target.mTvSeckillNote = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_seckill_note, "field 'mTvSeckillNote'"), R.id.tv_seckill_note, "field 'mTvSeckillNote'");
        // The cv_countdownView entry must be a CountdownView or a subclass; the holder starts or
        // resets it on every setData and also returns it from getCvCountdownView.
        target.mCvCountdownView = (CountdownView) finder.castView((View) finder.findRequiredView(source,
                R.id.cv_countdownView, "field 'mCvCountdownView'"), R.id.cv_countdownView, "field 'mCvCountdownView'");
        target.mLlCountDownContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_count_down_container, "field 'mLlCountDownContainer'"), R.id.ll_count_down_container,
                "field 'mLlCountDownContainer'");
    }

    @Override
    public void unbind(T target) {
        // All nine references are cleared, so the holder keeps none of the row's views after
        // unbind.
        target.mRalGoodsImg = null;
        target.mTvGoodsName = null;
        target.mTvPrice = null;
        target.mTvOriginPrice = null;
        target.mTvOperaSubmit = null;
        target.mRlGoodsInfo = null;
        target.mTvSeckillNote = null;
        target.mCvCountdownView = null;
        target.mLlCountDownContainer = null;
    }
}
