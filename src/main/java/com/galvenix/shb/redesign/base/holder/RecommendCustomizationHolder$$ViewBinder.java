/*
 * Wires the six view fields of RecommendCustomizationHolder to views in its row through
 * ButterKnife. bind finds each id under the source and fails with the quoted field description if
 * the view is absent or not of the field's type. It then assigns the view directly into the
 * holder's package-private field. unbind returns the same six fields to null, so the holder no
 * longer references the row's views.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class RecommendCustomizationHolder$$ViewBinder<T extends RecommendCustomizationHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id and field pair here must match an @Bind annotation in the holder; renaming a
        // field or id means changing both places.
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_solution_custom, "field 'mItemSolutionCustom'");
        target.mItemSolutionCustom = finder.castView(view, R.id.item_solution_custom, "field 'mItemSolutionCustom'");
        view = (View) finder.findRequiredView(source, R.id.tv_message_title, "field 'mTvMessageTitle'");
        target.mTvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'mTvMessageTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_message_describe, "field 'mTvMessageDescribe'");
        target.mTvMessageDescribe = finder.castView(view, R.id.tv_message_describe, "field 'mTvMessageDescribe'");
        view = (View) finder.findRequiredView(source, R.id.tv_identity_price, "field 'mTvIdentityPrice'");
        target.mTvIdentityPrice = finder.castView(view, R.id.tv_identity_price, "field 'mTvIdentityPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_price, "field 'mTvProductPrice'");
        target.mTvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'mTvProductPrice'");
        view = (View) finder.findRequiredView(source, R.id.ll_solution_custom, "field 'mLlSolutionCustom'");
        target.mLlSolutionCustom = finder.castView(view, R.id.ll_solution_custom, "field 'mLlSolutionCustom'");
    }

    @Override
    public void unbind(T target) {
        target.mItemSolutionCustom = null;
        target.mTvMessageTitle = null;
        target.mTvMessageDescribe = null;
        target.mTvIdentityPrice = null;
        target.mTvProductPrice = null;
        target.mLlSolutionCustom = null;
    }
}
