/*
 * Wires the views of a solution order row into a SolutionOrderItemHolder and releases them again.
 * bind looks up each of the 21 layout ids in the given source, casts the found view to the field's
 * declared type and stores it on the target. unbind nulls the same 21 fields. The holder's setData
 * and initButtonList read these fields, so bind has to have run before either touches the row.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SolutionOrderItemHolder$$ViewBinder<T extends SolutionOrderItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when an id is absent from the source, and
   * castView fails when the view is not of the field's type. The quoted text names the field in
   * either error, and one missing id stops the whole row from binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field takes its value from the cast right
    // after the lookup.
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    // rlv_threesdv becomes the picture grid and iv_moredot the marker that setData shows for
    // orders with more than three products.
    view = finder.findRequiredView(source, R.id.rlv_threesdv, "field 'mRlvThreesdv'");
    target.mRlvThreesdv = finder.castView(view, R.id.rlv_threesdv, "field 'mRlvThreesdv'");
    view = finder.findRequiredView(source, R.id.iv_moredot, "field 'mIvMoredot'");
    target.mIvMoredot = finder.castView(view, R.id.iv_moredot, "field 'mIvMoredot'");
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'mSdvPic'");
    target.mSdvPic = finder.castView(view, R.id.sdv_pic, "field 'mSdvPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'mTvTimes'");
    target.mTvTimes = finder.castView(view, R.id.tv_times, "field 'mTvTimes'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.ll_tv, "field 'mLlTv'");
    target.mLlTv = finder.castView(view, R.id.ll_tv, "field 'mLlTv'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.ll_num, "field 'mLlNum'");
    target.mLlNum = finder.castView(view, R.id.ll_num, "field 'mLlNum'");
    view = finder.findRequiredView(source, R.id.rl_one, "field 'mRlOne'");
    target.mRlOne = finder.castView(view, R.id.rl_one, "field 'mRlOne'");
    view = finder.findRequiredView(source, R.id.rl_detial, "field 'mRlDetial'");
    target.mRlDetial = finder.castView(view, R.id.rl_detial, "field 'mRlDetial'");
    view = finder.findRequiredView(source, R.id.iv_monthplan, "field 'mIvMonthplan'");
    target.mIvMonthplan = finder.castView(view, R.id.iv_monthplan, "field 'mIvMonthplan'");
    view = finder.findRequiredView(source, R.id.tv_numtype, "field 'mTvNumtype'");
    target.mTvNumtype = finder.castView(view, R.id.tv_numtype, "field 'mTvNumtype'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // rv_buttons is the RecyclerView that initButtonList fills with the order's operation buttons.
    view = finder.findRequiredView(source, R.id.rv_buttons, "field 'mRvButtons'");
    target.mRvButtons = finder.castView(view, R.id.rv_buttons, "field 'mRvButtons'");
    view = finder.findRequiredView(source, R.id.rl_operation, "field 'mRlOperation'");
    target.mRlOperation = finder.castView(view, R.id.rl_operation, "field 'mRlOperation'");
  }

  /**
   * Clears every bound reference so the target no longer holds the views; holder code that touches
   * these fields after this meets null.
   */
  @Override public void unbind(T target) {
    target.mTvDate = null;
    target.mTvState = null;
    target.mRlTitle = null;
    target.mRlvThreesdv = null;
    target.mIvMoredot = null;
    target.mSdvPic = null;
    target.mTvName = null;
    target.mTvTimes = null;
    target.mTvType = null;
    target.mLlTv = null;
    target.mTvNum = null;
    target.mTvTotal = null;
    target.mLlNum = null;
    target.mRlOne = null;
    target.mRlDetial = null;
    target.mIvMonthplan = null;
    target.mTvNumtype = null;
    target.mTvSum = null;
    target.mTvPrice = null;
    target.mRvButtons = null;
    target.mRlOperation = null;
  }
}
