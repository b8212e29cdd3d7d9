/*
 * Fills the view fields of a SolutionDetailProductItemHolder from an inflated row and clears them
 * again. bind looks up each of the eight views by resource id inside source, casts it to the
 * field's type and assigns it to target. unbind sets the same eight fields back to null. The
 * binder writes the holder's package-private fields directly, so both classes must stay in one
 * package.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class SolutionDetailProductItemHolder$$ViewBinder<T extends SolutionDetailProductItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given description when the id is absent, so
    // every one of these views must exist in the row layout.
    view = finder.findRequiredView(source, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
    target.mSdvItemGoodsPic = finder.castView(view, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
    view = finder.findRequiredView(source, R.id.tv_item_goods_name, "field 'mTvItemGoodsName'");
    target.mTvItemGoodsName = finder.castView(view, R.id.tv_item_goods_name, "field 'mTvItemGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_times_spec, "field 'mTvTimesSpec'");
    target.mTvTimesSpec = finder.castView(view, R.id.tv_times_spec, "field 'mTvTimesSpec'");
    view = finder.findRequiredView(source, R.id.tv_identity_price, "field 'mTvIdentityPrice'");
    target.mTvIdentityPrice = finder.castView(view, R.id.tv_identity_price, "field 'mTvIdentityPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'mTvProductPrice'");
    target.mTvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'mTvProductPrice'");
    view = finder.findRequiredView(source, R.id.view_solution_bg, "field 'mViewSolutionBg'");
    // The background view is kept as a plain View, so its lookup needs no cast.
    target.mViewSolutionBg = view;
    view = finder.findRequiredView(source, R.id.tv_goodlist_item_num, "field 'mTvGoodlistItemNum'");
    target.mTvGoodlistItemNum = finder.castView(view, R.id.tv_goodlist_item_num, "field 'mTvGoodlistItemNum'");
    view = finder.findRequiredView(source, R.id.tv_first_service_time, "field 'mTvFirstServiceTime'");
    target.mTvFirstServiceTime = finder.castView(view, R.id.tv_first_service_time, "field 'mTvFirstServiceTime'");
  }

  /**
   * Nulling the fields drops the references to the row's views once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.mSdvItemGoodsPic = null;
    target.mTvItemGoodsName = null;
    target.mTvTimesSpec = null;
    target.mTvIdentityPrice = null;
    target.mTvProductPrice = null;
    target.mViewSolutionBg = null;
    target.mTvGoodlistItemNum = null;
    target.mTvFirstServiceTime = null;
  }
}
