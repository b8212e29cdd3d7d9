/*
 * Connects each view field of CouponCardCommonHolder to its view in the inflated layout, and
 * releases those views again. bind looks up every id through the ButterKnife Finder on the given
 * source, casts each view to the field's declared type and assigns it onto the target. unbind sets
 * the same twenty fields back to null. bind must run before the holder touches any of these
 * fields, and after unbind every one of them stays null until bind runs again.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

/**
 * Typed on T so that the same binder serves CouponCardCommonHolder and any subclass of it. It
 * writes the holder's package-private fields directly, which is why it sits in the holder's
 * package.
 */
public class CouponCardCommonHolder$$ViewBinder<T extends CouponCardCommonHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each found view is stored in its field
        // before the next lookup overwrites the variable.
        View view;
        // findRequiredView fails at bind time when the id is absent from the source, and the
        // quoted field description is what the failure message names. castView likewise reports
        // that field when the view is not of the expected class.
        view = (View) finder.findRequiredView(source, R.id.img_coupon_right, "field 'mImgCouponRight'");
        target.mImgCouponRight = (ImageView) finder.castView(view, R.id.img_coupon_right, "field 'mImgCouponRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_coupon_available, "field 'mTvNoCouponAvailable'");
        target.mTvNoCouponAvailable = (TextView) finder.castView(view, R.id.tv_no_coupon_available, "field 'mTvNoCouponAvailable'");
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_value, "field 'mTvCouponValue'");
        target.mTvCouponValue = (TextView) finder.castView(view, R.id.tv_coupon_value, "field 'mTvCouponValue'");
        view = (View) finder.findRequiredView(source, R.id.rl_select_coupon, "field 'mRlSelectCoupon'");
        target.mRlSelectCoupon = (RelativeLayout) finder.castView(view, R.id.rl_select_coupon, "field 'mRlSelectCoupon'");
        view = (View) finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
        // The divider fields are declared as plain View, so no cast and no castView check is
        // needed here or for line2 and line3.
        target.mLine1 = view;
        view = (View) finder.findRequiredView(source, R.id.img_gift_card_right, "field 'mImgGiftCardRight'");
        target.mImgGiftCardRight = (ImageView) finder.castView(view, R.id.img_gift_card_right, "field 'mImgGiftCardRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_gift_card_available, "field 'mTvNoGiftCardAvailable'");
        target.mTvNoGiftCardAvailable = (TextView) finder.castView(view, R.id.tv_no_gift_card_available, "field 'mTvNoGiftCardAvailable'");
        view = (View) finder.findRequiredView(source, R.id.tv_gift_card_value, "field 'mTvGiftCardValue'");
        target.mTvGiftCardValue = (TextView) finder.castView(view, R.id.tv_gift_card_value, "field 'mTvGiftCardValue'");
        view = (View) finder.findRequiredView(source, R.id.ll_card_container, "field 'mLlCardContainer'");
        target.mLlCardContainer = (LinearLayout) finder.castView(view, R.id.ll_card_container, "field 'mLlCardContainer'");
        view = (View) finder.findRequiredView(source, R.id.rl_select_gift_card, "field 'mRlSelectGiftCard'");
        target.mRlSelectGiftCard = (RelativeLayout) finder.castView(view, R.id.rl_select_gift_card, "field 'mRlSelectGiftCard'");
        view = (View) finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
        target.mLine2 = view;
        view = (View) finder.findRequiredView(source, R.id.tv_use_balance, "field 'mTvUseBalance'");
        target.mTvUseBalance = (TextView) finder.castView(view, R.id.tv_use_balance, "field 'mTvUseBalance'");
        view = (View) finder.findRequiredView(source, R.id.cb_use_balance, "field 'mCbUseBalance'");
        target.mCbUseBalance = (CheckBox) finder.castView(view, R.id.cb_use_balance, "field 'mCbUseBalance'");
        view = (View) finder.findRequiredView(source, R.id.rl_available_balance, "field 'mRlAvailableBalance'");
        target.mRlAvailableBalance = (RelativeLayout) finder.castView(view, R.id.rl_available_balance, "field 'mRlAvailableBalance'");
        view = (View) finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
        target.mLine3 = view;
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_card_note, "field 'mTvCouponCardNote'");
        target.mTvCouponCardNote = (TextView) finder.castView(view, R.id.tv_coupon_card_note, "field 'mTvCouponCardNote'");
        view = (View) finder.findRequiredView(source, R.id.rl_content_view_container, "field 'mRlContentViewContainer'");
        target.mRlContentViewContainer = (RelativeLayout) finder.castView(view, R.id.rl_content_view_container, "field 'mRlContentViewContainer'");
        // The spinner and status text sit inside the status container bound last. The holder
        // switches between that container and the content container.
        view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
        target.mPbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
        view = (View) finder.findRequiredView(source, R.id.tv_status_content, "field 'mTvStatusContent'");
        target.mTvStatusContent = (TextView) finder.castView(view, R.id.tv_status_content, "field 'mTvStatusContent'");
        view = (View) finder.findRequiredView(source, R.id.rl_status_view_container, "field 'mRlStatusViewContainer'");
        target.mRlStatusViewContainer = (RelativeLayout) finder.castView(view, R.id.rl_status_view_container, "field 'mRlStatusViewContainer'");
    }

    /**
     * Clears every reference in the order bind set them, so the holder no longer points at its
     * views. Any use of these fields after this call meets null.
     */
    @Override
    public void unbind(T target) {
        target.mImgCouponRight = null;
        target.mTvNoCouponAvailable = null;
        target.mTvCouponValue = null;
        target.mRlSelectCoupon = null;
        target.mLine1 = null;
        target.mImgGiftCardRight = null;
        target.mTvNoGiftCardAvailable = null;
        target.mTvGiftCardValue = null;
        target.mLlCardContainer = null;
        target.mRlSelectGiftCard = null;
        target.mLine2 = null;
        target.mTvUseBalance = null;
        target.mCbUseBalance = null;
        target.mRlAvailableBalance = null;
        target.mLine3 = null;
        target.mTvCouponCardNote = null;
        target.mRlContentViewContainer = null;
        target.mPbLoading = null;
        target.mTvStatusContent = null;
        target.mRlStatusViewContainer = null;
    }
}
