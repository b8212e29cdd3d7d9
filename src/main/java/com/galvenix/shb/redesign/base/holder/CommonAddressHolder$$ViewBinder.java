/*
 * Binds and releases the seven views of CommonAddressHolder for ButterKnife. bind looks each id up
 * in source, casts the view to the type of the holder field and stores it there. unbind clears the
 * same seven fields, so a field added to the holder needs a line in each method.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CommonAddressHolder$$ViewBinder<T extends CommonAddressHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds only the view found by each lookup until it is cast; after that, only the field
        // keeps a reference to it.
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field in that error. castView throws the same way if, say, ll_confirm_address is not
        // a LinearLayout.
        view = finder.findRequiredView(source, R.id.ll_confirm_address, "field 'mLlConfirmAddress'");
        target.mLlConfirmAddress = finder.castView(view, R.id.ll_confirm_address, "field 'mLlConfirmAddress'");
        view = finder.findRequiredView(source, R.id.iv_add_address, "field 'mIvAddAddress'");
        target.mIvAddAddress = finder.castView(view, R.id.iv_add_address, "field 'mIvAddAddress'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
        target.mTvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'");
        view = finder.findRequiredView(source, R.id.rl_address_container, "field 'mRlAddressContainer'");
        target.mRlAddressContainer = finder.castView(view, R.id.rl_address_container, "field 'mRlAddressContainer'");
        view = finder.findRequiredView(source, R.id.iv_confirm_right, "field 'mIvConfirmRight'");
        target.mIvConfirmRight = finder.castView(view, R.id.iv_confirm_right, "field 'mIvConfirmRight'");
        view = finder.findRequiredView(source, R.id.ll_address_info, "field 'mLlAddressInfo'");
        target.mLlAddressInfo = finder.castView(view, R.id.ll_address_info, "field 'mLlAddressInfo'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references, so the views are no longer kept alive
        // through it.
        target.mLlConfirmAddress = null;
        target.mIvAddAddress = null;
        target.mTvAddress = null;
        target.mTvPhoneNum = null;
        target.mRlAddressContainer = null;
        target.mIvConfirmRight = null;
        target.mLlAddressInfo = null;
    }
}
