/*
 * Renders a section header with an image from the first content and an optional more link styled
 * and targeted by the second content. Tapping the row opens the first content; tapping the link,
 * when it stays visible, opens the second. The link is shown only when the first content has
 * isButtonMore equal to 1, and its color and text then come from the second content.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;

public class HomeSingleDIYTitleImgHolder extends HomeBaseHolder {

    @Bind(R.id.iv_title_img)
    ImageView mIvTitleImg;

    @Bind(R.id.tv_more)
    TextView mTvMore;

    public HomeSingleDIYTitleImgHolder() {
    }

    public HomeSingleDIYTitleImgHolder(ViewGroup parent) {
        super(parent, R.layout.holder_title_img_more_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeSingleDIYTitleImgHolder(parent);
    }

    @Override
    public void bindData(MHomeItemData data) {
        super.bindData(data);
        final MHomeContent content = contents.get(0);
        if (content != null) {
            if (!TextUtils.isEmpty(content.getImgUrl())) {
                ImageLoaderHelper.display(content.getImgUrl(), mIvTitleImg);
            }
        }
        // Any other isButtonMore value, or a null first content, hides the link. Example:
        // isButtonMore 1 with contents [a, b], where b has empty font text, still ends with the
        // link hidden.
        if (content != null && content.getIsButtonMore() == 1) {
            mTvMore.setVisibility(View.VISIBLE);
            // Color and text are read only when exactly two contents exist, the second not null.
            // Otherwise the link stays visible with its layout text.
            if (contents.size() == 2 && contents.get(1) != null) {
                MHomeContent moreContent = contents.get(1);
                String hexColor = moreContent.getIsMoreColor();
                if (!TextUtils.isEmpty(hexColor)) {
                    // A non-empty string must be in a form Color.parseColor accepts, such as
                    // #FF6600, or the call throws.
                    int color = Color.parseColor(hexColor);
                    mTvMore.setTextColor(color);
                }
                if (!TextUtils.isEmpty(moreContent.getIsMoreTargetFont())) {
                    mTvMore.setVisibility(View.VISIBLE);
                    mTvMore.setText(moreContent.getIsMoreTargetFont());
                } else {
                    mTvMore.setVisibility(View.GONE);
                }
            }
        } else {
            mTvMore.setVisibility(View.GONE);
        }
        // The row listener is replaced on every bind and always targets the first content.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (item != null && item.getActivity() != null) {
                    HomeJumpHelper.openHomeContent(item.getActivity(), content);
                }
            }
        });
        // This reads the final visibility set above, so a hidden link gets no new listener. The
        // click checks the size again because contents is read only when the link is tapped.
        if (mTvMore.getVisibility() == View.VISIBLE) {
            mTvMore.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (item != null && item.getActivity() != null && contents.size() > 1) {
                        HomeJumpHelper.openHomeContent(item.getActivity(), contents.get(1));
                    }
                }
            });
        }
    }

}
