/*
 * Butter Knife view binder for the seckill price holder. The bind method looks up each required
 * view in source by resource id and casts it into the matching holder field. The quoted field
 * description is used in the library's error message when a required view is missing or has the
 * wrong type. The unbind method clears the same six fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.common.countdownview.CountdownView;
import com.galvenix.shb.R;

public class SeckillPriceHolder$$ViewBinder<T extends SeckillPriceHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields are filled in this order from the inflated item layout. If any id is absent from
   * source, binding stops at that point with the library's required-view error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'");
    target.mTvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'mTvNewPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'mTvOldPrice'");
    target.mTvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'mTvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_inventory, "field 'mTvInventory'");
    target.mTvInventory = finder.castView(view, R.id.tv_inventory, "field 'mTvInventory'");
    view = finder.findRequiredView(source, R.id.tv_count_down_tip, "field 'mTvCountDownTip'");
    target.mTvCountDownTip = finder.castView(view, R.id.tv_count_down_tip, "field 'mTvCountDownTip'");
    // The same cast is used for a custom CountdownView, so the layout element with this id must be
    // that type.
    view = finder.findRequiredView(source, R.id.cv_countdownView, "field 'mCvCountdownView'");
    target.mCvCountdownView = finder.castView(view, R.id.cv_countdownView, "field 'mCvCountdownView'");
  }

  /**
   * This clears exactly the six references that bind set, so the holder stops referencing those
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvNewPrice = null;
    target.mTvUnit = null;
    target.mTvOldPrice = null;
    target.mTvInventory = null;
    target.mTvCountDownTip = null;
    target.mCvCountdownView = null;
  }
}
