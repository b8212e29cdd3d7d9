/*
 * Connects each view field of the goods row holder to the view with the matching id inside the row
 * layout, and clears those fields again. ButterKnife.bind in GooodsHolder's constructor finds this
 * class by its name and calls bind, with the holder as target and its item view as source. unbind
 * sets the same thirteen fields back to null, so the holder stops referencing the row's views.
 * bind stops with an error at the first id the layout lacks.
 */
package com.galvenix.shb.redesign.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class GoodsListConfirmAdapter$GooodsHolder$$ViewBinder<T extends GoodsListConfirmAdapter.GooodsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each field is assigned right after its view is
        // found.
        View view;
        // findRequiredView fails with an error that includes the quoted description when the id is
        // missing, so a layout without one of these ids breaks binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.view_line_gray, "field 'mViewLineGray'");
        target.mViewLineGray = (android.view.View) view;
        view = finder.findRequiredView(source, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
        // castView converts the found view to the field's declared type, here RoundAngleImageView,
        // and reports the id and field if the view has another type; the plain View fields above
        // need only a direct cast.
        target.mSdvItemGoodsPic = finder.castView(view, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
        view = finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        target.mViewBg = (android.view.View) view;
        view = finder.findRequiredView(source, R.id.tv_goods_invalid, "field 'mTvGoodsInvalid'");
        target.mTvGoodsInvalid = finder.castView(view, R.id.tv_goods_invalid, "field 'mTvGoodsInvalid'");
        view = finder.findRequiredView(source, R.id.fl_goods_pic, "field 'mFlGoodsPic'");
        target.mFlGoodsPic = finder.castView(view, R.id.fl_goods_pic, "field 'mFlGoodsPic'");
        view = finder.findRequiredView(source, R.id.tv_item_goods_name, "field 'mTvItemGoodsName'");
        target.mTvItemGoodsName = finder.castView(view, R.id.tv_item_goods_name, "field 'mTvItemGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_item_goods_size, "field 'mTvItemGoodsSize'");
        target.mTvItemGoodsSize = finder.castView(view, R.id.tv_item_goods_size, "field 'mTvItemGoodsSize'");
        view = finder.findRequiredView(source, R.id.tv_item_member_name, "field 'mTvItemMemberName'");
        target.mTvItemMemberName = finder.castView(view, R.id.tv_item_member_name, "field 'mTvItemMemberName'");
        view = finder.findRequiredView(source, R.id.tv_item_member_price, "field 'mTvItemMemberPrice'");
        target.mTvItemMemberPrice = finder.castView(view, R.id.tv_item_member_price, "field 'mTvItemMemberPrice'");
        view = finder.findRequiredView(source, R.id.ll_item_member_price, "field 'mLlItemMemberPrice'");
        target.mLlItemMemberPrice = finder.castView(view, R.id.ll_item_member_price, "field 'mLlItemMemberPrice'");
        view = finder.findRequiredView(source, R.id.tv_item_market_price, "field 'mTvItemMarketPrice'");
        target.mTvItemMarketPrice = finder.castView(view, R.id.tv_item_market_price, "field 'mTvItemMarketPrice'");
        view = finder.findRequiredView(source, R.id.tv_goodlist_item_num, "field 'mTvGoodlistItemNum'");
        target.mTvGoodlistItemNum = finder.castView(view, R.id.tv_goodlist_item_num, "field 'mTvGoodlistItemNum'");
        view = finder.findRequiredView(source, R.id.rl_item_continer, "field 'mRlItemContiner'");
        target.mRlItemContiner = finder.castView(view, R.id.rl_item_continer, "field 'mRlItemContiner'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order that bind fills them; after this, the views cannot
        // be reached through the holder until bind runs again.
        target.mViewLineGray = null;
        target.mSdvItemGoodsPic = null;
        target.mViewBg = null;
        target.mTvGoodsInvalid = null;
        target.mFlGoodsPic = null;
        target.mTvItemGoodsName = null;
        target.mTvItemGoodsSize = null;
        target.mTvItemMemberName = null;
        target.mTvItemMemberPrice = null;
        target.mLlItemMemberPrice = null;
        target.mTvItemMarketPrice = null;
        target.mTvGoodlistItemNum = null;
        target.mRlItemContiner = null;
    }
}
