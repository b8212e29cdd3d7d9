/*
 * Assigns the Banner found under vp_banner to mVpBanner in bind, failing if the view is absent or
 * is not a Banner, and sets the field to null in unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.youth.banner.Banner;

public class HomeBannerHolder$$ViewBinder<T extends HomeBannerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mVpBanner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.vp_banner, "field 'mVpBanner'"), R.id.vp_banner, "field 'mVpBanner'");
    }

    @Override
    public void unbind(T target) {
        target.mVpBanner = null;
    }
}
