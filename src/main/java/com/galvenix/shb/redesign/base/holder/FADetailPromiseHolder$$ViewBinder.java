/*
 * Fills the four view fields of a FADetailPromiseHolder from its inflated view tree, and nulls
 * them again on unbind. Each view is required, so a layout missing one of these ids fails when
 * bind runs. Both methods cover the same four fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class FADetailPromiseHolder$$ViewBinder<T extends FADetailPromiseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mFlContainer = finder.castView((View) finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'"), R.id.fl_container, "field 'mFlContainer'");
        target.mLlContent = finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'"), R.id.ll_content, "field 'mLlContent'");
        // This field is declared as a plain View, so the found view is assigned without a castView
        // step.
        target.mViewHsvGoodsEnsure = finder.findRequiredView(source, R.id.view_hsv_goods_ensure, "field 'mViewHsvGoodsEnsure'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mFlContainer = null;
        target.mLlContent = null;
        target.mViewHsvGoodsEnsure = null;
    }
}
