/*
 * Wires every view HotSearchHolder uses: the delete icon, the flow layout for search history, the
 * history and hot-search sections, the hot label, the tag cloud and the more-service link. Each
 * view is required, so a layout without one of these ids makes findRequiredView fail with the
 * quoted field name. unbind resets all seven fields to null, and after that the holder's show,
 * hide and listener methods must not touch them.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;
import com.galvenix.shb.view.FlowTagLayout;
import com.galvenix.shb.view.TagCloudView;

public class HotSearchHolder$$ViewBinder<T extends HotSearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvDelete = finder.castView(finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'"), R.id.iv_delete, "field 'mIvDelete'");
    target.mFlowTagLayout = finder.castView(finder.findRequiredView(source, R.id.flowTagLayout, "field 'mFlowTagLayout'"), R.id.flowTagLayout, "field 'mFlowTagLayout'");
    target.mRlHistorySearch = finder.castView(finder.findRequiredView(source, R.id.rl_history_search, "field 'mRlHistorySearch'"), R.id.rl_history_search, "field 'mRlHistorySearch'");
    target.mTvHot = finder.castView(finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'"), R.id.tv_hot, "field 'mTvHot'");
    target.mHotTag = finder.castView(finder.findRequiredView(source, R.id.hot_tag, "field 'mHotTag'"), R.id.hot_tag, "field 'mHotTag'");
    target.mRlHotSerach = finder.castView(finder.findRequiredView(source, R.id.rl_hot_serach, "field 'mRlHotSerach'"), R.id.rl_hot_serach, "field 'mRlHotSerach'");
    target.mMoreService = finder.castView(finder.findRequiredView(source, R.id.more_service, "field 'mMoreService'"), R.id.more_service, "field 'mMoreService'");
  }

  /**
   * Clearing mirrors bind exactly, with one null for each field set there.
   */
  @Override public void unbind(T target) {
    target.mIvDelete = null;
    target.mFlowTagLayout = null;
    target.mRlHistorySearch = null;
    target.mTvHot = null;
    target.mHotTag = null;
    target.mRlHotSerach = null;
    target.mMoreService = null;
  }
}
