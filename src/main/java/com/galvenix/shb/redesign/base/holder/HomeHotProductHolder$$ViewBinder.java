/*
 * Extends HomeVideoHolder's binder. bind first runs the parent's bind and then binds the title,
 * description, price and info container fields of HomeHotProductHolder by id. unbind clears the
 * parent's fields before these four.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeHotProductHolder$$ViewBinder<T extends HomeHotProductHolder> extends HomeVideoHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first means a missing parent view fails before these four lookups; each
        // findRequiredView fails with the quoted field text if its id is absent.
        super.bind(finder, target, source);
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'");
        target.mTvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mLlInfoContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_info_container, "field 'mLlInfoContainer'"), R.id.ll_info_container, "field 'mLlInfoContainer'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTvTitle = null;
        target.mTvDescription = null;
        target.mTvPrice = null;
        target.mLlInfoContainer = null;
    }
}
