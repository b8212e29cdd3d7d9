/*
 * Binds the views of the order detail layout to fields on the activity, attaches click handlers
 * that forward to its methods, and clears those fields again. bind looks up each id through the
 * Finder in the given source, casts it to the field's type and stores it on the target. For
 * clickable ids it also installs a DebouncingOnClickListener that passes the tapped view to a
 * named method on the target. unbind nulls the same fields. bind must run before any bound field
 * is read. The fields and methods touched here must stay non-private, since this class sets and
 * calls them directly.
 */
package com.galvenix.shb.redesign.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;

/**
 * T is bounded by OrderDetailActivity, so the same binder also serves a subclass that inherits
 * these fields and handler methods.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * paramObject is the source the Finder searches and paramT is the object whose fields are set;
   * when bound with ButterKnife.bind(activity) both are the same activity. findRequiredView throws
   * if its id is absent, and castView throws if the view is of another class. The first such
   * failure stops binding, so every field after it stays unset.
   */
  @Override
  public void bind(ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    // Each binding passes the id to both the lookup and the cast, with the same field text, so an
    // error names the field whichever step fails.
    paramT.title = ((TitleViewSimple)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    paramT.rlToolbar = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'"));
    // titleView and linePayMethod are declared as plain View, so their lookups skip castView.
    paramT.titleView = (View)paramFinder.findRequiredView(paramObject, R.id.title_view, "field 'titleView'");
    // recyclerView, servicePersonList, rlvRightDrawer and recommendRecyclerView are four separate
    // RecyclerViews, each with its own id.
    paramT.recyclerView = ((RecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'"));
    paramT.tvUserInfoAddress = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_address, "field 'tvUserInfoAddress'"), R.id.tv_address, "field 'tvUserInfoAddress'"));
    paramT.tvUserInfo = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_user_info, "field 'tvUserInfo'"), R.id.tv_user_info, "field 'tvUserInfo'"));
    paramT.tvOrderStatus = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'"));
    paramT.tvServiceTypeText = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_service_type_text, "field 'tvServiceTypeText'"), R.id.tv_service_type_text, "field 'tvServiceTypeText'"));
    paramT.tvServiceTime = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_service_time, "field 'tvServiceTime'"), R.id.tv_service_time, "field 'tvServiceTime'"));
    paramT.tvDemandNoteContent = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_demand_note_content, "field 'tvDemandNoteContent'"), R.id.tv_demand_note_content, "field 'tvDemandNoteContent'"));
    paramT.tvOrderNumber = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'"));
    paramT.tvOrderTime = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'"));
    paramT.tvResponsibleHousekeeper = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_responsible_housekeeper, "field 'tvResponsibleHousekeeper'"), R.id.tv_responsible_housekeeper, "field 'tvResponsibleHousekeeper'"));
    paramT.tvHousekeeperPhone = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_housekeeper_phone, "field 'tvHousekeeperPhone'"), R.id.tv_housekeeper_phone, "field 'tvHousekeeperPhone'"));
    paramT.linePayMethod = (View)paramFinder.findRequiredView(paramObject, R.id.line_pay_method, "field 'linePayMethod'");
    paramT.rlPayMethod = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.rl_pay_method, "field 'rlPayMethod'"), R.id.rl_pay_method, "field 'rlPayMethod'"));
    paramT.tvPayMethod = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_pay_method, "field 'tvPayMethod'"), R.id.tv_pay_method, "field 'tvPayMethod'"));
    paramT.servicePersonList = ((RecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.servicePersonList, "field 'servicePersonList'"), R.id.servicePersonList, "field 'servicePersonList'"));
    // A view that is both a field and a click target is looked up once into localObject, stored
    // through castView, then given a listener. The lookup text names both the field and the
    // method, so a missing view reports both. localObject is then reused for the next such view.
    Object localObject = (View)paramFinder.findRequiredView(paramObject, R.id.tv_cancel, "field 'tvBottomLeftBt' and method 'cancelOrder'");
    paramT.tvBottomLeftBt = ((TextView)paramFinder.castView((View)localObject, R.id.tv_cancel, "field 'tvBottomLeftBt'"));
    ((View)localObject).setOnClickListener(new DebouncingOnClickListener()
    {
      // DebouncingOnClickListener calls doClick only when its own debounce check passes, so a tap
      // that follows another too closely does nothing.
      @Override
      public void doClick(View paramAnonymousView)
      {
        // The listener captures paramT, which is why it is final, and passes the tapped view to
        // cancelOrder. Which order action actually runs is decided inside the activity.
        paramT.cancelOrder(paramAnonymousView);
      }
    });
    // tv_evaluate fills tvBottomRightBt by the same look-up, store and listen steps, and its taps
    // go to toEvaluation.
    localObject = (View)paramFinder.findRequiredView(paramObject, R.id.tv_evaluate, "field 'tvBottomRightBt' and method 'toEvaluation'");
    paramT.tvBottomRightBt = ((TextView)paramFinder.castView((View)localObject, R.id.tv_evaluate, "field 'tvBottomRightBt'"));
    ((View)localObject).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // Forwards the tapped view to toEvaluation on the activity.
        paramT.toEvaluation(paramAnonymousView);
      }
    });
    // tv_delete_order becomes tvDeleteOrderBt, and its taps go to deleteOrder.
    localObject = (View)paramFinder.findRequiredView(paramObject, R.id.tv_delete_order, "field 'tvDeleteOrderBt' and method 'deleteOrder'");
    paramT.tvDeleteOrderBt = ((TextView)paramFinder.castView((View)localObject, R.id.tv_delete_order, "field 'tvDeleteOrderBt'"));
    ((View)localObject).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramT.deleteOrder(paramAnonymousView);
      }
    });
    // llRecommendBt is only stored here. It holds the appointment bar but has no listener of its
    // own.
    paramT.llRecommendBt = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.ll_bt, "field 'llRecommendBt'"), R.id.ll_bt, "field 'llRecommendBt'"));
    // make_appointment_interview is stored as tvMakeAppointInterview, and its taps go to the
    // activity's method named onClick.
    localObject = (View)paramFinder.findRequiredView(paramObject, R.id.make_appointment_interview, "field 'tvMakeAppointInterview' and method 'onClick'");
    paramT.tvMakeAppointInterview = ((TextView)paramFinder.castView((View)localObject, R.id.make_appointment_interview, "field 'tvMakeAppointInterview'"));
    ((View)localObject).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramT.onClick(paramAnonymousView);
      }
    });
    paramT.imgSelectIcon = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.img_select_icon, "field 'imgSelectIcon'"), R.id.img_select_icon, "field 'imgSelectIcon'"));
    paramT.tvSelectNum = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_select_num, "field 'tvSelectNum'"), R.id.tv_select_num, "field 'tvSelectNum'"));
    // The view at dl_personnel_drawer must be a DrawerLayout or a subclass of it, or castView
    // fails.
    paramT.dlPersonelDrawer = ((DrawerLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.dl_personnel_drawer, "field 'dlPersonelDrawer'"), R.id.dl_personnel_drawer, "field 'dlPersonelDrawer'"));
    paramT.rlvRightDrawer = ((RecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.rlv_personnel_screen_right, "field 'rlvRightDrawer'"), R.id.rlv_personnel_screen_right, "field 'rlvRightDrawer'"));
    // The recommend list is found under the id swipe_target, the id SwipeToLoadLayout uses for its
    // content child, while its field is named recommendRecyclerView.
    paramT.recommendRecyclerView = ((RecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.swipe_target, "field 'recommendRecyclerView'"), R.id.swipe_target, "field 'recommendRecyclerView'"));
    paramT.swipeToLoadLayout = ((SwipeToLoadLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"));
    paramT.svOrderDetail = ((ScrollView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.sv_order_detail, "field 'svOrderDetail'"), R.id.sv_order_detail, "field 'svOrderDetail'"));
    // The fail, loading and empty layouts are the three state overlays that the activity switches
    // between while loading.
    paramT.layout_fail = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.layout_fail, "field 'layout_fail'"), R.id.layout_fail, "field 'layout_fail'"));
    paramT.layout_loading = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.layout_loading, "field 'layout_loading'"), R.id.layout_loading, "field 'layout_loading'"));
    paramT.layout_empty = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'"));
    paramT.rlBottomBts = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.rl_bottom_bts, "field 'rlBottomBts'"), R.id.rl_bottom_bts, "field 'rlBottomBts'"));
    paramT.tvPaySuccessHint = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_pay_success_hint, "field 'tvPaySuccessHint'"), R.id.tv_pay_success_hint, "field 'tvPaySuccessHint'"));
    paramT.llTimeLeft = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.ll_time_left, "field 'llTimeLeft'"), R.id.ll_time_left, "field 'llTimeLeft'"));
    paramT.llNeedToPay = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.ll_need_to_pay, "field 'llNeedToPay'"), R.id.ll_need_to_pay, "field 'llNeedToPay'"));
    paramT.paymentDetailInfo = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.payment_detail_info, "field 'paymentDetailInfo'"), R.id.payment_detail_info, "field 'paymentDetailInfo'"));
    paramT.tvOrderAmountName = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_amount_name, "field 'tvOrderAmountName'"), R.id.tv_order_amount_name, "field 'tvOrderAmountName'"));
    paramT.tvOrderAmount = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_amount, "field 'tvOrderAmount'"), R.id.tv_order_amount, "field 'tvOrderAmount'"));
    paramT.tvOrderPaidAmountName = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_paid_amount_name, "field 'tvOrderPaidAmountName'"), R.id.tv_order_paid_amount_name, "field 'tvOrderPaidAmountName'"));
    // A second local, localObject2, carries the payment-detail icon and is then reused for the
    // refund-failure row.
    Object localObject2 = (View)paramFinder.findRequiredView(paramObject, R.id.img_payment_detail, "field 'imgPaymentDetail' and method 'showPaymentDetail'");
    paramT.imgPaymentDetail = ((ImageView)paramFinder.castView((View)localObject2, R.id.img_payment_detail, "field 'imgPaymentDetail'"));
    ((View)localObject2).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // Taps on the payment-detail icon go to showPaymentDetail.
        paramT.showPaymentDetail(paramAnonymousView);
      }
    });
    paramT.tvOrderPaidAmount = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_paid_amount, "field 'tvOrderPaidAmount'"), R.id.tv_order_paid_amount, "field 'tvOrderPaidAmount'"));
    paramT.tvOrderPendingPaymentName = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_pending_payment_name, "field 'tvOrderPendingPaymentName'"), R.id.tv_order_pending_payment_name, "field 'tvOrderPendingPaymentName'"));
    paramT.tvOrderPendingPayment = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_order_pending_payment, "field 'tvOrderPendingPayment'"), R.id.tv_order_pending_payment, "field 'tvOrderPendingPayment'"));
    // The refund-failure row is both a field and a click target. Its taps go to
    // showReasonForRefundFailure.
    localObject2 = (View)paramFinder.findRequiredView(paramObject, R.id.rl_reason_for_refund_failure, "field 'rlRefundFailureReason' and method 'showReasonForRefundFailure'");
    paramT.rlRefundFailureReason = ((RelativeLayout)paramFinder.castView((View)localObject2, R.id.rl_reason_for_refund_failure, "field 'rlRefundFailureReason'"));
    ((View)localObject2).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        // Forwards the tapped row to showReasonForRefundFailure.
        paramT.showReasonForRefundFailure(paramAnonymousView);
      }
    });
    paramT.tvRefundFailureReason = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_reason_for_refund_failure, "field 'tvRefundFailureReason'"), R.id.tv_reason_for_refund_failure, "field 'tvRefundFailureReason'"));
    paramT.mTvUseableMoney = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_useable_money, "field 'mTvUseableMoney'"), R.id.tv_useable_money, "field 'mTvUseableMoney'"));
    paramT.mTvUseableMoneyNum = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_useable_money_num, "field 'mTvUseableMoneyNum'"), R.id.tv_useable_money_num, "field 'mTvUseableMoneyNum'"));
    paramT.mRlUseableContainer = ((RelativeLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.rl_useable_container, "field 'mRlUseableContainer'"), R.id.rl_useable_container, "field 'mRlUseableContainer'"));
    ((View)paramFinder.findRequiredView(paramObject, R.id.rl_selected_list, "method 'onClickSelectedList'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The next four views are click targets only. findRequiredView still requires each one to
      // exist, but no field keeps them, so unbind has nothing of theirs to clear. This one
      // forwards to onClickSelectedList.
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramT.onClickSelectedList(paramAnonymousView);
      }
    });
    ((View)paramFinder.findRequiredView(paramObject, R.id.btn_personnel_list_confirm, "method 'confirmCartClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Taps on btn_personnel_list_confirm go to confirmCartClick.
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramT.confirmCartClick(paramAnonymousView);
      }
    });
    ((View)paramFinder.findRequiredView(paramObject, R.id.btn_personnel_list_reset, "method 'resetCartClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Taps on btn_personnel_list_reset go to resetCartClick.
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramT.resetCartClick(paramAnonymousView);
      }
    });
    ((View)paramFinder.findRequiredView(paramObject, R.id.public_fail_again, "method 'loadAgain'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Taps on public_fail_again go to loadAgain.
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramT.loadAgain(paramAnonymousView);
      }
    });
  }

  /**
   * Sets to null every field that bind assigned, so the activity no longer refers to those views.
   * Listeners attached in bind are not removed here; they stay on their views.
   */
  @Override
  public void unbind(T paramT)
  {
    // Fields are cleared in the order bind set them. A field added to bind needs a matching line
    // in this method.
    paramT.title = null;
    paramT.rlToolbar = null;
    paramT.titleView = null;
    paramT.recyclerView = null;
    paramT.tvUserInfoAddress = null;
    paramT.tvUserInfo = null;
    paramT.tvOrderStatus = null;
    paramT.tvServiceTypeText = null;
    paramT.tvServiceTime = null;
    paramT.tvDemandNoteContent = null;
    paramT.tvOrderNumber = null;
    paramT.tvOrderTime = null;
    paramT.tvResponsibleHousekeeper = null;
    paramT.tvHousekeeperPhone = null;
    paramT.linePayMethod = null;
    paramT.rlPayMethod = null;
    paramT.tvPayMethod = null;
    paramT.servicePersonList = null;
    paramT.tvBottomLeftBt = null;
    paramT.tvBottomRightBt = null;
    paramT.tvDeleteOrderBt = null;
    paramT.llRecommendBt = null;
    paramT.tvMakeAppointInterview = null;
    paramT.imgSelectIcon = null;
    paramT.tvSelectNum = null;
    paramT.dlPersonelDrawer = null;
    paramT.rlvRightDrawer = null;
    paramT.recommendRecyclerView = null;
    paramT.swipeToLoadLayout = null;
    paramT.svOrderDetail = null;
    paramT.layout_fail = null;
    paramT.layout_loading = null;
    paramT.layout_empty = null;
    paramT.rlBottomBts = null;
    paramT.tvPaySuccessHint = null;
    paramT.llTimeLeft = null;
    paramT.llNeedToPay = null;
    paramT.paymentDetailInfo = null;
    paramT.tvOrderAmountName = null;
    paramT.tvOrderAmount = null;
    paramT.tvOrderPaidAmountName = null;
    paramT.imgPaymentDetail = null;
    paramT.tvOrderPaidAmount = null;
    paramT.tvOrderPendingPaymentName = null;
    paramT.tvOrderPendingPayment = null;
    paramT.rlRefundFailureReason = null;
    paramT.tvRefundFailureReason = null;
    paramT.mTvUseableMoney = null;
    paramT.mTvUseableMoneyNum = null;
    paramT.mRlUseableContainer = null;
  }
}
