/*
 * Binds the seven views of a topic article row onto a TopicNewsHolder and clears them again: the
 * title, the article image, the like and collect icons with their counts, and a delete icon. bind
 * requires each id in the source and casts the view to the field's type; unbind nulls the same
 * seven fields.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class TopicNewsHolder$$ViewBinder<T extends TopicNewsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the source, or a view of the wrong type, makes binding fail with the
   * quoted field name. article_iv has to be a RoundAngleImageView because that is the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_tv_title, "field 'mArticleTvTitle'");
    target.mArticleTvTitle = finder.castView(view, R.id.article_tv_title, "field 'mArticleTvTitle'");
    view = finder.findRequiredView(source, R.id.article_iv, "field 'mArticleIv'");
    target.mArticleIv = finder.castView(view, R.id.article_iv, "field 'mArticleIv'");
    view = finder.findRequiredView(source, R.id.collection_iv_like, "field 'mCollectionIvLike'");
    target.mCollectionIvLike = finder.castView(view, R.id.collection_iv_like, "field 'mCollectionIvLike'");
    view = finder.findRequiredView(source, R.id.collection_tv_like, "field 'mCollectionTvLike'");
    target.mCollectionTvLike = finder.castView(view, R.id.collection_tv_like, "field 'mCollectionTvLike'");
    view = finder.findRequiredView(source, R.id.collection_iv_collect, "field 'mCollectionIvCollect'");
    target.mCollectionIvCollect = finder.castView(view, R.id.collection_iv_collect, "field 'mCollectionIvCollect'");
    view = finder.findRequiredView(source, R.id.collection_tv_collect, "field 'mCollectionTvCollect'");
    target.mCollectionTvCollect = finder.castView(view, R.id.collection_tv_collect, "field 'mCollectionTvCollect'");
    view = finder.findRequiredView(source, R.id.article_iv_delete, "field 'mArticleIvDelete'");
    target.mArticleIvDelete = finder.castView(view, R.id.article_iv_delete, "field 'mArticleIvDelete'");
  }

  /**
   * The fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mArticleTvTitle = null;
    target.mArticleIv = null;
    target.mCollectionIvLike = null;
    target.mCollectionTvLike = null;
    target.mCollectionIvCollect = null;
    target.mCollectionTvCollect = null;
    target.mArticleIvDelete = null;
  }
}
