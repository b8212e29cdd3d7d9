/*
 * Binds the five view fields of a SingleOrderAddressHolder by id and wires its two address
 * containers to the holder's onViewClicked. Each container gets its own DebouncingOnClickListener
 * that forwards the tapped view, so onViewClicked can tell them apart by id. unbind nulls the
 * fields but leaves the listeners on the views.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;

public class SingleOrderAddressHolder$$ViewBinder<T extends SingleOrderAddressHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    // The description names both the field and the method because this view also carries the click
    // handler. The listener must be attached before the local view is reused for the next id.
    view = finder.findRequiredView(source, R.id.rl_address_container, "field 'mRlAddressContainer' and method 'onViewClicked'");
    target.mRlAddressContainer = finder.castView(view, R.id.rl_address_container, "field 'mRlAddressContainer'");
    // target is final so the anonymous listener can reach the holder; DebouncingOnClickListener
    // calls doClick for the clicks it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_address, "field 'mIvAddAddress'");
    target.mIvAddAddress = finder.castView(view, R.id.iv_add_address, "field 'mIvAddAddress'");
    // Same pattern for the add-address placeholder, which shares onViewClicked with the container
    // above.
    view = finder.findRequiredView(source, R.id.rl_to_add_address_container, "field 'mRlToAddAddressContainer' and method 'onViewClicked'");
    target.mRlToAddAddressContainer = finder.castView(view, R.id.rl_to_add_address_container, "field 'mRlToAddAddressContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvAddress = null;
    target.mTvPhoneNum = null;
    target.mRlAddressContainer = null;
    target.mIvAddAddress = null;
    target.mRlToAddAddressContainer = null;
  }
}
