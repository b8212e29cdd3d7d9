/*
 * Looks up the four views of a ServiceDetailPromiseItemHolder in the source by resource id and
 * stores each in its matching field, and sets every field back to null in unbind. The holder's
 * setData writes to the drawee and text fields, so bind must run before setData, and the holder
 * must not be used after unbind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ServiceDetailPromiseItemHolder$$ViewBinder<T extends ServiceDetailPromiseItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the source.
    // castView then converts the view to the field's declared type, so a wrong view class at that
    // id fails here rather than later.
    view = finder.findRequiredView(source, R.id.sdvitem_ensure, "field 'mSdvitemEnsure'");
    target.mSdvitemEnsure = finder.castView(view, R.id.sdvitem_ensure, "field 'mSdvitemEnsure'");
    view = finder.findRequiredView(source, R.id.tvitem_ensure, "field 'mTvitemEnsure'");
    target.mTvitemEnsure = finder.castView(view, R.id.tvitem_ensure, "field 'mTvitemEnsure'");
    view = finder.findRequiredView(source, R.id.home_ll_bevip, "field 'mHomeLlBevip'");
    target.mHomeLlBevip = finder.castView(view, R.id.home_ll_bevip, "field 'mHomeLlBevip'");
    view = finder.findRequiredView(source, R.id.rl_ensure_item, "field 'mRlEnsureItem'");
    target.mRlEnsureItem = finder.castView(view, R.id.rl_ensure_item, "field 'mRlEnsureItem'");
  }

  @Override public void unbind(T target) {
    target.mSdvitemEnsure = null;
    target.mTvitemEnsure = null;
    target.mHomeLlBevip = null;
    target.mRlEnsureItem = null;
  }
}
