/*
 * Connects the four view fields of DetailSelectCityActivity to its layout. bind finds the search
 * box, the city list, the search fragment container and the letter side bar by id in the given
 * source, casts each one to its field type and assigns it. unbind sets the same fields back to
 * null. All four views are required: ButterKnife's finder fails with the quoted field description
 * when a view is missing or has the wrong type.
 */
package com.galvenix.shb.redesign.base.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.WaveSideBar;

public class DetailSelectCityActivity$$ViewBinder<T extends DetailSelectCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup and the cast are separate steps, so a missing id and a wrong view type are
        // reported as different errors.
        view = (View) finder.findRequiredView(source, R.id.sv_search, "field \'mSvSearch\'");
        target.mSvSearch = (EditText) finder.castView(view, R.id.sv_search, "field \'mSvSearch\'");
        view = (View) finder.findRequiredView(source, R.id.rv_city_list, "field \'mRvCityList\'");
        target.mRvCityList = (RecyclerView) finder.castView(view, R.id.rv_city_list, "field \'mRvCityList\'");
        view = (View) finder.findRequiredView(source, R.id.fl_search_fragment_container, "field \'mFlSearchFragmentContainer\'");
        target.mFlSearchFragmentContainer = (FrameLayout) finder.castView(view, R.id.fl_search_fragment_container, "field \'mFlSearchFragmentContainer\'");
        view = (View) finder.findRequiredView(source, R.id.sidrbar, "field \'mSidrbar\'");
        target.mSidrbar = (WaveSideBar) finder.castView(view, R.id.sidrbar, "field \'mSidrbar\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the activity no longer holds these views once it is unbound.
        target.mSvSearch = null;
        target.mRvCityList = null;
        target.mFlSearchFragmentContainer = null;
        target.mSidrbar = null;
    }
}
