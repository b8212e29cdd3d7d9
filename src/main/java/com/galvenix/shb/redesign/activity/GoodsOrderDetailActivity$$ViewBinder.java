/*
 * Wires the order-detail screen's views into its activity. bind looks up each required view by id
 * in the given source, casts it to the type of the matching field and stores it on the target; for
 * six ids it also attaches a click listener that forwards to an activity method. unbind clears the
 * same fields afterwards. Fields are written directly, so the activity's bound fields must stay
 * non-private and in this package. The text passed with each lookup only describes the binding and
 * appears in the error raised when an id is absent or of the wrong type.
 */
package com.galvenix.shb.redesign.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;

/**
 * T is any GoodsOrderDetailActivity, so subclasses bind through the same code; the binder keeps no
 * state of its own between bind and unbind.
 */
public class GoodsOrderDetailActivity$$ViewBinder<T extends GoodsOrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids stops binding at that lookup
   * with an error naming the field; lookups run top to bottom, and fields set before the failure
   * stay assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a click listener, so the view is found once
    // and then both cast and wired.
    View view;
    // castView converts the found View to the field's declared type; an element of another class
    // fails here rather than at first use.
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rlToolbar = finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    // titleView is declared as plain View, so it needs no cast; paidInfoLine below is bound the
    // same way.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.layout_fail = finder.castView((View) finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'"), R.id.layout_fail, "field 'layout_fail'");
    target.layout_loading = finder.castView((View) finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'"), R.id.layout_loading, "field 'layout_loading'");
    target.layout_empty = finder.castView((View) finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'");
    target.tvUserInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'"), R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvNote = finder.castView((View) finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
    target.tvOrderNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvPayMethod = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod'"), R.id.tv_pay_method, "field 'tvPayMethod'");
    target.rlPayMethod = finder.castView((View) finder.findRequiredView(source, R.id.rl_pay_method, "field 'rlPayMethod'"), R.id.rl_pay_method, "field 'rlPayMethod'");
    target.tvDeliveryMethod = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_method, "field 'tvDeliveryMethod'"), R.id.tv_delivery_method, "field 'tvDeliveryMethod'");
    // Combined field-and-method binding: the description names both uses, so an error for a
    // missing view reports each of them.
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'deleteOrder'");
    target.tvDeleteOrder = finder.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'");
    // The listener goes on the uncast view, and doClick passes that view on to the activity; the
    // debouncing base class drops further clicks on any listener of its type until a reset it
    // posts to the view's queue has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteOrder(p0);
      }
    });
    // Same pattern for the cancel slot; the action it triggers depends on the key the activity
    // stored for that slot at runtime.
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'cancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_immediately, "field 'tvPayImmediately' and method 'payImmediately'");
    target.tvPayImmediately = finder.castView(view, R.id.tv_pay_immediately, "field 'tvPayImmediately'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payImmediately(p0);
      }
    });
    target.rlBottomBts = finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom_bts, "field 'rlBottomBts'"), R.id.rl_bottom_bts, "field 'rlBottomBts'");
    // The copy control forwards to copyOrderNumber, which reads the order number from its text
    // view.
    view = finder.findRequiredView(source, R.id.tv_copy_order_number, "field 'tvCopyOrderNumber' and method 'copyOrderNumber'");
    target.tvCopyOrderNumber = finder.castView(view, R.id.tv_copy_order_number, "field 'tvCopyOrderNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.copyOrderNumber(p0);
      }
    });
    target.tvOrderStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvPaySuccessHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_success_hint, "field 'tvPaySuccessHint'"), R.id.tv_pay_success_hint, "field 'tvPaySuccessHint'");
    target.llTimeLeft = finder.castView((View) finder.findRequiredView(source, R.id.ll_time_left, "field 'llTimeLeft'"), R.id.ll_time_left, "field 'llTimeLeft'");
    target.llNeedToPay = finder.castView((View) finder.findRequiredView(source, R.id.ll_need_to_pay, "field 'llNeedToPay'"), R.id.ll_need_to_pay, "field 'llNeedToPay'");
    target.tvTimeLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_left, "field 'tvTimeLeft'"), R.id.tv_time_left, "field 'tvTimeLeft'");
    target.tvNeedPay = finder.castView((View) finder.findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'"), R.id.tv_need_pay, "field 'tvNeedPay'");
    target.tvTotalPay = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_pay, "field 'tvTotalPay'"), R.id.tv_total_pay, "field 'tvTotalPay'");
    target.recyclerViewPaidInfo = finder.castView((View) finder.findRequiredView(source, R.id.recyclerViewPaidInfo, "field 'recyclerViewPaidInfo'"), R.id.recyclerViewPaidInfo, "field 'recyclerViewPaidInfo'");
    target.paidInfoLine = finder.findRequiredView(source, R.id.paid_info_line, "field 'paidInfoLine'");
    target.tvPayTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_title, "field 'tvPayTitle'"), R.id.tv_pay_title, "field 'tvPayTitle'");
    // The id is tv_paid while the field is tvActualPayment; the pairing comes from the explicit
    // id, not from the name.
    target.tvActualPayment = finder.castView((View) finder.findRequiredView(source, R.id.tv_paid, "field 'tvActualPayment'"), R.id.tv_paid, "field 'tvActualPayment'");
    target.rlActualPayment = finder.castView((View) finder.findRequiredView(source, R.id.rl_actual_payment, "field 'rlActualPayment'"), R.id.rl_actual_payment, "field 'rlActualPayment'");
    target.tvFreight = finder.castView((View) finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'"), R.id.tv_freight, "field 'tvFreight'");
    target.rlFreight = finder.castView((View) finder.findRequiredView(source, R.id.rl_freight, "field 'rlFreight'"), R.id.rl_freight, "field 'rlFreight'");
    // The refund-failure row is both a field, whose visibility the activity toggles, and a click
    // target that opens the reason dialog.
    view = finder.findRequiredView(source, R.id.rl_reason_for_refund_failure, "field 'rlRefundFailureReason' and method 'showReasonForRefundFailure'");
    target.rlRefundFailureReason = finder.castView(view, R.id.rl_reason_for_refund_failure, "field 'rlRefundFailureReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showReasonForRefundFailure(p0);
      }
    });
    target.tvRefundFailureReason = finder.castView((View) finder.findRequiredView(source, R.id.tv_reason_for_refund_failure, "field 'tvRefundFailureReason'"), R.id.tv_reason_for_refund_failure, "field 'tvRefundFailureReason'");
    target.mRlLogisticContainer = finder.castView((View) finder.findRequiredView(source, R.id.rl_logistic_container, "field 'mRlLogisticContainer'"), R.id.rl_logistic_container, "field 'mRlLogisticContainer'");
    // Listener-only binding: no field receives this view, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_contact_customer_service, "method 'clickContactCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickContactCustomerService(p0);
      }
    });
    // This id sits inside the failure layout and starts a full reload through again.
    view = finder.findRequiredView(source, R.id.public_fail_again, "method 'again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.again(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null, in the same order; the click listeners stay
   * attached to the views, and any later use of a field throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.rlToolbar = null;
    target.titleView = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.layout_fail = null;
    target.layout_loading = null;
    target.layout_empty = null;
    target.tvUserInfo = null;
    target.tvAddress = null;
    target.tvNote = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPayMethod = null;
    target.rlPayMethod = null;
    target.tvDeliveryMethod = null;
    target.tvDeleteOrder = null;
    target.tvCancelOrder = null;
    target.tvPayImmediately = null;
    target.rlBottomBts = null;
    target.tvCopyOrderNumber = null;
    target.tvOrderStatus = null;
    target.tvPaySuccessHint = null;
    target.llTimeLeft = null;
    target.llNeedToPay = null;
    target.tvTimeLeft = null;
    target.tvNeedPay = null;
    target.tvTotalPay = null;
    target.recyclerViewPaidInfo = null;
    target.paidInfoLine = null;
    target.tvPayTitle = null;
    target.tvActualPayment = null;
    target.rlActualPayment = null;
    target.tvFreight = null;
    target.rlFreight = null;
    target.rlRefundFailureReason = null;
    target.tvRefundFailureReason = null;
    target.mRlLogisticContainer = null;
  }
}
