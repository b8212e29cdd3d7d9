/*
 * Binds the four views of CouponCardInfoHolder for ButterKnife, finding each id in source and
 * casting the view to the field's type. unbind clears the same four fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CouponCardInfoHolder$$ViewBinder<T extends CouponCardInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if tv_card_id_note is missing, or if castView finds it is not a TextView; the
        // quoted text names the field in the error.
        view = finder.findRequiredView(source, R.id.tv_card_id_note, "field 'mTvCardIdNote'");
        target.mTvCardIdNote = finder.castView(view, R.id.tv_card_id_note, "field 'mTvCardIdNote'");
        view = finder.findRequiredView(source, R.id.tv_card_id, "field 'mTvCardId'");
        target.mTvCardId = finder.castView(view, R.id.tv_card_id, "field 'mTvCardId'");
        view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'");
        target.mTvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'mTvDiscountPrice'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
        target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    }

    @Override
    public void unbind(T target) {
        // Must stay in step with bind, so that no bound view outlives unbinding through this
        // holder.
        target.mTvCardIdNote = null;
        target.mTvCardId = null;
        target.mTvDiscountPrice = null;
        target.mTvDelete = null;
    }
}
