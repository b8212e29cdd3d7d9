/*
 * Binds the image, overlay and label fields of FASquareImageHolder from the given source, and
 * clears them in unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class FASquareImageHolder$$ViewBinder<T extends FASquareImageHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The overlay is a plain View and skips castView; the image and the label are checked against
     * their declared types, and any missing id fails here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mIvFaImg = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fa_img, "field 'mIvFaImg'"), R.id.iv_fa_img, "field 'mIvFaImg'");
        target.mViewBg = (View) finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        target.mTvGoodsInvalid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_invalid, "field 'mTvGoodsInvalid'"), R.id.tv_goods_invalid, "field 'mTvGoodsInvalid'");
    }

    @Override
    public void unbind(T target) {
        target.mIvFaImg = null;
        target.mViewBg = null;
        target.mTvGoodsInvalid = null;
    }
}
