/*
 * Binds the six views of HomeCategoryPuzzleHolder to its fields by id: a root container, a right
 * container and four image slots. Unbind sets all six back to null so the holder drops its view
 * references.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeCategoryPuzzleHolder$$ViewBinder<T extends HomeCategoryPuzzleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, which fails with the quoted field text if the
        // id is missing under source. castView then gives the view the field's declared type.
        target.mIvLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'"), R.id.iv_left, "field 'mIvLeft'");
        target.mIvRightTop = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_top, "field 'mIvRightTop'"), R.id.iv_right_top, "field 'mIvRightTop'");
        target.mIvRightBottomLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_bottom_left, "field 'mIvRightBottomLeft'"), R.id.iv_right_bottom_left, "field 'mIvRightBottomLeft'");
        target.mIvRightBottomRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_bottom_right, "field 'mIvRightBottomRight'"), R.id.iv_right_bottom_right, "field 'mIvRightBottomRight'");
        target.mLlRightContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_right_container, "field 'mLlRightContainer'"), R.id.ll_right_container, "field 'mLlRightContainer'");
        target.mLlRootContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_root_container, "field 'mLlRootContainer'"), R.id.ll_root_container, "field 'mLlRootContainer'");
    }

    @Override
    public void unbind(T target) {
        // Unbind only clears the fields; the views themselves are left untouched.
        target.mIvLeft = null;
        target.mIvRightTop = null;
        target.mIvRightBottomLeft = null;
        target.mIvRightBottomRight = null;
        target.mLlRightContainer = null;
        target.mLlRootContainer = null;
    }
}
