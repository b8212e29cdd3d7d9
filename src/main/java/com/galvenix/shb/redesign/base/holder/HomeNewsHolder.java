/*
 * Fills a home-page news strip from one MHomeItemData. The first content supplies the scrolling
 * headlines, the icon and the flags, and an optional second content supplies the "more" entry.
 * bindData first lets HomeBaseHolder set contents, style and item, then applies the style's
 * background and text colour, builds the headline list and wires the clicks. Click handlers check
 * item and its activity when tapped and pass the chosen content to HomeJumpHelper. Each bind ends
 * by starting or stopping the headline scroll according to the roll flag.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCommonKeyValueData;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;
import com.galvenix.shb.view.AutoScrollTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能一个重复使用的消息holder
 */

public class HomeNewsHolder extends HomeBaseHolder {


    @Bind(R.id.iv_news_img)
    ImageView mIvNewsImg;
    /**
     * Headline ticker: it holds up to five keys and reports the tapped index back through its item
     * listener.
     */
    @Bind(R.id.tv_news_title)
    AutoScrollTextView mTvNewsTitle;
    @Bind(R.id.tv_news_more)
    TextView mTvNewsMore;
    /**
     * Container of the "more" text and icon, and also the click target that opens the second
     * content.
     */
    @Bind(R.id.ll_news_more)
    LinearLayout mLlNewsMore;
    @Bind(R.id.rel_news)
    RelativeLayout mRelNews;
    @Bind(R.id.iv_more_icon)
    ImageView mIvMoreIcon;

    /**
     * Builds no layout itself; create returns a holder made with the parent constructor, which
     * inflates redesign_item_news.
     */
    public HomeNewsHolder() {
    }

    public HomeNewsHolder(ViewGroup parent) {
        super(parent, R.layout.redesign_item_news);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeNewsHolder(parent);
    }

    @Override
    public void bindData(MHomeItemData data) {
        super.bindData(data);
        final ArrayList<String> msgList = new ArrayList<>();
        // Only the first content drives the headlines, icon and flags, and a null entry ends the
        // bind before any view is touched.
        final MHomeContent content = contents.get(0);
        if (content == null) {
            return;
        }
        String backgroundColor = style.getBackGroundColor();
        String backgroundImg = style.getBackgroundImg();
        // A colour takes priority, so the image URL is loaded only when no colour is set. With
        // neither set, the background is left as it was.
        if (!TextUtils.isEmpty(backgroundColor)) {
            int backColor = Color.parseColor(backgroundColor);
            mRelNews.setBackgroundColor(backColor);
        } else if (!TextUtils.isEmpty(backgroundImg)) {
            // Glide delivers the loaded resource asynchronously, and the untyped target casts it
            // to Drawable before setting it as the strip background.
            Glide.with(item.getActivity()).load(backgroundImg).into(new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    setBackground((Drawable) resource, transition);
                }


                public void setBackground(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mRelNews.setBackgroundDrawable(resource);
                }
            });
        }
        List<MCommonKeyValueData> keyValues = content.getKeyValues();
        if (!CollectionUtils.isEmpty(keyValues)) {
            // Caps the headlines at five: eight key-values give keys 0 to 4, while three
            // key-values give all three.
            int length = 5;
            if (keyValues.size() < 5) {
                length = keyValues.size();
            }
            for (int i = 0; i < length; i++) {
                MCommonKeyValueData keyValue = keyValues.get(i);
                msgList.add(keyValue.getKey());
            }
            mTvNewsTitle.setTextList(msgList);
            mTvNewsTitle.setOnItemClickListener(new AutoScrollTextView.ItemClickListener() {
                @Override
                public void onItemClick(int curIndex) {
                    if (item == null || item.getActivity() == null) {
                        return;
                    }
                    // The tapped index is stored on the shared content object just before the
                    // jump, so the content carries the most recent tap.
                    content.setClickPosition(curIndex);
                    HomeJumpHelper.openHomeContent(item.getActivity(), content);
                }
            });
        }
        if (!TextUtils.isEmpty(content.getIconMessageUrl())) {
            mIvNewsImg.setVisibility(View.VISIBLE);
            ImageLoaderHelper.display(content.getIconMessageUrl(), mIvNewsImg);
        } else {
            mIvNewsImg.setVisibility(View.GONE);
        }
        // The "more" entry needs the flag to be 1 and exactly two contents, the second not null.
        // Any other count hides it.
        if (content.getIsButtonMore() == 1) {//是否显示查看更多
            if (contents.size() == 2 && contents.get(1) != null) {
                mLlNewsMore.setVisibility(View.VISIBLE);
                // The second content carries the "more" styling. Its colour, label and icon each
                // apply only when non-empty. An empty label or icon URL hides that part, and an
                // empty colour leaves the text colour unchanged.
                final MHomeContent newsMores = contents.get(1);
                String moreColor = newsMores.getIsMoreColor();
                if (!TextUtils.isEmpty(moreColor)) {
                    int moreOlor = Color.parseColor(moreColor);
                    mTvNewsMore.setTextColor(moreOlor);
                }
                if (!TextUtils.isEmpty(newsMores.getIsMoreTargetFont())) {
                    mTvNewsMore.setVisibility(View.VISIBLE);
                    mTvNewsMore.setText(newsMores.getIsMoreTargetFont());
                } else {
                    mTvNewsMore.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(newsMores.getImgUrl())) {
                    mIvMoreIcon.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.display(newsMores.getImgUrl(), mIvMoreIcon);
                } else {
                    mIvMoreIcon.setVisibility(View.GONE);
                }
            } else {
                mLlNewsMore.setVisibility(View.GONE);
            }
        } else {
            mLlNewsMore.setVisibility(View.GONE);
        }
        // The listener is attached only while the entry is shown. It reads contents.get(1) at
        // click time, so it uses whatever list the holder holds then and ignores a null entry.
        if (mLlNewsMore.getVisibility() == View.VISIBLE) {
            mLlNewsMore.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (item == null || item.getActivity() == null) {
                        return;
                    }
                    MHomeContent newsMores = contents.get(1);
                    if (newsMores == null) {
                        return;
                    }
                    HomeJumpHelper.openHomeContent(item.getActivity(), contents.get(1));
                }
            });
        }
        // The headline colour comes from the style, not the content, and an empty value keeps the
        // current colour.
        String wordsColor = style.getWordsColor();
        if (!TextUtils.isEmpty(wordsColor)) {
            int textColor = Color.parseColor(wordsColor);
            mTvNewsTitle.setTextColor(textColor);
        }
        // A roll flag of 1 starts scrolling unless the view already reports running, so a rebind
        // does not restart it; any other value stops it.
        if (content.getNewsIsRoll() == 1) {
            if (!mTvNewsTitle.isRunning()) {
                mTvNewsTitle.startScroll();
            }
        } else {
            mTvNewsTitle.stopScroll();
        }
    }

}
