/*
 * Wires a GoodsConfirmOrderActivity to its views through ButterKnife. bind looks up each required
 * view by id and casts it into the target's field. It also attaches a click handler to the
 * add-address row that forwards to the target's onClickSelectAddress. unbind clears the seven
 * fields. The layout must already be set, since every lookup is required.
 */
package com.galvenix.shb.redesign.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;

public class GoodsConfirmOrderActivity$$ViewBinder<T extends GoodsConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // titleView is declared as a plain View, so it is assigned without a cast.
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddNewAddress'");
    target.tvAddNewAddress = finder.castView(view, R.id.tv_add_new_address, "field 'tvAddNewAddress'");
    // This row is not stored in a field; only its listener refers to the target. The description
    // names the method so a missing view reports which handler failed.
    view = finder.findRequiredView(source, R.id.rl_add_new_address, "method 'onClickSelectAddress'");
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickSelectAddress(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays attached to the row.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.rlToolbar = null;
    target.titleView = null;
    target.recyclerView = null;
    target.tvAddress = null;
    target.tvUserInfo = null;
    target.tvAddNewAddress = null;
  }
}
