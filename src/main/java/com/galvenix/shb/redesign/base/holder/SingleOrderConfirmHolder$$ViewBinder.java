/*
 * Binds the title, value and container views of a SingleOrderConfirmHolder by id from the source,
 * failing with the quoted field name when an id is missing, and nulls all three in unbind. The
 * holder's setData writes to the title and value fields, so it relies on bind having run first.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SingleOrderConfirmHolder$$ViewBinder<T extends SingleOrderConfirmHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = finder.castView(view, R.id.tv_value, "field 'mTvValue'");
    view = finder.findRequiredView(source, R.id.rl_item_container, "field 'mRlItemContainer'");
    target.mRlItemContainer = finder.castView(view, R.id.rl_item_container, "field 'mRlItemContainer'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvValue = null;
    target.mRlItemContainer = null;
  }
}
