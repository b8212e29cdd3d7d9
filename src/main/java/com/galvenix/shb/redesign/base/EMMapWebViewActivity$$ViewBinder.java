/*
 * Connects the four view fields of EMMapWebViewActivity to the views in its layout, and releases
 * them again. bind looks up each view by ID in the given source, casts it to the field's type and
 * assigns it. The quoted field text is used in the error raised when a required view is missing or
 * has the wrong type. unbind sets the same fields back to null.
 */
package com.galvenix.shb.redesign.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class EMMapWebViewActivity$$ViewBinder<T extends EMMapWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_address_map_input, "field 'mEtAddressMapInput'");
    target.mEtAddressMapInput = finder.castView(view, R.id.et_address_map_input, "field 'mEtAddressMapInput'");
    view = finder.findRequiredView(source, R.id.ll_search_container, "field 'mLlSearchContainer'");
    target.mLlSearchContainer = finder.castView(view, R.id.ll_search_container, "field 'mLlSearchContainer'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rv_address_list, "field 'mRvAddressList'");
    target.mRvAddressList = finder.castView(view, R.id.rv_address_list, "field 'mRvAddressList'");
  }

  /**
   * Nulling the fields lets the activity drop its references to the views once they are no longer
   * needed.
   */
  @Override public void unbind(T target) {
    target.mEtAddressMapInput = null;
    target.mLlSearchContainer = null;
    target.mWebView = null;
    target.mRvAddressList = null;
  }
}
