/*
 * Connects the list item holder's view fields to the views of its inflated layout by resource id,
 * and clears them again. bind finds each required view through the Finder and casts it to the
 * field's declared type. unbind sets each of the twelve fields back to null. Unlike the grid
 * binder, there is no separate right-hand view here; instead this binder adds the seckill note
 * text and the image container.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class FACategoryListItemHolder$$ViewBinder<T extends FACategoryListItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with an error that quotes the field name, so the
   * layout and the holder's ids must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
    target.mSdvItemGoodsPic = finder.castView(view, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_goods_discount, "field 'mTvGoodsDiscount'");
    target.mTvGoodsDiscount = finder.castView(view, R.id.tv_goods_discount, "field 'mTvGoodsDiscount'");
    view = finder.findRequiredView(source, R.id.tv_price_yz, "field 'mTvPriceYz'");
    target.mTvPriceYz = finder.castView(view, R.id.tv_price_yz, "field 'mTvPriceYz'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_person, "field 'mTvPricePerson'");
    target.mTvPricePerson = finder.castView(view, R.id.tv_price_person, "field 'mTvPricePerson'");
    view = finder.findRequiredView(source, R.id.ivReduce, "field 'mIvReduce'");
    target.mIvReduce = finder.castView(view, R.id.ivReduce, "field 'mIvReduce'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.ll_classify_adapter, "field 'mLlClassifyAdapter'");
    target.mLlClassifyAdapter = finder.castView(view, R.id.ll_classify_adapter, "field 'mLlClassifyAdapter'");
    // These two lookups exist only for the list layout, and FACategoryListItemHolder relies on
    // mTvSeckillNote being non-null when it binds.
    view = finder.findRequiredView(source, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
    target.mTvSeckillNote = finder.castView(view, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
    view = finder.findRequiredView(source, R.id.rl_img_container, "field 'mRlImgContainer'");
    target.mRlImgContainer = finder.castView(view, R.id.rl_img_container, "field 'mRlImgContainer'");
  }

  /**
   * Clears the twelve field references only; listeners set on the views by the holder are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.mSdvItemGoodsPic = null;
    target.mTvName = null;
    target.mTvGoodsDiscount = null;
    target.mTvPriceYz = null;
    target.mTvPrice = null;
    target.mTvPricePerson = null;
    target.mIvReduce = null;
    target.mTvNum = null;
    target.mIvAdd = null;
    target.mLlClassifyAdapter = null;
    target.mTvSeckillNote = null;
    target.mRlImgContainer = null;
  }
}
