/*
 * Copies the views with ids sdv_item_gift_style and rl_img_container from the given source into
 * GiftStyleFragment's two bound fields through ButterKnife's finder, which names the field when a
 * required view is missing; unbind sets both fields back to null.
 */
package com.galvenix.shb.fragment;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class GiftStyleFragment$$ViewBinder<T extends GiftStyleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mSdvItemGiftStyle = finder.castView(finder.findRequiredView(source, R.id.sdv_item_gift_style, "field 'mSdvItemGiftStyle'"), R.id.sdv_item_gift_style, "field 'mSdvItemGiftStyle'");
        target.mRlImgContainer = finder.castView(finder.findRequiredView(source, R.id.rl_img_container, "field 'mRlImgContainer'"), R.id.rl_img_container, "field 'mRlImgContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mSdvItemGiftStyle = null;
        target.mRlImgContainer = null;
    }
}
