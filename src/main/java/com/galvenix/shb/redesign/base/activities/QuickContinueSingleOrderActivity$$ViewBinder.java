/*
 * Binds the views of QuickContinueSingleOrderActivity's layout to its annotated fields and
 * connects the order button's click, and clears those fields again on unbind. bind looks up each
 * id in the source through the Finder, casts the view to the field's widget type and assigns it
 * straight to the target. One debounced click listener forwards taps to target.onViewClicked. The
 * fields assigned in bind are the same ones cleared in unbind, so a field added to one method
 * needs a matching line in the other.
 */
package com.galvenix.shb.redesign.base.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.redesign.widget.tagflow.TagFlowLayout;

/**
 * The type parameter lets this binder serve the activity or a subclass of it. Fields are assigned
 * directly from this class, so in the activity they must not be private.
 */
public class QuickContinueSingleOrderActivity$$ViewBinder<T extends QuickContinueSingleOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is missing from the layout,
        // and the quoted description names the field in that error. castView then reports a view
        // whose class does not match the field type.
        target.mIvPersonPic = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_person_pic, "field 'mIvPersonPic'"), R.id.iv_person_pic, "field 'mIvPersonPic'");
        target.mTvPersonName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person_name, "field 'mTvPersonName'"), R.id.tv_person_name, "field 'mTvPersonName'");
        target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        target.mRlPersonInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_person_info, "field 'mRlPersonInfo'"), R.id.rl_person_info, "field 'mRlPersonInfo'");
        target.mFlOrderInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_order_info, "field 'mFlOrderInfo'"), R.id.fl_order_info, "field 'mFlOrderInfo'");
        target.mLlServiceTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_service_time, "field 'mLlServiceTime'"), R.id.ll_service_time, "field 'mLlServiceTime'");
        target.mEtDemand = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_demand, "field 'mEtDemand'"), R.id.et_demand, "field 'mEtDemand'");
        target.mRlRemarkInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_remark_info, "field 'mRlRemarkInfo'"), R.id.rl_remark_info, "field 'mRlRemarkInfo'");
        target.mFlPersonNumContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_person_num_container, "field 'mFlPersonNumContainer'"), R.id.fl_person_num_container, "field 'mFlPersonNumContainer'");
        target.mTvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'"), R.id.tv_remark, "field 'mTvRemark'");
        target.mTvInputQuickly = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input_quickly, "field 'mTvInputQuickly'"), R.id.tv_input_quickly, "field 'mTvInputQuickly'");
        target.mTflInputQuickly = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfl_input_quickly, "field 'mTflInputQuickly'"), R.id.tfl_input_quickly, "field 'mTflInputQuickly'");
        target.mRlInputQuickly = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_input_quickly, "field 'mRlInputQuickly'"), R.id.rl_input_quickly, "field 'mRlInputQuickly'");
        target.mTvLeftTextCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left_text_count, "field 'mTvLeftTextCount'"), R.id.tv_left_text_count, "field 'mTvLeftTextCount'");
        // The order button is looked up once, and the same view gets both the field assignment and
        // the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_get_order, "field 'mTvGetOrder' and method 'onViewClicked'");
        target.mTvGetOrder = (TextView) finder.castView(view, R.id.tv_get_order, "field 'mTvGetOrder'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the first one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that onViewClicked can branch on its id.
                target.onViewClicked(v);
            }
        });
        target.mTvPayNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_number, "field 'mTvPayNumber'"), R.id.tv_pay_number, "field 'mTvPayNumber'");
        target.mTvShouldPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_should_pay, "field 'mTvShouldPay'"), R.id.tv_should_pay, "field 'mTvShouldPay'");
        target.mFlCouponCardContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_coupon_card_container, "field 'mFlCouponCardContainer'"), R.id.fl_coupon_card_container, "field 'mFlCouponCardContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the target's references to the views of its torn-down
        // layout.
        target.mIvPersonPic = null;
        target.mTvPersonName = null;
        target.mTvPrice = null;
        target.mRlPersonInfo = null;
        target.mFlOrderInfo = null;
        target.mLlServiceTime = null;
        target.mEtDemand = null;
        target.mRlRemarkInfo = null;
        target.mFlPersonNumContainer = null;
        target.mTvRemark = null;
        target.mTvInputQuickly = null;
        target.mTflInputQuickly = null;
        target.mRlInputQuickly = null;
        target.mTvLeftTextCount = null;
        target.mTvGetOrder = null;
        target.mTvPayNumber = null;
        target.mTvShouldPay = null;
        target.mFlCouponCardContainer = null;
    }
}
