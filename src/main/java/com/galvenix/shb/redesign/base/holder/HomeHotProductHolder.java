/*
 * Home row that extends HomeVideoHolder and overrides its adjustLayoutSizes and bindImages hooks.
 * bindImages pairs the first imageViews.size() entries of contents with the image slots. It uses
 * the fourth entry, index 3, to fill the text block with a title, a description and a price whose
 * text size shrinks as the price gets longer. Image taps report click_hot_product_(i+1) and
 * text-block taps report click_hot_product_4; each opens its entry through HomeJumpHelper.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.EventReporter;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.model.MHomeProduct;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;

public class HomeHotProductHolder extends HomeVideoHolder {

    private static final int horizontalPadding = UiUtils.dpToPx(10);
    /**
     * With 960px of content width and 30px for 10dp, this is 960 - 60 = 900px.
     */
    private static final int innerWidth = contentWidth - 2 * horizontalPadding;

    /**
     * One 5dp gap is removed and the rest split in three: (900 - 15) / 3 = 295px with 15px per
     * 5dp.
     */
    private static final int cellWidth = (innerWidth - UiUtils.dpToPx(5)) / 3;
    /**
     * The height of a 16:9 area two cells wide: 2 * 295 * 9 / 16 = 331px after integer division.
     */
    private static final int cellHeight = 2 * cellWidth * 9 / 16;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_description)
    TextView mTvDescription;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.ll_info_container)
    LinearLayout mLlInfoContainer;

    public HomeHotProductHolder() {
        super();
    }

    public HomeHotProductHolder(ViewGroup parent) {
        super(parent, R.layout.holder_home_hot_product_layout);
    }

    @Override
    protected void adjustLayoutSizes() {
        // The row is contentWidth wide, and the root container is innerWidth by cellHeight, 900 by
        // 331px in the example above.
        itemView.getLayoutParams().width = contentWidth;
        mLlRootContainer.getLayoutParams().width = innerWidth;
        mLlRootContainer.getLayoutParams().height = cellHeight;
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeHotProductHolder(parent);
    }

    @Override
    public void setData(MHomeItemData data) {
        super.setData(data);
    }

    @Override
    protected void bindImages() {
        // With no image slots the method returns before setting the info-block listener or text.
        if (CollectionUtils.isEmpty(this.imageViews)) {
            return;
        }
        for(int i = 0; i < this.imageViews.size(); i ++) {
            final MHomeContent content = contents.get(i);
            final ImageView view = imageViews.get(i);
            loadImage(content, view);
            // index is captured per slot, while contents is read at tap time, so a tap opens an
            // entry from whatever list is bound then.
            final int index = i;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (item == null || item.getActivity() == null) {
                        return;
                    }
                    EventReporter.reportEvent(item.getActivity(), "click_hot_product_" + (index + 1));
                    HomeJumpHelper.openHomeContent(item.getActivity(), contents.get(index));
                }
            });
        }

        mLlInfoContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // contents is read when tapped, and at least four entries must exist before
                // contents.get(3) is opened.
                if (item == null || item.getActivity() == null || contents == null || contents.size() < 4) {
                    return;
                }
                EventReporter.reportEvent(item.getActivity(), "click_hot_product_4");
                HomeJumpHelper.openHomeContent(item.getActivity(), contents.get(3));
            }
        });

        // The fourth entry fills the text info block
        if (contents.size() ==4) {
            MHomeContent content = contents.get(3);
            // A null fourth entry ends the method and leaves the block unchanged.
            if(content == null) return;
            if (!TextUtils.isEmpty(content.getNewsManualContent())) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(content.getNewsManualContent());
            } else {
                mTvTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(content.getSecondTitle())) {
                mTvDescription.setVisibility(View.VISIBLE);
                mTvDescription.setText(content.getSecondTitle());
            } else {
                mTvDescription.setVisibility(View.GONE);
            }
            // Without a product, or with an empty price, the price view is hidden.
            MHomeProduct faProduct = content.getFaProduct();
            if (faProduct != null) {
                if (TextUtils.isEmpty(faProduct.getPrice())) {
                    mTvPrice.setVisibility(View.GONE);
                } else {
                    mTvPrice.setVisibility(View.VISIBLE);
                    // Shrink the price text as the price gets longer
                    int length = faProduct.getPrice().length();
                    // Sizes are in sp: a price of 1299 has length 4 and gets 16, and seven or more
                    // characters get 11.
                    if (length <= 3) {
                        mTvPrice.setTextSize(18);
                    } else if (length == 4) {
                        mTvPrice.setTextSize(16);
                    } else if (length == 5) {
                        mTvPrice.setTextSize(14);
                    } else if (length == 6) {
                        mTvPrice.setTextSize(13);
                    }else {
                        mTvPrice.setTextSize(11);
                    }
                    mTvPrice.setText(getFormattedString(R.string.rmb_num, faProduct.getPrice()));
                }
            } else {
                mTvPrice.setVisibility(View.GONE);
            }
        }
    }

}
