/*
 * Shows one custom banner image whose row height is a quarter of the content width. On tap it
 * reports a click event and opens the item's first content. The constructor sets the height once,
 * while bindData reloads the image and replaces the click handler on every bind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.EventReporter;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;

public class HomeSingleDIYImgHolder extends HomeBaseHolder {
    /**
     * Static, so it is computed once, when the class is initialized, from contentWidth; a width of
     * 1080 px gives a 270 px row.
     */
    private static final int imageHeight = contentWidth / 4;
    @Bind(R.id.iv_diy_image)
    ImageView mIvDiyImage;

    public HomeSingleDIYImgHolder() {
    }

    public HomeSingleDIYImgHolder(ViewGroup parent) {
        super(parent, R.layout.holder_single_diy_img_layout);
        // The row and the image get the same height; this needs super to have inflated the layout
        // and bound mIvDiyImage already.
        itemView.getLayoutParams().height = imageHeight;
        mIvDiyImage.getLayoutParams().height = imageHeight;
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeSingleDIYImgHolder(parent);
    }

    @Override
    public void bindData(MHomeItemData data) {
        super.bindData(data);

        // Only the first content entry drives the row. A null entry clears the image and the
        // click handler and returns.
        final MHomeContent content = contents.get(0);
        if (content == null) {
            mIvDiyImage.setImageDrawable(null);
            itemView.setOnClickListener(null);
            return;
        }
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            ImageLoaderHelper.display(content.getImgUrl(), mIvDiyImage);
        }
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (item != null && item.getActivity() != null) {
                    // The event is reported before navigation, under the fixed name click_diy_img.
                    EventReporter.reportEvent(item.getActivity(), "click_diy_img");
                    HomeJumpHelper.openHomeContent(item.getActivity(), content);
                }
            }
        });
    }


}
