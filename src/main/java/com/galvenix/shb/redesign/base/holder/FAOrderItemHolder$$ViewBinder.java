/*
 * Binds the twelve views of FAOrderItemHolder. bind looks up each view id in the given source and
 * assigns the view to the matching field of the target. unbind sets those same twelve fields back
 * to null.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class FAOrderItemHolder$$ViewBinder<T extends FAOrderItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent from the source, and castView fails when the
     * found view is not of the field's type. The quoted field names only label those failures, so
     * a layout that lacks a view or uses a different widget type breaks here at bind time rather
     * than later in setData.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The two plain View fields skip castView because the View returned by findRequiredView
        // already matches their type; the other ten are cast to their declared widget types.
        target.mViewLineGray = (View) finder.findRequiredView(source, R.id.view_line_gray, "field 'mViewLineGray'");
        target.mSdvItemGoodsPic = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'"), R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'");
        target.mTvGoodsInvalid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_invalid, "field 'mTvGoodsInvalid'"), R.id.tv_goods_invalid, "field 'mTvGoodsInvalid'");
        target.mFlGoodsPic = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_goods_pic, "field 'mFlGoodsPic'"), R.id.fl_goods_pic, "field 'mFlGoodsPic'");
        target.mTvItemGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_goods_name, "field 'mTvItemGoodsName'"), R.id.tv_item_goods_name, "field 'mTvItemGoodsName'");
        target.mTvItemGoodsSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_goods_size, "field 'mTvItemGoodsSize'"), R.id.tv_item_goods_size, "field 'mTvItemGoodsSize'");
        target.mTvItemMemberName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_member_name, "field 'mTvItemMemberName'"), R.id.tv_item_member_name, "field 'mTvItemMemberName'");
        target.mTvItemMemberPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_member_price, "field 'mTvItemMemberPrice'"), R.id.tv_item_member_price, "field 'mTvItemMemberPrice'");
        target.mLlItemMemberPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_item_member_price, "field 'mLlItemMemberPrice'"), R.id.ll_item_member_price, "field 'mLlItemMemberPrice'");
        target.mTvItemMarketPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_market_price, "field 'mTvItemMarketPrice'"), R.id.tv_item_market_price, "field 'mTvItemMarketPrice'");
        target.mTvGoodlistItemNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goodlist_item_num, "field 'mTvGoodlistItemNum'"), R.id.tv_goodlist_item_num, "field 'mTvGoodlistItemNum'");
        target.mViewBg = (View) finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the holder no longer references the views.
     * After this, bind must run again before setData uses any of them, or it will dereference
     * null.
     */
    @Override
    public void unbind(T target) {
        target.mViewLineGray = null;
        target.mSdvItemGoodsPic = null;
        target.mTvGoodsInvalid = null;
        target.mFlGoodsPic = null;
        target.mTvItemGoodsName = null;
        target.mTvItemGoodsSize = null;
        target.mTvItemMemberName = null;
        target.mTvItemMemberPrice = null;
        target.mLlItemMemberPrice = null;
        target.mTvItemMarketPrice = null;
        target.mTvGoodlistItemNum = null;
        target.mViewBg = null;
    }
}
