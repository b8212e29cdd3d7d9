/*
 * Binds GoodsEnsureFragment's @Bind fields to the dialog layout's views. bind looks up each of the
 * five IDs, casts the view to the field's type and assigns it. unbind sets them back to null.
 */
package com.galvenix.shb.redesign.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class GoodsEnsureFragment$$ViewBinder<T extends GoodsEnsureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is missing, so after bind every field is non-null.
        view = finder.findRequiredView(source, R.id.tv_ensure_title, "field 'mTvEnsureTitle'");
        target.mTvEnsureTitle = finder.castView(view, R.id.tv_ensure_title, "field 'mTvEnsureTitle'");
        view = finder.findRequiredView(source, R.id.imv_close, "field 'mImvClose'");
        target.mImvClose = finder.castView(view, R.id.imv_close, "field 'mImvClose'");
        view = finder.findRequiredView(source, R.id.rl_ensure_one, "field 'mRlEnsureOne'");
        target.mRlEnsureOne = finder.castView(view, R.id.rl_ensure_one, "field 'mRlEnsureOne'");
        view = finder.findRequiredView(source, R.id.rlv_service_ensure, "field 'mRlvServiceEnsure'");
        target.mRlvServiceEnsure = finder.castView(view, R.id.rlv_service_ensure, "field 'mRlvServiceEnsure'");
        view = finder.findRequiredView(source, R.id.bt_ensure_confirm, "field 'mBtEnsureConfirm'");
        target.mBtEnsureConfirm = finder.castView(view, R.id.bt_ensure_confirm, "field 'mBtEnsureConfirm'");
    }

    @Override
    public void unbind(T target) {
        // Any field added to bind must also be cleared here, or the fragment keeps a reference to
        // a destroyed view.
        target.mTvEnsureTitle = null;
        target.mImvClose = null;
        target.mRlEnsureOne = null;
        target.mRlvServiceEnsure = null;
        target.mBtEnsureConfirm = null;
    }
}
