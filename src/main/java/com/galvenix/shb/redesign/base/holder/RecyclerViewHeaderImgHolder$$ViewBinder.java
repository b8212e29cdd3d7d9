/*
 * Connects the header holder's only view field, the banner ImageView, to the view with id
 * iv_classification_big_pic in the bound source, and clears that field again on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class RecyclerViewHeaderImgHolder$$ViewBinder<T extends RecyclerViewHeaderImgHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent, and castView
        // checks the view is an ImageView; the quoted field name is used in those failure
        // messages.
        target.mIvClassificationBigPic = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_classification_big_pic, "field 'mIvClassificationBigPic'"), R.id.iv_classification_big_pic,
                "field 'mIvClassificationBigPic'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference means the holder no longer points at the view once unbound.
        target.mIvClassificationBigPic = null;
    }
}
