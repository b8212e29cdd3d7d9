/*
 * Copies the six views of a HomeNewsHolder's item layout into its fields and clears them again.
 * bind looks up each id under source with findRequiredView, then castView assigns that view to the
 * matching field. The quoted field name is what the finder reports if a view is absent. unbind
 * nulls the same six fields, so the target stops holding the views.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class HomeNewsHolder$$ViewBinder<T extends HomeNewsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls must use the same id, and the field's declared type on HomeNewsHolder
   * decides what castView casts to.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_news_img, "field 'mIvNewsImg'");
    target.mIvNewsImg = finder.castView(view, R.id.iv_news_img, "field 'mIvNewsImg'");
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'mTvNewsTitle'");
    target.mTvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'mTvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_more, "field 'mTvNewsMore'");
    target.mTvNewsMore = finder.castView(view, R.id.tv_news_more, "field 'mTvNewsMore'");
    view = finder.findRequiredView(source, R.id.ll_news_more, "field 'mLlNewsMore'");
    target.mLlNewsMore = finder.castView(view, R.id.ll_news_more, "field 'mLlNewsMore'");
    view = finder.findRequiredView(source, R.id.rel_news, "field 'mRelNews'");
    target.mRelNews = finder.castView(view, R.id.rel_news, "field 'mRelNews'");
    view = finder.findRequiredView(source, R.id.iv_more_icon, "field 'mIvMoreIcon'");
    target.mIvMoreIcon = finder.castView(view, R.id.iv_more_icon, "field 'mIvMoreIcon'");
  }

  @Override public void unbind(T target) {
    target.mIvNewsImg = null;
    target.mTvNewsTitle = null;
    target.mTvNewsMore = null;
    target.mLlNewsMore = null;
    target.mRelNews = null;
    target.mIvMoreIcon = null;
  }
}
