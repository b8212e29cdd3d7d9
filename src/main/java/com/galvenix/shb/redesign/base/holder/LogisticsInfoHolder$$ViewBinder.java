/*
 * Attaches the six view fields of LogisticsInfoHolder to the views of its layout by resource id,
 * and detaches them again. bind casts each found view to its field type, including the nested
 * RecyclerView, and unbind sets the same six fields to null.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class LogisticsInfoHolder$$ViewBinder<T extends LogisticsInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: if an id is missing, or its view has a different type, binding
    // fails with the quoted field name in the message.
    target.mTvPackageName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_name, "field 'mTvPackageName'"), R.id.tv_package_name, "field 'mTvPackageName'");
    target.mTvLogisticsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_name, "field 'mTvLogisticsName'"), R.id.tv_logistics_name, "field 'mTvLogisticsName'");
    target.mTvLogisticsNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_logistics_num, "field 'mTvLogisticsNum'"), R.id.tv_logistics_num, "field 'mTvLogisticsNum'");
    target.mTvGoodsInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_info, "field 'mTvGoodsInfo'"), R.id.tv_goods_info, "field 'mTvGoodsInfo'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mTvExpand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expand, "field 'mTvExpand'"), R.id.tv_expand, "field 'mTvExpand'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling every bound field drops the holder's references to its views. This list must stay in
    // step with the fields assigned in bind.
    target.mTvPackageName = null;
    target.mTvLogisticsName = null;
    target.mTvLogisticsNum = null;
    target.mTvGoodsInfo = null;
    target.mRecyclerView = null;
    target.mTvExpand = null;
  }
}
