/*
 * Binds the search screen's views for a HomeSearchActivity. bind looks up ten views by id in the
 * source and casts each into the matching field of the target. It also attaches click listeners to
 * the toolbar-left container and to the cancel text, and both listeners call the target's
 * onViewClicked. unbind reverses this by nulling the same ten fields, so bind must run before
 * those fields are read.
 */
package com.galvenix.shb.redesign.base.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.shb.R;

@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
public class HomeSearchActivity$$ViewBinder<T extends com.galvenix.shb.redesign.base.activities.HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  // findRequiredView fails with the quoted description when an id is missing from the layout, so
  // every id listed here must exist in the inflated view. castView fails the same way when a
  // view's type does not fit its field.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_toolbar_left, "field 'mBtnToolbarLeft'");
    target.mBtnToolbarLeft = finder.castView(view, R.id.btn_toolbar_left, "field 'mBtnToolbarLeft'");
    view = finder.findRequiredView(source, R.id.rl_toolbar_left, "field 'mRlToolbarLeft' and method 'onViewClicked'");
    target.mRlToolbarLeft = finder.castView(view, R.id.rl_toolbar_left, "field 'mRlToolbarLeft'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_serach, "field 'mIvSerach'");
    target.mIvSerach = finder.castView(view, R.id.iv_serach, "field 'mIvSerach'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.rl_edit_box, "field 'mRlEditBox'");
    target.mRlEditBox = finder.castView(view, R.id.rl_edit_box, "field 'mRlEditBox'");
    // The cancel text shares onViewClicked with the toolbar-left container, and that method tells
    // the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = finder.castView(view, R.id.tv_cancle, "field 'mTvCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'mRlToolbar'");
    target.mRlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'mRlToolbar'");
    view = finder.findRequiredView(source, R.id.sv_tag_views, "field 'mSvTagViews'");
    target.mSvTagViews = finder.castView(view, R.id.sv_tag_views, "field 'mSvTagViews'");
    view = finder.findRequiredView(source, R.id.fl_search_result_fragment_container, "field 'mFlSearchResultFragmentContainer'");
    target.mFlSearchResultFragmentContainer = finder.castView(view, R.id.fl_search_result_fragment_container, "field 'mFlSearchResultFragmentContainer'");
    view = finder.findRequiredView(source, R.id.iv_serach_clear, "field 'mIvSerachClear'");
    target.mIvSerachClear = finder.castView(view, R.id.iv_serach_clear, "field 'mIvSerachClear'");
  }

  // Nulls exactly the ten fields set in bind; the click listeners stay attached to the views
  // themselves.
  @Override public void unbind(T target) {
    target.mBtnToolbarLeft = null;
    target.mRlToolbarLeft = null;
    target.mIvSerach = null;
    target.mEtInput = null;
    target.mRlEditBox = null;
    target.mTvCancle = null;
    target.mRlToolbar = null;
    target.mSvTagViews = null;
    target.mFlSearchResultFragmentContainer = null;
    target.mIvSerachClear = null;
  }
}
