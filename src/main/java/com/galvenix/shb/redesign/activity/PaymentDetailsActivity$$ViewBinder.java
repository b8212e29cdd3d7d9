/*
 * Connects PaymentDetailsActivity to its layout. bind finds seven views by id and stores them in
 * the target's fields. It also attaches debounced click listeners to the left and right tab
 * containers, and both call the same onClick. The two underline views are stored as plain View,
 * with no cast. unbind clears the seven fields.
 */
package com.galvenix.shb.redesign.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.view.CouponsViewPager;

public class PaymentDetailsActivity$$ViewBinder<T extends PaymentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids throws during bind, with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.vp_order_list, "field 'vpPaymentDetails'");
    target.vpPaymentDetails = finder.castView(view, R.id.vp_order_list, "field 'vpPaymentDetails'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_tablayout, "field 'llTabLayout'");
    target.llTabLayout = finder.castView(view, R.id.ll_tablayout, "field 'llTabLayout'");
    view = finder.findRequiredView(source, R.id.tv_left_tab, "field 'tvLeftTab'");
    target.tvLeftTab = finder.castView(view, R.id.tv_left_tab, "field 'tvLeftTab'");
    view = finder.findRequiredView(source, R.id.line_left_tab, "field 'lineLeftTab'");
    target.lineLeftTab = view;
    view = finder.findRequiredView(source, R.id.tv_right_tab, "field 'tvRightTab'");
    target.tvRightTab = finder.castView(view, R.id.tv_right_tab, "field 'tvRightTab'");
    view = finder.findRequiredView(source, R.id.line_right_tab, "field 'lineRightTab'");
    target.lineRightTab = view;
    // The tab containers are not kept in fields. Only their listeners hold them, and onClick tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_left_tab, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right_tab, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields; the listeners on rl_left_tab and rl_right_tab stay attached.
    target.vpPaymentDetails = null;
    target.title = null;
    target.llTabLayout = null;
    target.tvLeftTab = null;
    target.lineLeftTab = null;
    target.tvRightTab = null;
    target.lineRightTab = null;
  }
}
