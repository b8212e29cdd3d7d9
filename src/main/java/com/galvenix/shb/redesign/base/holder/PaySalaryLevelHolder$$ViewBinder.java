/*
 * Binds the four view fields of PaySalaryLevelHolder through ButterKnife and releases them again.
 * bind looks up each id under the source and fails with the quoted field description when a view
 * is missing or of the wrong type. It then assigns the cast view to the holder's package-private
 * field. unbind nulls the same four fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class PaySalaryLevelHolder$$ViewBinder<T extends PaySalaryLevelHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.payment_amount, "field 'mPaymentAmount'");
        target.mPaymentAmount = finder.castView(view, R.id.payment_amount, "field 'mPaymentAmount'");
        view = (View) finder.findRequiredView(source, R.id.special_price, "field 'mSpecialPrice'");
        target.mSpecialPrice = finder.castView(view, R.id.special_price, "field 'mSpecialPrice'");
        view = (View) finder.findRequiredView(source, R.id.img_select_item_true, "field 'mImgSelectItemTrue'");
        target.mImgSelectItemTrue = finder.castView(view, R.id.img_select_item_true, "field 'mImgSelectItemTrue'");
        view = (View) finder.findRequiredView(source, R.id.select_amount, "field 'mSelectAmount'");
        target.mSelectAmount = finder.castView(view, R.id.select_amount, "field 'mSelectAmount'");
    }

    @Override
    public void unbind(T target) {
        target.mPaymentAmount = null;
        target.mSpecialPrice = null;
        target.mImgSelectItemTrue = null;
        target.mSelectAmount = null;
    }
}
