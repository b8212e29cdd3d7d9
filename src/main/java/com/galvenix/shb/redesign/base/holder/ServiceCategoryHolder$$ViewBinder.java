/*
 * Butter Knife view binder for the service-category list item. The bind method finds each of the
 * eleven required views by id and casts it into the holder field of the same name. The quoted text
 * is the library's error label for a missing or mistyped view. The unbind method nulls every one
 * of them.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ServiceCategoryHolder$$ViewBinder<T extends ServiceCategoryHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * This binds the image, the note, the container, the name and the discount view. It then binds
   * the three price views and the reduce, count and add controls, in that order.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image view is a Fresco SimpleDraweeView, so the layout element must be that type for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
    target.mSdvItemGoodsPic = finder.castView(view, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
    view = finder.findRequiredView(source, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
    target.mTvSeckillNote = finder.castView(view, R.id.tv_seckill_note, "field 'mTvSeckillNote'");
    view = finder.findRequiredView(source, R.id.rl_img_container, "field 'mRlImgContainer'");
    target.mRlImgContainer = finder.castView(view, R.id.rl_img_container, "field 'mRlImgContainer'");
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
    // The reduce, count and add views are bound here even though the category holder hides them.
    view = finder.findRequiredView(source, R.id.ivReduce, "field 'mIvReduce'");
    target.mIvReduce = finder.castView(view, R.id.ivReduce, "field 'mIvReduce'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
  }

  /**
   * This clears all eleven references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mSdvItemGoodsPic = null;
    target.mTvSeckillNote = null;
    target.mRlImgContainer = null;
    target.mTvName = null;
    target.mTvGoodsDiscount = null;
    target.mTvPriceYz = null;
    target.mTvPrice = null;
    target.mTvPricePerson = null;
    target.mIvReduce = null;
    target.mTvNum = null;
    target.mIvAdd = null;
  }
}
