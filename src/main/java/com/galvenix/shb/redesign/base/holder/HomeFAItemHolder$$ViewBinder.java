/*
 * Binds HomeFAItemHolder's image, name, spec, price and info container fields to the views with
 * those ids under source, and nulls all five on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeFAItemHolder$$ViewBinder<T extends HomeFAItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup uses findRequiredView, so a layout missing any of the five ids makes bind
        // fail with that field's quoted name; castView gives each field its declared type.
        target.mIvImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'"), R.id.iv_img, "field 'mIvImg'");
        target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvSpec = finder.castView((View) finder.findRequiredView(source, R.id.tv_spec, "field 'mTvSpec'"), R.id.tv_spec, "field 'mTvSpec'");
        target.mTvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mRlInfoContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_info_container, "field 'mRlInfoContainer'"), R.id.rl_info_container, "field 'mRlInfoContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mIvImg = null;
        target.mTvName = null;
        target.mTvSpec = null;
        target.mTvPrice = null;
        target.mRlInfoContainer = null;
    }
}
