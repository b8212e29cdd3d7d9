/*
 * ButterKnife binder for PaymentDetailsFragment: bind looks up eight required views in the
 * inflated source and casts each to its field's type, and unbind clears the same eight fields.
 * Each lookup fails with the quoted field name in its message when the id is absent from the
 * layout, so every id listed here must exist in the inflated view.
 */
package com.galvenix.shb.redesign.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class PaymentDetailsFragment$$ViewBinder<T extends PaymentDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layout_success = finder.castView((View) finder.findRequiredView(source, R.id.layout_success, "field 'layout_success'"), R.id.layout_success, "field 'layout_success'");
    target.layout_fail = finder.castView((View) finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'"), R.id.layout_fail, "field 'layout_fail'");
    target.layout_loading = finder.castView((View) finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'"), R.id.layout_loading, "field 'layout_loading'");
    target.layout_empty = finder.castView((View) finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'");
    target.iv_empty_image = finder.castView((View) finder.findRequiredView(source, R.id.iv_empty_image, "field 'iv_empty_image'"), R.id.iv_empty_image, "field 'iv_empty_image'");
    target.tv_empty_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'"), R.id.tv_empty_text, "field 'tv_empty_text'");
    // The RecyclerView field is found under the swipe_target id, not an id named after the field,
    // so renaming that id in the layout breaks this binding.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'"), R.id.swipe_target, "field 'recyclerView'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all eight fields drops the references to the old view tree; the fragment must not
    // touch these views after unbind.
    target.layout_success = null;
    target.layout_fail = null;
    target.layout_loading = null;
    target.layout_empty = null;
    target.iv_empty_image = null;
    target.tv_empty_text = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
