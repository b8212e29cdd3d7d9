/*
 * Binds the dialog's views to the fragment's fields and clears them again. In bind, each view is
 * looked up by its resource id in the given source, cast to its field's type where needed, and
 * stored on the target. In unbind, every field that bind set is reset to null. bind must run after
 * the layout is inflated and before the fragment touches any of these fields; unbind is the
 * matching teardown.
 */
package com.galvenix.shb.redesign.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class SelectServiceTypeFragment$$ViewBinder<T extends SelectServiceTypeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up 23 views in source and assigns each to its field on target; the finder decides how
   * source is searched, so the same binder serves any source type the finder accepts.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and appears in the error ButterKnife raises when a
    // required view is missing or is not of the expected type, so a layout that lacks an id fails
    // here instead of later with a null field.
    view = finder.findRequiredView(source, R.id.tv_select_goods_head, "field 'mTvSelectGoodsHead'");
    target.mTvSelectGoodsHead = finder.castView(view, R.id.tv_select_goods_head, "field 'mTvSelectGoodsHead'");
    view = finder.findRequiredView(source, R.id.tv_price_title, "field 'mTvPriceTitle'");
    target.mTvPriceTitle = finder.castView(view, R.id.tv_price_title, "field 'mTvPriceTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_goods_price, "field 'mTvSelectGoodsPrice'");
    target.mTvSelectGoodsPrice = finder.castView(view, R.id.tv_select_goods_price, "field 'mTvSelectGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_unit_sign, "field 'mTvPriceUnitSign'");
    target.mTvPriceUnitSign = finder.castView(view, R.id.tv_price_unit_sign, "field 'mTvPriceUnitSign'");
    view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'mTvPriceUnit'");
    target.mTvPriceUnit = finder.castView(view, R.id.tv_price_unit, "field 'mTvPriceUnit'");
    view = finder.findRequiredView(source, R.id.ll_price_frame, "field 'mLlPriceFrame'");
    target.mLlPriceFrame = finder.castView(view, R.id.ll_price_frame, "field 'mLlPriceFrame'");
    view = finder.findRequiredView(source, R.id.ll_vip_price, "field 'mLlVipPrice'");
    target.mLlVipPrice = finder.castView(view, R.id.ll_vip_price, "field 'mLlVipPrice'");
    view = finder.findRequiredView(source, R.id.iv_select_goods_close, "field 'mIvSelectGoodsClose'");
    target.mIvSelectGoodsClose = finder.castView(view, R.id.iv_select_goods_close, "field 'mIvSelectGoodsClose'");
    view = finder.findRequiredView(source, R.id.tv_select_goods_title, "field 'mTvSelectGoodsTitle'");
    target.mTvSelectGoodsTitle = finder.castView(view, R.id.tv_select_goods_title, "field 'mTvSelectGoodsTitle'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mIdFlowlayout'");
    target.mIdFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'mIdFlowlayout'");
    // mViewLine is declared as a plain View, so the found view is stored without the castView step
    // the other fields use.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_select_goods_number, "field 'mTvSelectGoodsNumber'");
    target.mTvSelectGoodsNumber = finder.castView(view, R.id.tv_select_goods_number, "field 'mTvSelectGoodsNumber'");
    view = finder.findRequiredView(source, R.id.ivReduce, "field 'mIvReduce'");
    target.mIvReduce = finder.castView(view, R.id.ivReduce, "field 'mIvReduce'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.rl_pop_select, "field 'mRlPopSelect'");
    target.mRlPopSelect = finder.castView(view, R.id.rl_pop_select, "field 'mRlPopSelect'");
    view = finder.findRequiredView(source, R.id.bt_select_goods_confirm, "field 'mBtSelectGoodsConfirm'");
    target.mBtSelectGoodsConfirm = finder.castView(view, R.id.bt_select_goods_confirm, "field 'mBtSelectGoodsConfirm'");
    view = finder.findRequiredView(source, R.id.sdv_select_goods_pic, "field 'mSdvSelectGoodsPic'");
    target.mSdvSelectGoodsPic = finder.castView(view, R.id.sdv_select_goods_pic, "field 'mSdvSelectGoodsPic'");
    view = finder.findRequiredView(source, R.id.sv_flow_layout_container, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sv_flow_layout_container, "field 'mScrollView'");
    // The last four lookups fill the flash-sale label, its start time, its price and the layout
    // that holds them; the fragment shows or hides these when a product is selected.
    view = finder.findRequiredView(source, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
    target.mTvSeckillNote = finder.castView(view, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
    view = finder.findRequiredView(source, R.id.tv_seckill_start_time, "field 'mTvSeckillStartTime'");
    target.mTvSeckillStartTime = finder.castView(view, R.id.tv_seckill_start_time, "field 'mTvSeckillStartTime'");
    view = finder.findRequiredView(source, R.id.tv_seckill_price, "field 'mTvSeckillPrice'");
    target.mTvSeckillPrice = finder.castView(view, R.id.tv_seckill_price, "field 'mTvSeckillPrice'");
    view = finder.findRequiredView(source, R.id.ll_seckill_note, "field 'mLlSeckillNote'");
    target.mLlSeckillNote = finder.castView(view, R.id.ll_seckill_note, "field 'mLlSeckillNote'");
  }

  /**
   * Nulls the same 23 fields that bind sets, one for one, so the fragment holds no view references
   * after unbinding; any field added to bind must be cleared here as well.
   */
  @Override
  public void unbind(T target) {
    target.mTvSelectGoodsHead = null;
    target.mTvPriceTitle = null;
    target.mTvSelectGoodsPrice = null;
    target.mTvPriceUnitSign = null;
    target.mTvPriceUnit = null;
    target.mLlPriceFrame = null;
    target.mLlVipPrice = null;
    target.mIvSelectGoodsClose = null;
    target.mTvSelectGoodsTitle = null;
    target.mIdFlowlayout = null;
    target.mViewLine = null;
    target.mTvSelectGoodsNumber = null;
    target.mIvReduce = null;
    target.mTvNum = null;
    target.mIvAdd = null;
    target.mRlPopSelect = null;
    target.mBtSelectGoodsConfirm = null;
    target.mSdvSelectGoodsPic = null;
    target.mScrollView = null;
    target.mTvSeckillNote = null;
    target.mTvSeckillStartTime = null;
    target.mTvSeckillPrice = null;
    target.mLlSeckillNote = null;
  }
}
