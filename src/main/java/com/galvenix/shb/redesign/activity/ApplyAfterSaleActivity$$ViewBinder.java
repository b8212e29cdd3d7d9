/*
 * Wires the views of ApplyAfterSaleActivity's inflated layout into its fields and attaches its
 * click handlers, as the ButterKnife view binder for that activity. bind looks up each view by
 * resource id in the given source, casts it to the field's type and stores it on the target. It
 * also sets debouncing click listeners that forward to the target's handler methods. unbind clears
 * the same view fields afterwards, so the target stops holding views once it is unbound.
 */
package com.galvenix.shb.redesign.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;

/**
 * Generic over T so the binder also accepts subclasses of the activity; it assigns the target's
 * fields directly, so those fields must be non-private and visible from this package.
 */
public class ApplyAfterSaleActivity$$ViewBinder<T extends ApplyAfterSaleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from source,
        // and castView fails the same way when the view is not of the field's type, so a layout
        // mismatch surfaces at bind time rather than as a later null.
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
        // titleView is declared as a plain View, so no cast is needed.
        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.rvGridCertificate = finder.castView(finder.findRequiredView(source, R.id.grid_recyclerView, "field 'rvGridCertificate'"), R.id.grid_recyclerView, "field 'rvGridCertificate'");
        target.goodsRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'goodsRecyclerView'"), R.id.recyclerView, "field 'goodsRecyclerView'");
        // One lookup serves both the field and the click handler, and the description names both
        // so a missing view reports every member that depends on it.
        View view = finder.findRequiredView(source, R.id.ll_expand_more, "field 'llExpandMore' and method 'expandMore'");
        target.llExpandMore = finder.castView(view, R.id.ll_expand_more, "field 'llExpandMore'");
        // The debouncing listener skips a click that arrives in quick succession after another, so
        // a fast double tap runs expandMore once instead of opening and closing the list again.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.expandMore(p0);
            }
        });
        target.tvExpandMore = finder.castView(finder.findRequiredView(source, R.id.tv_confirm_load_more, "field 'tvExpandMore'"), R.id.tv_confirm_load_more, "field 'tvExpandMore'");
        target.imgExpandMore = finder.castView(finder.findRequiredView(source, R.id.iv_load_more, "field 'imgExpandMore'"), R.id.iv_load_more, "field 'imgExpandMore'");
        target.llSelectAll = finder.castView(finder.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll'"), R.id.ll_select_all, "field 'llSelectAll'");
        target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        // Both status rows forward to the same selectStatus method, which tells them apart by view
        // id.
        View leftStatusView = finder.findRequiredView(source, R.id.rl_left_status, "field 'rlLeftStatus' and method 'selectStatus'");
        target.rlLeftStatus = finder.castView(leftStatusView, R.id.rl_left_status, "field 'rlLeftStatus'");
        leftStatusView.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectStatus(p0);
            }
        });
        target.tvLeftStatus = finder.castView(finder.findRequiredView(source, R.id.tv_left_status, "field 'tvLeftStatus'"), R.id.tv_left_status, "field 'tvLeftStatus'");
        target.imgLeftStatus = finder.castView(finder.findRequiredView(source, R.id.img_left_status, "field 'imgLeftStatus'"), R.id.img_left_status, "field 'imgLeftStatus'");
        View rightStatusView = finder.findRequiredView(source, R.id.rl_right_status, "field 'rlRightStatus' and method 'selectStatus'");
        target.rlRightStatus = finder.castView(rightStatusView, R.id.rl_right_status, "field 'rlRightStatus'");
        rightStatusView.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectStatus(p0);
            }
        });
        target.tvRightStatus = finder.castView(finder.findRequiredView(source, R.id.tv_right_status, "field 'tvRightStatus'"), R.id.tv_right_status, "field 'tvRightStatus'");
        target.imgRightStatus = finder.castView(finder.findRequiredView(source, R.id.img_right_status, "field 'imgRightStatus'"), R.id.img_right_status, "field 'imgRightStatus'");
        target.tvReasonForReturn = finder.castView(finder.findRequiredView(source, R.id.tv_reason_for_return, "field 'tvReasonForReturn'"), R.id.tv_reason_for_return, "field 'tvReasonForReturn'");
        target.tvAccountsReceivable = finder.castView(finder.findRequiredView(source, R.id.tv_accounts_receivable, "field 'tvAccountsReceivable'"), R.id.tv_accounts_receivable, "field 'tvAccountsReceivable'");
        target.etRefundInstructions = finder.castView(finder.findRequiredView(source, R.id.et_refund_instructions, "field 'etRefundInstructions'"), R.id.et_refund_instructions, "field 'etRefundInstructions'");
        target.tvCurrentWordNum = finder.castView(finder.findRequiredView(source, R.id.tv_current_word_num, "field 'tvCurrentWordNum'"), R.id.tv_current_word_num, "field 'tvCurrentWordNum'");
        // These three rows have no field on the target; they are looked up only to attach
        // listeners, which is why unbind has nothing to clear for them.
        finder.<View>findRequiredView(source, R.id.rl_reason_for_return, "method 'selectReasonForReturn'").setOnClickListener(
                new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectReasonForReturn(p0);
            }
        });
        finder.<View>findRequiredView(source, R.id.rl_accounts_receivable, "method 'selectAccountsReceivable'").setOnClickListener(
                new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectAccountsReceivable(p0);
            }
        });
        // Debouncing here keeps a rapid double tap on the submit button from calling
        // applyAfterSale twice.
        finder.<View>findRequiredView(source, R.id.bt_submit_after_sale, "method 'applyAfterSale'").setOnClickListener(
                new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.applyAfterSale(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity drops its view
     * references; the listeners set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.rlToolbar = null;
        target.titleView = null;
        target.rvGridCertificate = null;
        target.goodsRecyclerView = null;
        target.llExpandMore = null;
        target.tvExpandMore = null;
        target.imgExpandMore = null;
        target.llSelectAll = null;
        target.tvGoodsName = null;
        target.tvStatus = null;
        target.rlLeftStatus = null;
        target.tvLeftStatus = null;
        target.imgLeftStatus = null;
        target.rlRightStatus = null;
        target.tvRightStatus = null;
        target.imgRightStatus = null;
        target.tvReasonForReturn = null;
        target.tvAccountsReceivable = null;
        target.etRefundInstructions = null;
        target.tvCurrentWordNum = null;
    }
}
