/*
 * Binds the city-selection screen's views onto a SelectCityActivity instance using ButterKnife's
 * generated-binder contract. bind looks up each view by its layout id in the given source, casts
 * it to the field's type and stores it on the target. unbind later clears the same five fields.
 */
package com.galvenix.shb.activities.selectcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.SearchEditText;
import com.galvenix.shb.redesign.base.views.WaveSideBar;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so a missing id fails here instead of leaving
        // a null field; the quoted field name is the label ButterKnife uses in that error.
        target.mEtSearch = (SearchEditText) finder.castView((View) finder.findRequiredView(source, R.id.sv_search, "field 'mEtSearch'"), R.id.sv_search, "field 'mEtSearch'");
        target.mRvCityList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_city_list, "field 'mRvCityList'"), R.id.rv_city_list, "field 'mRvCityList'");
        target.mSidrbar = (WaveSideBar) finder.castView((View) finder.findRequiredView(source, R.id.sidrbar, "field 'mSidrbar'"), R.id.sidrbar, "field 'mSidrbar'");
        target.mLlCityStair = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_city_stair, "field 'mLlCityStair'"), R.id.ll_city_stair, "field 'mLlCityStair'");
        target.mFlSearchFragmentContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_search_fragment_container, "field 'mFlSearchFragmentContainer'"), R.id.fl_search_fragment_container, "field 'mFlSearchFragmentContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once they are no longer
        // needed.
        target.mEtSearch = null;
        target.mRvCityList = null;
        target.mSidrbar = null;
        target.mLlCityStair = null;
        target.mFlSearchFragmentContainer = null;
    }
}
