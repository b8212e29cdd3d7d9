/*
 * Binds HomeCategoryItemHolder's cover image and title fields to the views with matching ids under
 * source, and clears both fields on unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeCategoryItemHolder$$ViewBinder<T extends HomeCategoryItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field text when the id is absent, so the layout
        // must contain both views.
        target.mIvCategoryCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_category_cover, "field 'mIvCategoryCover'"), R.id.iv_category_cover, "field 'mIvCategoryCover'");
        target.mTvCategoryTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_category_title, "field 'mTvCategoryTitle'"), R.id.tv_category_title, "field 'mTvCategoryTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mIvCategoryCover = null;
        target.mTvCategoryTitle = null;
    }
}
