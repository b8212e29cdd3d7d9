/*
 * Connects the views of the single-service order detail screen to its activity's fields and click
 * handlers, in the form ButterKnife expects from a ViewBinder. bind looks up each view by resource
 * id in the source, casts it to the field's type and stores it on the target. It also attaches
 * debounced click listeners that forward to the activity's deleteOrder, cancelOrder,
 * payImmediately, showReasonForRefundFailure and again methods. unbind later clears the stored
 * view fields. bind must run before the activity touches any of these fields.
 */
package com.galvenix.shb.redesign.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;

/**
 * T lets this binder serve SingleServiceOrderDetailActivity or a subclass. Because the target's
 * fields are assigned directly from this class, they must stay visible to it, so they cannot be
 * private.
 */
public class SingleServiceOrderDetailActivity$$ViewBinder<T extends SingleServiceOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each step overwrites it before the next cast or
    // listener setup.
    View view;
    // findRequiredView throws when the source has no view with this id, and the quoted text names
    // the field in that error. Every view listed here must therefore exist in the layout set
    // before bind runs.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts the found view to the field's declared type. A type mismatch fails with the
    // same field description, not with a bare ClassCastException.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // titleView is declared as a plain View, so it is stored without a cast.
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rvServiceList, "field 'rvServiceList'");
    target.rvServiceList = finder.castView(view, R.id.rvServiceList, "field 'rvServiceList'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'");
    target.layout_fail = finder.castView(view, R.id.layout_fail, "field 'layout_fail'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
    target.layout_loading = finder.castView(view, R.id.layout_loading, "field 'layout_loading'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod'");
    target.tvPayMethod = finder.castView(view, R.id.tv_pay_method, "field 'tvPayMethod'");
    view = finder.findRequiredView(source, R.id.rl_pay_method, "field 'rlPayMethod'");
    target.rlPayMethod = finder.castView(view, R.id.rl_pay_method, "field 'rlPayMethod'");
    view = finder.findRequiredView(source, R.id.tv_delivery_method, "field 'tvDeliveryMethod'");
    target.tvDeliveryMethod = finder.castView(view, R.id.tv_delivery_method, "field 'tvDeliveryMethod'");
    // The description names both a field and a handler because this one view fills tvDeleteOrder
    // and also receives the delete click listener.
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'deleteOrder'");
    target.tvDeleteOrder = finder.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'");
    // DebouncingOnClickListener drops a click that follows closely on one it has just accepted.
    // The activity also applies its own isRapidRepeat check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through. deleteOrder does not read it and acts on the button
        // key saved during rendering.
        target.deleteOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'cancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // cancelOrder runs whatever key setupBottomButtons stored for this slot, and that can be
        // any server button key.
        target.cancelOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_immediately, "field 'tvPayImmediately' and method 'payImmediately'");
    target.tvPayImmediately = finder.castView(view, R.id.tv_pay_immediately, "field 'tvPayImmediately'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // payImmediately runs the key stored for the pay slot, which is taken from the first
        // button that is not a left-slot key, or by position.
        target.payImmediately(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_bts, "field 'rlBottomBts'");
    target.rlBottomBts = finder.castView(view, R.id.rl_bottom_bts, "field 'rlBottomBts'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_pay_success_hint, "field 'tvPaySuccessHint'");
    target.tvPaySuccessHint = finder.castView(view, R.id.tv_pay_success_hint, "field 'tvPaySuccessHint'");
    view = finder.findRequiredView(source, R.id.ll_time_left, "field 'llTimeLeft'");
    target.llTimeLeft = finder.castView(view, R.id.ll_time_left, "field 'llTimeLeft'");
    view = finder.findRequiredView(source, R.id.tv_time_left, "field 'tvTimeLeft'");
    target.tvTimeLeft = finder.castView(view, R.id.tv_time_left, "field 'tvTimeLeft'");
    view = finder.findRequiredView(source, R.id.ll_need_to_pay, "field 'llNeedToPay'");
    target.llNeedToPay = finder.castView(view, R.id.ll_need_to_pay, "field 'llNeedToPay'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'");
    target.tvNeedPay = finder.castView(view, R.id.tv_need_pay, "field 'tvNeedPay'");
    view = finder.findRequiredView(source, R.id.tv_total_pay_name, "field 'tvTotalPayName'");
    target.tvTotalPayName = finder.castView(view, R.id.tv_total_pay_name, "field 'tvTotalPayName'");
    view = finder.findRequiredView(source, R.id.tv_total_pay, "field 'tvTotalPay'");
    target.tvTotalPay = finder.castView(view, R.id.tv_total_pay, "field 'tvTotalPay'");
    view = finder.findRequiredView(source, R.id.recyclerViewPaidInfo, "field 'recyclerViewPaidInfo'");
    target.recyclerViewPaidInfo = finder.castView(view, R.id.recyclerViewPaidInfo, "field 'recyclerViewPaidInfo'");
    view = finder.findRequiredView(source, R.id.paid_info_line, "field 'paidInfoLine'");
    // paidInfoLine is also a plain View, so no cast is needed.
    target.paidInfoLine = view;
    view = finder.findRequiredView(source, R.id.tv_paid, "field 'tvActualPayment'");
    target.tvActualPayment = finder.castView(view, R.id.tv_paid, "field 'tvActualPayment'");
    view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tvPayTitle'");
    target.tvPayTitle = finder.castView(view, R.id.tv_pay_title, "field 'tvPayTitle'");
    view = finder.findRequiredView(source, R.id.rl_actual_payment, "field 'rlActualPayment'");
    target.rlActualPayment = finder.castView(view, R.id.rl_actual_payment, "field 'rlActualPayment'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.rl_freight, "field 'rlFreight'");
    target.rlFreight = finder.castView(view, R.id.rl_freight, "field 'rlFreight'");
    view = finder.findRequiredView(source, R.id.rl_goods_total, "field 'rlGoodsTotal'");
    target.rlGoodsTotal = finder.castView(view, R.id.rl_goods_total, "field 'rlGoodsTotal'");
    view = finder.findRequiredView(source, R.id.rl_delivery_method, "field 'rlDeliveryMethod'");
    target.rlDeliveryMethod = finder.castView(view, R.id.rl_delivery_method, "field 'rlDeliveryMethod'");
    // The refund-failure row is both a bound field and clickable. Tapping it opens the dialog
    // built from the activity's last loaded orderDetail.
    view = finder.findRequiredView(source, R.id.rl_reason_for_refund_failure, "field 'rlRefundFailureReason' and method 'showReasonForRefundFailure'");
    target.rlRefundFailureReason = finder.castView(view, R.id.rl_reason_for_refund_failure, "field 'rlRefundFailureReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReasonForRefundFailure(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reason_for_refund_failure, "field 'tvRefundFailureReason'");
    target.tvRefundFailureReason = finder.castView(view, R.id.tv_reason_for_refund_failure, "field 'tvRefundFailureReason'");
    // The retry view in the failure layout gets only a click listener and no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.public_fail_again, "method 'again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.again(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rlToolbar = null;
    target.titleView = null;
    target.recyclerView = null;
    target.rvServiceList = null;
    target.scrollView = null;
    target.layout_fail = null;
    target.layout_loading = null;
    target.layout_empty = null;
    target.tvUserInfo = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPayMethod = null;
    target.rlPayMethod = null;
    target.tvDeliveryMethod = null;
    target.tvDeleteOrder = null;
    target.tvCancelOrder = null;
    target.tvPayImmediately = null;
    target.rlBottomBts = null;
    target.tvOrderStatus = null;
    target.tvPaySuccessHint = null;
    target.llTimeLeft = null;
    target.tvTimeLeft = null;
    target.llNeedToPay = null;
    target.tvNeedPay = null;
    target.tvTotalPayName = null;
    target.tvTotalPay = null;
    target.recyclerViewPaidInfo = null;
    target.paidInfoLine = null;
    target.tvActualPayment = null;
    target.tvPayTitle = null;
    target.rlActualPayment = null;
    target.tvFreight = null;
    target.rlFreight = null;
    target.rlGoodsTotal = null;
    target.rlDeliveryMethod = null;
    target.rlRefundFailureReason = null;
    target.tvRefundFailureReason = null;
  }
}
