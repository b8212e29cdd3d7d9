/*
 * Binds the four views of FAOrderListHolder: the title, the nested list, the count label and the
 * container around the count. unbind releases the same four fields by setting them to null.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class FAOrderListHolder$$ViewBinder<T extends FAOrderListHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView and castView, so a missing id or a view of the
     * wrong type fails at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mTvFaListTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fa_list_title, "field 'mTvFaListTitle'"), R.id.tv_fa_list_title, "field 'mTvFaListTitle'");
        target.mRvFaList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_fa_list, "field 'mRvFaList'"), R.id.rv_fa_list, "field 'mRvFaList'");
        target.mTvFaCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fa_count, "field 'mTvFaCount'"), R.id.tv_fa_count, "field 'mTvFaCount'");
        target.mRlTotalCountContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_total_count_container, "field 'mRlTotalCountContainer'"), R.id.rl_total_count_container, "field 'mRlTotalCountContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mTvFaListTitle = null;
        target.mRvFaList = null;
        target.mTvFaCount = null;
        target.mRlTotalCountContainer = null;
    }
}
