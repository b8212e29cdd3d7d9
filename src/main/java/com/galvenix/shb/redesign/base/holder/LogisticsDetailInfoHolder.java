/*
 * Renders one entry of a logistics timeline as a row of a RecyclerView. create builds a holder
 * inflated from item_timeline, and bindData fills it from an MLogisticsDailyInfo. An entry that
 * shows status gets a larger dot, a visible status label and a shade view, with colours chosen by
 * the logistics state. Other entries get a small gray dot and no label. The time and detail texts
 * come from the entry's name and value.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MLogisticsDailyInfo;

/**
 * 物流 daily info
 */

public class LogisticsDetailInfoHolder extends BaseRVAdapter.BaseViewHolder<MLogisticsDailyInfo> {
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.iv_icon_dot)
    ImageView mIvIconDot;
    @Bind(R.id.view_shade)
    View mViewShade;
    @Bind(R.id.rl_info_container)
    RelativeLayout mRlInfoContainer;
    @Bind(R.id.rl_logistic_container)
    RelativeLayout mRlLogisticContainer;
    @Bind(R.id.rl_logistic_content)
    RelativeLayout mRlLogisticContent;
    @Bind(R.id.tv_line)
    View mTvLine;

    /**
     * Serves as the prototype passed to registerItemType in LogisticsInfoHolder; create makes the
     * real, inflated holders from it.
     */
    public LogisticsDetailInfoHolder() {
    }

    public LogisticsDetailInfoHolder(ViewGroup parent) {
        super(parent, R.layout.item_timeline);
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {

        return new LogisticsDetailInfoHolder(parent);
    }

    @Override
    public void bindData(MLogisticsDailyInfo data) {
        // The rest of the method reads this.data rather than the parameter.
        super.bindData(data);

        if (this.data == null) {
            return;
        }

        RelativeLayout.LayoutParams logisticsDotParams = (RelativeLayout.LayoutParams) mIvIconDot.getLayoutParams();
        RelativeLayout.LayoutParams logisticContentParams = (RelativeLayout.LayoutParams) mRlLogisticContainer.getLayoutParams();

        // The shade's height is the dot's top margin plus the container's top margin; for example,
        // 6px and 10px give a 16px shade. The branches below change only the dot's size and left
        // margin, not topMargin, so this sum is not affected by them.
        int margin = logisticsDotParams.topMargin + logisticContentParams.topMargin;

        mViewShade.getLayoutParams().height = margin;

        // Status rows get an 11dp dot at a 25dp left margin, and other rows get an 8dp dot at a
        // 26dp margin. The label and the shade are shown or hidden together.
        if (this.data.isShowStatus()) {
            mTvOrderStatus.setVisibility(View.VISIBLE);
            mViewShade.setVisibility(View.VISIBLE);

            logisticsDotParams.height = UiUtils.dpToPx(11.0F);
            logisticsDotParams.width = UiUtils.dpToPx(11.0F);
            logisticsDotParams.leftMargin = UiUtils.dpToPx(25.0F);
        } else {
            mTvOrderStatus.setVisibility(View.GONE);
            mViewShade.setVisibility(View.GONE);

            logisticsDotParams.height = UiUtils.dpToPx(8.0F);
            logisticsDotParams.width = UiUtils.dpToPx(8.0F);
            logisticsDotParams.leftMargin = UiUtils.dpToPx(26.0F);
        }

        if (this.data.isShowStatus()) {
            // State 4 gives red status text and the red dot, and any other state gives the appoint
            // colour with the orange dot. Rows without status use the gray point whatever their
            // state.
            if (this.data.getLogisticsState() == 4) {
                mTvOrderStatus.setTextColor(item.getResources().getColor(R.color.wrong_red));
                mIvIconDot.setImageResource(R.mipmap.icon_logistic_red_dot);
            } else {
                mTvOrderStatus.setTextColor(item.getResources().getColor(R.color.gjb_appoint_color));
                mIvIconDot.setImageResource(R.mipmap.icon_logistic_orange);
            }
        } else {
            mTvOrderStatus.setTextColor(item.getResources().getColor(R.color.gjb_appoint_color));
            mIvIconDot.setImageResource(R.mipmap.point_gray);
        }

        String logisticsStateString = this.data.getLogisticsStateString();
        // An empty state string clears the label.
        if (!TextUtils.isEmpty(logisticsStateString)) {
            mTvOrderStatus.setText(logisticsStateString);
        } else {
            // A null string also takes this branch, because TextUtils.isEmpty treats null as
            // empty.
            mTvOrderStatus.setText("");
        }

        // The entry's name goes into the time view and its value into the detail view.
        mTvTime.setText(this.data.getName());
        mTvDetail.setText(this.data.getValue());
    }
}
