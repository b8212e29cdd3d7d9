/*
 * ButterKnife binder for CardExpendseRecordHolder: bind fetches the name, time, money and
 * pay-status views by id from source, casts each to TextView and stores it in the matching field.
 * unbind nulls all four.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class CardExpendseRecordHolder$$ViewBinder<T extends CardExpendseRecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required. A missing view or a view that is not a TextView makes bind throw,
    // naming the quoted field, so the layout must keep all four ids.
    view = finder.findRequiredView(source, R.id.tv_item_giftinfo_name, "field 'mTvItemGiftinfoName'");
    target.mTvItemGiftinfoName = (TextView) finder.castView(view, R.id.tv_item_giftinfo_name, "field 'mTvItemGiftinfoName'");
    view = finder.findRequiredView(source, R.id.tv_item_giftinfo_time, "field 'mTvItemGiftinfoTime'");
    target.mTvItemGiftinfoTime = (TextView) finder.castView(view, R.id.tv_item_giftinfo_time, "field 'mTvItemGiftinfoTime'");
    view = finder.findRequiredView(source, R.id.tv_item_giftinfo_money, "field 'mTvItemGiftinfoMoney'");
    target.mTvItemGiftinfoMoney = (TextView) finder.castView(view, R.id.tv_item_giftinfo_money, "field 'mTvItemGiftinfoMoney'");
    view = finder.findRequiredView(source, R.id.tv_item_giftinfo_payStatus, "field 'mTvItemGiftinfoPayStatus'");
    target.mTvItemGiftinfoPayStatus = (TextView) finder.castView(view, R.id.tv_item_giftinfo_payStatus, "field 'mTvItemGiftinfoPayStatus'");
  }

  /**
   * Until bind runs again, setData would fail on these null fields.
   */
  @Override public void unbind(T target) {
    target.mTvItemGiftinfoName = null;
    target.mTvItemGiftinfoTime = null;
    target.mTvItemGiftinfoMoney = null;
    target.mTvItemGiftinfoPayStatus = null;
  }
}
