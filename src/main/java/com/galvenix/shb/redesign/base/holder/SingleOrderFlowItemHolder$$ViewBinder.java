/*
 * Binds the text view and its container for a SingleOrderFlowItemHolder by layout id and clears
 * both on unbind. ButterKnife's required lookups fail with the quoted field name if either id is
 * absent or the view has the wrong type.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SingleOrderFlowItemHolder$$ViewBinder<T extends SingleOrderFlowItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_scree_drawer, "field 'mTvItemScreeDrawer'");
    target.mTvItemScreeDrawer = finder.castView(view, R.id.tv_item_scree_drawer, "field 'mTvItemScreeDrawer'");
    view = finder.findRequiredView(source, R.id.ll_item_scree_drawer, "field 'mLlItemScreeDrawer'");
    target.mLlItemScreeDrawer = finder.castView(view, R.id.ll_item_scree_drawer, "field 'mLlItemScreeDrawer'");
  }

  @Override public void unbind(T target) {
    target.mTvItemScreeDrawer = null;
    target.mLlItemScreeDrawer = null;
  }
}
