/*
 * One category cell in a grid: it shows the navigation image and, optionally, a caption. A
 * debounced tap reports an event numbered by position and opens the entry through HomeJumpHelper.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.GifImageLoader;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.EventReporter;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;

public class HomeCategoryItemHolder extends HomeBaseGridItemHolder {

    @Bind(R.id.iv_category_cover)
    ImageView mIvCategoryCover;
    @Bind(R.id.tv_category_title)
    TextView mTvCategoryTitle;

    public HomeCategoryItemHolder() {
        super();
    }

    public HomeCategoryItemHolder(ViewGroup parent) {
        super(parent, R.layout.holder_category_item_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeCategoryItemHolder(parent);
    }

    @Override
    public void setData(MHomeContent data) {
        super.setData(data);
        GifImageLoader.loadImage(className, this.data.getNavigationImg(), mIvCategoryCover);
        // The caption shows only when the display flag is exactly 1 and the words are non-empty;
        // any other flag value, such as 0 or 2, hides it.
        int display = this.data.getNavigationWordsDisplay();
        if (display == 1) {
            if (!TextUtils.isEmpty(this.data.getNavigationWords())) {
                mTvCategoryTitle.setVisibility(View.VISIBLE);
                mTvCategoryTitle.setText(this.data.getNavigationWords());
            } else {
                mTvCategoryTitle.setVisibility(View.GONE);
            }
        } else {
            mTvCategoryTitle.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener, and the listener reads
        // HomeCategoryItemHolder.this.data at tap time, so it opens whichever entry was bound
        // last.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (item == null || item.getActivity() == null) {
                    return;
                }
                // The suffix is the adapter position plus one, so the first cell reports
                // click_navigation_icon_1.
                EventReporter.reportEvent(item.getActivity(), "click_navigation_icon_" + (getAdapterPosition() + 1));
                HomeJumpHelper.openHomeContent(item.getActivity(), HomeCategoryItemHolder.this.data);
            }
        });
    }

    @Override
    protected ImageView getImageView() {
        return mIvCategoryCover;
    }

    @Override
    protected boolean isSquareImage() {
        return false;
    }
}
