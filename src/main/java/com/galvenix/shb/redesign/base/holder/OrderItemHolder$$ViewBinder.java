/*
 * Binds and releases the view fields of OrderItemHolder through ButterKnife's ViewBinder contract.
 * bind looks up each of thirteen views by id under the given source, casts each one to its field's
 * declared type and stores it straight into the holder's package-private field. That direct access
 * is why this class sits in the holder's package. unbind sets the same thirteen fields back to
 * null, so the holder drops its view references. The list here must stay in step with the @Bind
 * fields in OrderItemHolder.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class OrderItemHolder$$ViewBinder<T extends OrderItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted field
        // description rather than returning null when an id is missing, so binding stops at the
        // first absent view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.order_name, "field 'mOrderName'");
        // castView casts the found view to the target field's type; a view of another type is
        // reported with the same description.
        target.mOrderName = finder.castView(view, R.id.order_name, "field 'mOrderName'");
        view = (View) finder.findRequiredView(source, R.id.order_status, "field 'mOrderStatus'");
        target.mOrderStatus = finder.castView(view, R.id.order_status, "field 'mOrderStatus'");
        view = (View) finder.findRequiredView(source, R.id.order_title, "field 'mOrderTitle'");
        target.mOrderTitle = finder.castView(view, R.id.order_title, "field 'mOrderTitle'");
        view = (View) finder.findRequiredView(source, R.id.rlv_threesdv, "field 'mRlvThreesdv'");
        target.mRlvThreesdv = finder.castView(view, R.id.rlv_threesdv, "field 'mRlvThreesdv'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_goods_name, "field 'mTvItemGoodsName'");
        target.mTvItemGoodsName = finder.castView(view, R.id.tv_item_goods_name, "field 'mTvItemGoodsName'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_goods_size, "field 'mTvItemGoodsSize'");
        target.mTvItemGoodsSize = finder.castView(view, R.id.tv_item_goods_size, "field 'mTvItemGoodsSize'");
        view = (View) finder.findRequiredView(source, R.id.order_service_detail, "field 'mOrderServiceDetail'");
        target.mOrderServiceDetail = finder.castView(view, R.id.order_service_detail, "field 'mOrderServiceDetail'");
        view = (View) finder.findRequiredView(source, R.id.iv_item_order_more, "field 'mIvItemOrderMore'");
        target.mIvItemOrderMore = finder.castView(view, R.id.iv_item_order_more, "field 'mIvItemOrderMore'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_count, "field 'mTvProductCount'");
        target.mTvProductCount = finder.castView(view, R.id.tv_product_count, "field 'mTvProductCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_fee, "field 'mTvOrderFee'");
        target.mTvOrderFee = finder.castView(view, R.id.tv_order_fee, "field 'mTvOrderFee'");
        view = (View) finder.findRequiredView(source, R.id.rlv_button, "field 'mRlvButton'");
        target.mRlvButton = finder.castView(view, R.id.rlv_button, "field 'mRlvButton'");
        view = (View) finder.findRequiredView(source, R.id.ll_button, "field 'mLlButton'");
        target.mLlButton = finder.castView(view, R.id.ll_button, "field 'mLlButton'");
        view = (View) finder.findRequiredView(source, R.id.ll_order_info, "field 'mLlOrderInfo'");
        target.mLlOrderInfo = finder.castView(view, R.id.ll_order_info, "field 'mLlOrderInfo'");
    }

    @Override
    public void unbind(T target) {
        target.mOrderName = null;
        target.mOrderStatus = null;
        target.mOrderTitle = null;
        target.mRlvThreesdv = null;
        target.mTvItemGoodsName = null;
        target.mTvItemGoodsSize = null;
        target.mOrderServiceDetail = null;
        target.mIvItemOrderMore = null;
        target.mTvProductCount = null;
        target.mTvOrderFee = null;
        target.mRlvButton = null;
        target.mLlButton = null;
        target.mLlOrderInfo = null;
    }
}
