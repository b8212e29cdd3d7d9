/*
 * Connects the thirteen view fields of OrderConfirmationActivity to the views of its layout, and
 * later lets go of them. ButterKnife calls bind with a Finder and a source, and each field is
 * filled from the view that has the matching R.id. unbind sets the same thirteen fields back to
 * null. Any field added to the activity with @Bind needs a line in both methods here.
 */
package com.galvenix.shb.redesign.base.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class OrderConfirmationActivity$$ViewBinder<T extends OrderConfirmationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, using the description string, when the id is absent from the
        // layout, and castView fails when the view is not of the field's type. So a layout change
        // that drops or retypes one of these views stops the binding rather than leaving a null
        // field.
        target.mLlAddressInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_address_info, "field 'mLlAddressInfo'"), R.id.ll_address_info, "field 'mLlAddressInfo'");
        // The field is a plain View, so no castView step is needed.
        target.mViewAddress = (View) finder.findRequiredView(source, R.id.view_address, "field 'mViewAddress'");
        target.mFlFaListContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_fa_list_container, "field 'mFlFaListContainer'"), R.id.fl_fa_list_container, "field 'mFlFaListContainer'");
        target.mFlCommonContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_common_container, "field 'mFlCommonContainer'"), R.id.fl_common_container, "field 'mFlCommonContainer'");
        target.mEtRemarks = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_remarks, "field 'mEtRemarks'"), R.id.et_remarks, "field 'mEtRemarks'");
        target.mTvDeliverMethod = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deliver_method, "field 'mTvDeliverMethod'"), R.id.tv_deliver_method, "field 'mTvDeliverMethod'");
        target.mTvNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'"), R.id.tv_note, "field 'mTvNote'");
        target.mLlNote = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_note, "field 'mLlNote'"), R.id.ll_note, "field 'mLlNote'");
        target.mTvCountMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_money, "field 'mTvCountMoney'"), R.id.tv_count_money, "field 'mTvCountMoney'");
        target.mTvFreightPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_freight_price, "field 'mTvFreightPrice'"), R.id.tv_freight_price, "field 'mTvFreightPrice'");
        target.mTvConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'"), R.id.tv_confirm, "field 'mTvConfirm'");
        target.mRlBottombar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottombar, "field 'mRlBottombar'"), R.id.rl_bottombar, "field 'mRlBottombar'");
        target.mLayoutSuccess = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_success, "field 'mLayoutSuccess'"), R.id.layout_success, "field 'mLayoutSuccess'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the activity drop its references to the views after
        // unbinding. The fields must not be used again until bind runs.
        target.mLlAddressInfo = null;
        target.mViewAddress = null;
        target.mFlFaListContainer = null;
        target.mFlCommonContainer = null;
        target.mEtRemarks = null;
        target.mTvDeliverMethod = null;
        target.mTvNote = null;
        target.mLlNote = null;
        target.mTvCountMoney = null;
        target.mTvFreightPrice = null;
        target.mTvConfirm = null;
        target.mRlBottombar = null;
        target.mLayoutSuccess = null;
    }
}
