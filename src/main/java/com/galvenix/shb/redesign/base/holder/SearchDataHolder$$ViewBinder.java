/*
 * Fills SearchDataHolder's twelve view fields from the bound source by id and nulls all twelve on
 * unbind. Every lookup goes through findRequiredView, so binding fails as soon as one id is
 * missing from the layout, and each typed field is checked by castView before it is assigned. The
 * bind and unbind lists must stay in step with the holder's @Bind fields: a field added to only
 * one of them is either never set or still held after unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class SearchDataHolder$$ViewBinder<T extends SearchDataHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The divider is kept as a plain View, so no castView check is needed; findRequiredView
        // still rejects a missing id.
        target.mViewLineGray = (View) finder.findRequiredView(source, R.id.view_line_gray, "field 'mViewLineGray'");
        // The layout entry for sdv_item_goods_pic must be a RoundAngleImageView or a subclass of
        // it, otherwise castView fails.
        target.mSdvItemGoodsPic = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.sdv_item_goods_pic, "field 'mSdvItemGoodsPic'"), R.id.sdv_item_goods_pic,
                "field 'mSdvItemGoodsPic'");
        target.mTvGoodsInvalid = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_goods_invalid, "field 'mTvGoodsInvalid'"), R.id.tv_goods_invalid, "field 'mTvGoodsInvalid'");
        target.mFlGoodsPic = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_goods_pic,
                "field 'mFlGoodsPic'"), R.id.fl_goods_pic, "field 'mFlGoodsPic'");
        target.mTvItemGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_item_goods_name, "field 'mTvItemGoodsName'"), R.id.tv_item_goods_name,
                "field 'mTvItemGoodsName'");
        target.mTvItemGoodsSize = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_item_goods_size, "field 'mTvItemGoodsSize'"), R.id.tv_item_goods_size,
                "field 'mTvItemGoodsSize'");
        // These member-price views must exist in the layout even though the holder hides their
        // container on every bind.
        target.mTvItemMemberName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_item_member_name, "field 'mTvItemMemberName'"), R.id.tv_item_member_name,
                "field 'mTvItemMemberName'");
        target.mTvItemMemberPrice = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_item_member_price, "field 'mTvItemMemberPrice'"), R.id.tv_item_member_price,
                "field 'mTvItemMemberPrice'");
        // The holder sets this container to GONE on each setData, so its children never show.
        target.mLlItemMemberPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_item_member_price, "field 'mLlItemMemberPrice'"), R.id.ll_item_member_price,
                "field 'mLlItemMemberPrice'");
        // The holder toggles this view between VISIBLE and GONE depending on whether a market
        // price is present.
        target.mTvItemMarketPrice = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_item_market_price, "field 'mTvItemMarketPrice'"), R.id.tv_item_market_price,
                "field 'mTvItemMarketPrice'");
        // The holder hides this view on each setData as well.
        target.mTvGoodlistItemNum = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_goodlist_item_num, "field 'mTvGoodlistItemNum'"), R.id.tv_goodlist_item_num,
                "field 'mTvGoodlistItemNum'");
        // The field name is spelled exactly as the holder declares it, since the assignment is a
        // direct field access.
        target.mRlItemContiner = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.rl_item_continer, "field 'mRlItemContiner'"), R.id.rl_item_continer, "field 'mRlItemContiner'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, in the same order, so the holder keeps no
        // reference to the row's views after unbind.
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
        target.mRlItemContiner = null;
    }
}
