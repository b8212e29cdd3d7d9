/*
 * Shows one topic article as a row with its share image, title, and like and favourite counts, and
 * opens the article in TopiclWebViewActivity when the row is tapped. The parent constructor
 * inflates item_collectiong_article, while the no-argument instance inflates nothing and serves
 * for create.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.TopiclWebViewActivity;
import com.galvenix.shb.redesign.base.model.MTopicNews;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class TopicNewsHolder extends BaseRVAdapter.BaseViewHolder<MTopicNews> {


    @Bind(R.id.article_tv_title)
    TextView mArticleTvTitle;
    @Bind(R.id.article_iv)
    RoundAngleImageView mArticleIv;
    @Bind(R.id.collection_iv_like)
    ImageView mCollectionIvLike;
    @Bind(R.id.collection_tv_like)
    TextView mCollectionTvLike;
    @Bind(R.id.collection_iv_collect)
    ImageView mCollectionIvCollect;
    @Bind(R.id.collection_tv_collect)
    TextView mCollectionTvCollect;
    @Bind(R.id.article_iv_delete)
    ImageView mArticleIvDelete;

    public TopicNewsHolder(ViewGroup parent) {
        super(parent, R.layout.item_collectiong_article);
    }

    public TopicNewsHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new TopicNewsHolder(parent);
    }

    @Override
    public void setData(MTopicNews dataw) {
        super.setData(dataw);
        if (data == null) {
            return;
        }

        // The image is loaded on every bind, even when the URL is empty; only the title keeps its
        // old text when its value is empty.
        ImageLoaderHelper.display(data.getShareImage(), mArticleIv);

        if (!TextUtils.isEmpty(data.getTitle())) {
            mArticleTvTitle.setText(data.getTitle());
        }
        mCollectionTvLike.setText(data.getLikeNum() + "");
        mCollectionTvCollect.setText(data.getFavoNum() + "");
        // Each bind replaces the row's click listener, and the listener reads data at tap time, so
        // a tap always uses the latest item. An empty id ignores the tap, and a non-numeric id
        // makes Long.parseLong throw NumberFormatException.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!TextUtils.isEmpty(data.getId())) {
                    TopiclWebViewActivity.start(item.getActivity(), Long.parseLong(data.getId()), -1);
                }
            }
        });


    }
}
