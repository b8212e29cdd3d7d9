/*
 * Binds and releases the five views of CardExpendLimitDialog. bind requires each id to be present
 * in source and casts it to the field's type, failing with the quoted field name otherwise. unbind
 * sets every field to null. The ids match the dialog's @Bind annotations, so all three lists must
 * change together.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CardExpendLimitDialog$$ViewBinder<T extends CardExpendLimitDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvUseLimit = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_limit, "field 'mTvUseLimit'"), R.id.tv_use_limit, "field 'mTvUseLimit'");
        target.mLlUseContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_use_container, "field 'mLlUseContainer'"), R.id.ll_use_container, "field 'mLlUseContainer'");
        target.mTvCityLimit = finder.castView((View) finder.findRequiredView(source, R.id.tv_city_limit, "field 'mTvCityLimit'"), R.id.tv_city_limit, "field 'mTvCityLimit'");
        target.mLlCityContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_city_container, "field 'mLlCityContainer'"), R.id.ll_city_container, "field 'mLlCityContainer'");
        target.mIvClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
    }

    @Override
    public void unbind(T target) {
        target.mTvUseLimit = null;
        target.mLlUseContainer = null;
        target.mTvCityLimit = null;
        target.mLlCityContainer = null;
        target.mIvClose = null;
    }
}
