/*
 * Binds OrderConfirmFragment's three @Bind fields to the dialog layout. bind looks up each ID and
 * casts the view to the field's type. unbind sets the fields to null.
 */
package com.galvenix.shb.redesign.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class OrderConfirmFragment$$ViewBinder<T extends OrderConfirmFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing ID makes findRequiredView fail instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_fragment_goods_number, "field 'mTvFragmentGoodsNumber'");
        target.mTvFragmentGoodsNumber = finder.castView(view, R.id.tv_fragment_goods_number, "field 'mTvFragmentGoodsNumber'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view = finder.findRequiredView(source, R.id.rv_fragment_goods_list, "field 'mRvFragmentGoodsList'");
        target.mRvFragmentGoodsList = finder.castView(view, R.id.rv_fragment_goods_list, "field 'mRvFragmentGoodsList'");
    }

    @Override
    public void unbind(T target) {
        // Clearing must mirror bind field for field.
        target.mTvFragmentGoodsNumber = null;
        target.mIvClose = null;
        target.mRvFragmentGoodsList = null;
    }
}
