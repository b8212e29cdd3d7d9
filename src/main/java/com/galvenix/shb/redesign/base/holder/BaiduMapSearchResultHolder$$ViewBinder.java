/*
 * ButterKnife binder for BaiduMapSearchResultHolder: bind fetches the two required TextViews by id
 * from source and stores them in the title and detail fields. unbind sets both back to null. If an
 * id is absent or its view is not a TextView, bind throws and names the quoted field.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class BaiduMapSearchResultHolder$$ViewBinder<T extends BaiduMapSearchResultHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_address_map, "field 'mTvItemAddressMap'");
    target.mTvItemAddressMap = (TextView) finder.castView(view, R.id.tv_item_address_map, "field 'mTvItemAddressMap'");
    view = finder.findRequiredView(source, R.id.tv_item_address_map_detail, "field 'mTvItemAddressMapDetail'");
    target.mTvItemAddressMapDetail = (TextView) finder.castView(view, R.id.tv_item_address_map_detail, "field 'mTvItemAddressMapDetail'");
  }

  @Override public void unbind(T target) {
    target.mTvItemAddressMap = null;
    target.mTvItemAddressMapDetail = null;
  }
}
