/*
 * Base for one cell of a home grid. When the content's extra is an MHomeStyle, setData takes the
 * screen width, removes a fixed side margin and a gap for every column edge, and divides the rest
 * by the style's column count to get the cell width. Subclasses that report a square image also
 * get an image of that width and height. HomeBaseGridListHolder is what places the style in each
 * content's extra.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeStyle;

public abstract class HomeBaseGridItemHolder extends SuperViewHolder<MHomeContent> {

    protected static final int sideMargin = UiUtils.dpToPx(40.0F); // 边距，左右都是
    private static final int columnGap = UiUtils.dpToPx(8.0F); // 列与列之间的间距
    private ImageView imageView;


    public HomeBaseGridItemHolder() {
    }

    public HomeBaseGridItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    protected abstract ImageView getImageView();

    protected abstract boolean isSquareImage();

    @Override
    public void setData(MHomeContent data) {
        super.setData(data);
        // Fetched before the null checks, so the field follows the subclass's view even when data
        // is null.
        imageView = getImageView();
        if (this.data == null) {
            return;
        }
        Object obj = this.data.getExtra();
        if (obj == null) {
            return;
        }
        // 图钉尺寸通过传递过来的样式进行设置
        if (obj instanceof MHomeStyle) {
            int column = ((MHomeStyle) obj).getColumn();
            // For example, on a 1080 px screen where 40 dp is 120 px and 8 dp is 24 px, 3 columns
            // give 1080 - 120 - 4 * 24 = 864, so each cell is 288 px. The column count must be
            // above 0 because it is used as a divisor.
            int itemWidth = UiUtils.getScreenWidth() - sideMargin - (column + 1) * columnGap;
            itemView.getLayoutParams().width = itemWidth / column;
            // 将图标设置为 1：1 的比例
            if (isSquareImage()) {
                if (imageView != null) {
                    imageView.getLayoutParams().width = itemWidth / column;
                    imageView.getLayoutParams().height = itemWidth / column;
                }
            }
        }
    }
}
