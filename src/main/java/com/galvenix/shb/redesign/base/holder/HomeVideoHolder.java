/*
 * Lays out a three-image video block, with one large image on the left and two stacked on the
 * right, and maps each image to the content at the same index. The constructors size the views
 * once from static dimensions and collect the images in left, right-top, right-bottom order.
 * bindData then loads each image and attaches a click handler that reports click_video_1 to
 * click_video_3 and opens the matching content. Subclasses can pass another layout and override
 * the sizing or loading steps.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.GifImageLoader;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.EventReporter;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoHolder extends HomeBaseHolder {
    // The left image takes two thirds of the width; the height follows a 16:9 ratio of it
    private static final int itemWidth = (contentWidth - UiUtils.dpToPx(8.0F)) / 3;
    private static final int leftWidth = itemWidth * 2;
    private static final int containerHeight = leftWidth * 9 / 16;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_right_top)
    ImageView mIvRightTop;
    @Bind(R.id.iv_right_bottom)
    ImageView mIvRightBottom;
    @Bind(R.id.ll_right_container)
    LinearLayout mLlRightContainer;
    @Bind(R.id.ll_root_container)
    LinearLayout mLlRootContainer;
    protected List<ImageView> imageViews;

    public HomeVideoHolder() {
    }

    public HomeVideoHolder(ViewGroup parent) {
        super(parent, R.layout.holder_home_video_layout);
        initViews();
    }

    public HomeVideoHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        initViews();
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeVideoHolder(parent);
    }

    @Override
    public void bindData(MHomeItemData data) {
        super.bindData(data);

        bindImages();
    }

    protected void bindImages() {
        // contents must hold at least one entry per image view, here three, since each index is
        // read without a size check.
        for (int i = 0; i < imageViews.size(); i++) {
            MHomeContent content = contents.get(i);
            ImageView imageView = imageViews.get(i);
            loadImage(content, imageView);

            final int index = i;
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (item != null && item.getActivity() != null) {
                        EventReporter.reportEvent(item.getActivity(), "click_video_" + (index + 1));
                        // The content is looked up at tap time by index, so the listener opens
                        // whatever contents holds then.
                        HomeJumpHelper.openHomeContent(item.getActivity(), contents.get(index));
                    }
                }
            });
        }
    }

    protected void loadImage(MHomeContent content, ImageView imageView) {
        if (content != null && imageView != null && !TextUtils.isEmpty(content.getImgUrl())) {
            // When the content, the view or the URL is missing, nothing is loaded and the view
            // keeps its current image.
            GifImageLoader.loadImage(className, content.getImgUrl(), imageView);
        }
    }

    private void initViews() {
        // Sizing runs before the list is built; the order of the list decides which content index
        // each image shows.
        adjustLayoutSizes();
        imageViews = new ArrayList<>();
        imageViews.add(mIvLeft);
        imageViews.add(mIvRightTop);
        imageViews.add(mIvRightBottom);
    }

    protected void adjustLayoutSizes() {
        itemView.getLayoutParams().height = containerHeight;
        mLlRightContainer.getLayoutParams().height = containerHeight;
        mLlRightContainer.getLayoutParams().width = itemWidth;
        mIvLeft.getLayoutParams().height = containerHeight;
        mIvLeft.getLayoutParams().width = leftWidth;
    }
}
