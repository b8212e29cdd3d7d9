/*
 * Draws a picture grid on the home page in one of two shapes, chosen by the style's search-style
 * value. One shape has six cells, a top row above a three-cell bottom row; the other has a single
 * bottom row of two cells. The constructor sizes both rows from the shared content width and
 * records the six image views in display order. bindData then switches row visibility and
 * bottom-row geometry and binds each content to the cell with the same index. bindCell loads the
 * picture and attaches a click that reports a numbered event before opening the content.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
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

public class HomePuzzleHolder extends HomeBaseHolder {

    @Bind(R.id.iv_top_left)
    ImageView mIvTopLeft;
    @Bind(R.id.iv_top_right_top)
    ImageView mIvTopRightTop;
    @Bind(R.id.iv_top_right_bottom)
    ImageView mIvTopRightBottom;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_middle)
    ImageView mIvMiddle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.ll_top_container)
    LinearLayout mLlTopContainer;
    @Bind(R.id.ll_bottom_container)
    LinearLayout mLlBottomContainer;

    /**
     * The six cells in the order contents are matched to them: index 0 is the top-left cell and
     * index 5 is the bottom right.
     */
    private List<ImageView> puzzleImages;

    /**
     * The bottom row's top margin from the layout, restored when the six-cell grid is drawn.
     */
    private int bottomTopMargin;

    /**
     * Half the content width after one 8dp gap, used as the top row height. With contentWidth
     * 1000px and 8dp at 24px, this is (1000 - 24) / 2 = 488.
     */
    private final static int cellWidth = (contentWidth - UiUtils.dpToPx(8)) / 2;
    /**
     * Integer math divides by 2 before scaling to 9:16, so the 488 example becomes 488 * 9 / 16 =
     * 274, the height of the two-cell row.
     */
    private final static int cellHeight = (contentWidth - UiUtils.dpToPx(8)) / 2 * 9 / 16;
    /**
     * A third of the width after two 8dp gaps, the six-cell bottom row height: (1000 - 48) / 3 =
     * 317.
     */
    private final static int thirdWidth = (contentWidth - UiUtils.dpToPx(8) * 2) / 3;

    public HomePuzzleHolder() {

    }

    public HomePuzzleHolder(ViewGroup parent) {
        super(parent, R.layout.holder_home_puzzle_layout);
        // Runs after the super constructor because it reads the row containers' layout params. It
        // saves the bottom margin here, before bindData can set it to zero.
        setupLayout();
    }

    private void setupLayout() {
        ViewGroup.LayoutParams topParam = mLlTopContainer.getLayoutParams();
        topParam.height = cellWidth;
        ViewGroup.LayoutParams bottomParam = mLlBottomContainer.getLayoutParams();
        bottomParam.height = thirdWidth;
        if (bottomParam instanceof ViewGroup.MarginLayoutParams) {
            bottomTopMargin = ((ViewGroup.MarginLayoutParams) bottomParam).topMargin;
        }

        puzzleImages = new ArrayList<>();
        puzzleImages.add(mIvTopLeft);
        puzzleImages.add(mIvTopRightTop);
        puzzleImages.add(mIvTopRightBottom);
        puzzleImages.add(mIvLeft);
        puzzleImages.add(mIvMiddle);
        puzzleImages.add(mIvRight);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomePuzzleHolder(parent);
    }

    @Override
    public void bindData(MHomeItemData data) {
        super.bindData(data);
        // A value of 1 selects the six-cell grid, and any other value selects the two-cell row.
        if (style.getSearchStyle() == 1) {
            ViewGroup.LayoutParams gridParams = mLlBottomContainer.getLayoutParams();
            gridParams.height = thirdWidth;
            if (gridParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) gridParams).topMargin = bottomTopMargin;
            }
            mLlBottomContainer.setLayoutParams(gridParams);
            mLlTopContainer.setVisibility(View.VISIBLE);
            mIvMiddle.setVisibility(View.VISIBLE);
            // Stops at whichever list runs out first. Four contents fill cells 1 to 4 and leave
            // cells 5 and 6 unbound, while nine contents bind only six.
            for (int i = 0; i < contents.size() && i < puzzleImages.size(); i++) {
                if (!CollectionUtils.isEmpty(puzzleImages)) {
                    ImageView imageView = puzzleImages.get(i);
                    MHomeContent content = contents.get(i);
                    bindCell(content, imageView, i + 1);
                }
            }
        } else {
            // The two-cell row uses cellHeight and drops the top margin; the six-cell branch
            // restores the margin saved in setupLayout.
            ViewGroup.LayoutParams params = mLlBottomContainer.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).height = cellHeight;
                ((LinearLayout.LayoutParams) params).topMargin = 0;
            }
            mLlTopContainer.setVisibility(View.GONE);
            mIvMiddle.setVisibility(View.GONE);
            // With fewer than two contents, no cell is bound, so a single content is never shown
            // alone.
            if (CollectionUtils.isEmpty(contents) || contents.size() < 2) {
                return;
            }
            MHomeContent leftContent = contents.get(0);
            MHomeContent rightContent = contents.get(1);
            bindCell(leftContent, mIvLeft,1);
            bindCell(rightContent, mIvRight,2);
        }
    }

    /**
     * position is 1-based and is used only to name the reported event.
     */
    private void bindCell(final MHomeContent content, ImageView imageView, final int position) {
        if (content == null || imageView == null) {
            return;
        }
        // An empty URL skips loading, but the click handler is still attached.
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            GifImageLoader.loadImage(className, content.getImgUrl(), imageView);
        }
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (item == null || item.getActivity() == null) {
                    return;
                }
                // Position 3 reports "click_multi_cell_3". In the two-cell row, left and right
                // report 1 and 2, the same names as the first two grid cells.
                EventReporter.reportEvent(item.getActivity(), "click_multi_cell_" + position);
                HomeJumpHelper.openHomeContent(item.getActivity(), content);
            }
        });
    }
}
