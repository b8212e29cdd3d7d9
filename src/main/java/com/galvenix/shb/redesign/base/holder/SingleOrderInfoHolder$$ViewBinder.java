/*
 * Binds the view fields of SingleOrderInfoHolder to the views in its layout, and releases them
 * again. bind resolves 15 view IDs against the source and writes each result into the matching
 * package-visible field of the target. unbind sets the same 15 fields back to null. Because the
 * fields are assigned directly, every field named here has to stay non-private in
 * SingleOrderInfoHolder, and every ID has to exist in the layout the holder inflates.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.AddRemoveView;

public class SingleOrderInfoHolder$$ViewBinder<T extends SingleOrderInfoHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line looks up one view with findRequiredView and then casts it to the field's type with
     * castView, so a missing ID or a view of the wrong class fails at bind time. The quoted field
     * name is passed along only so that failure can say which field was involved. Order does not
     * matter here, since no field depends on another.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mArvNum = (AddRemoveView) finder.castView((View) finder.findRequiredView(source, R.id.arv_num, "field 'mArvNum'"), R.id.arv_num, "field 'mArvNum'");
        target.mEtInputArea = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input_area, "field 'mEtInputArea'"), R.id.et_input_area, "field 'mEtInputArea'");
        target.mTvUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'"), R.id.tv_unit, "field 'mTvUnit'");
        target.mRlReserveNum = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_reserve_num, "field 'mRlReserveNum'"), R.id.rl_reserve_num, "field 'mRlReserveNum'");
        target.mRlItemContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_item_container, "field 'mRlItemContainer'"), R.id.rl_item_container, "field 'mRlItemContainer'");
        target.mIvArea = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_area, "field 'mIvArea'"), R.id.iv_area, "field 'mIvArea'");
        target.mRlAddRemoveContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_add_remove_container, "field 'mRlAddRemoveContainer'"), R.id.rl_add_remove_container, "field 'mRlAddRemoveContainer'");
        target.mTvListTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_list_title, "field 'mTvListTitle'"), R.id.tv_list_title, "field 'mTvListTitle'");
        target.mRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
        target.mRlListContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_list_container, "field 'mRlListContainer'"), R.id.rl_list_container, "field 'mRlListContainer'");
        target.mTvDialogTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'"), R.id.tv_dialog_title, "field 'mTvDialogTitle'");
        target.mRlDialogItemContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_dialog_item_container, "field 'mRlDialogItemContainer'"), R.id.rl_dialog_item_container, "field 'mRlDialogItemContainer'");
        target.mLlTimeInfoContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_time_info_container, "field 'mLlTimeInfoContainer'"), R.id.ll_time_info_container, "field 'mLlTimeInfoContainer'");
        // The divider is declared as a plain View, so no cast is needed and the lookup result is
        // assigned as it is.
        target.mViewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    /**
     * Clears exactly the fields that bind filled, so the holder keeps no view references after it
     * is unbound; the holder must not touch these fields again until bind runs.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mArvNum = null;
        target.mEtInputArea = null;
        target.mTvUnit = null;
        target.mRlReserveNum = null;
        target.mRlItemContainer = null;
        target.mIvArea = null;
        target.mRlAddRemoveContainer = null;
        target.mTvListTitle = null;
        target.mRecyclerview = null;
        target.mRlListContainer = null;
        target.mTvDialogTitle = null;
        target.mRlDialogItemContainer = null;
        target.mLlTimeInfoContainer = null;
        target.mViewLine = null;
    }
}
