/*
 * Home row of four category image slots. The constructor inflates the puzzle layout, sets the root
 * height and collects the four slots into imageViews in a fixed order. setData then pairs content
 * i with slot i and loads its image, clearing it when the URL is empty. It also sets a debounced
 * tap that reports click_category_puzzle_(i+1) and opens contents.get(i) through HomeJumpHelper.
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
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;
import com.galvenix.shb.redesign.base.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryPuzzleHolder extends HomeBaseHolder {

    /**
     * Two 5dp gaps come off contentWidth and the rest is split in three: with 960px and 15px per
     * 5dp, (960 - 30) / 3 = 310.
     */
    private static final int puzzleCellWidth = (contentWidth - UiUtils.dpToPx(5) * 2) / 3;
    /**
     * Multiplying before dividing keeps integer precision: 16 * 310 / 9 = 551, where 310 / 9 * 16
     * would give 544.
     */
    private static final int puzzleCellHeight = 16 * puzzleCellWidth / 9;

    @Bind(R.id.ll_root_container)
    LinearLayout mLlRootContainer;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_right_top)
    ImageView mIvRightTop;
    @Bind(R.id.iv_right_bottom_left)
    ImageView mIvRightBottomLeft;
    @Bind(R.id.iv_right_bottom_right)
    ImageView mIvRightBottomRight;
    @Bind(R.id.ll_right_container)
    LinearLayout mLlRightContainer;

    /**
     * Slots in index order: left, right top, right bottom left, right bottom right; content i is
     * shown in slot i.
     */
    private List<ImageView> imageViews;

    public HomeCategoryPuzzleHolder() {
        super();
    }

    public HomeCategoryPuzzleHolder(ViewGroup parent) {
        super(parent, R.layout.holder_category_puzzle_layout);
        initImageViews();
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeCategoryPuzzleHolder(parent);
    }

    @Override
    public void setData(MHomeItemData data) {
        super.setData(data);

        for(int i = 0; i < contents.size(); i ++) {
            final MHomeContent content = contents.get(i);
            final ImageView view = imageViews.get(i);
            loadImage(content, view);
            // Copied to a final local so each listener keeps the slot number it was created for.
            final int index = i;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A slot past the end of the latest contents does nothing.
                    if (item == null || item.getActivity() == null || index >= contents.size()) {
                        return;
                    }
                    EventReporter.reportEvent(item.getActivity(), "click_category_puzzle_" + (index + 1));
                    HomeJumpHelper.openHomeContent(item.getActivity(), contents.get(index));
                }
            });
        }
    }

    private void initImageViews() {
        // The root row takes the height of one cell, 551px in the example above.
        mLlRootContainer.getLayoutParams().height = puzzleCellHeight;
        imageViews = new ArrayList<>();
        imageViews.add(mIvLeft);
        imageViews.add(mIvRightTop);
        imageViews.add(mIvRightBottomLeft);
        imageViews.add(mIvRightBottomRight);
    }

    private void loadImage(MHomeContent content, ImageView imageView) {
        if(content == null || imageView == null) {
            return;
        }
        // An empty URL loads nothing and clears the image the view showed before.
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            GifImageLoader.loadImage(className, content.getImgUrl(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
