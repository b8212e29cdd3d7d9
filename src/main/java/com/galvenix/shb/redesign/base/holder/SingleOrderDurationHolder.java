/*
 * Shows one hour-count choice in a duration list. setData appends a fixed suffix to the item's
 * test text, registers the container with OrderDateSelector under key 2, and colors the cell from
 * the selected and canClick flags. A tap records the choice under key 2, then calls the
 * DurationSelectListener picked up in bindItem. recycle passes the container to unbindViews.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MOrderDateData;
import com.galvenix.shb.redesign.base.selection.OrderDateSelector;

public class SingleOrderDurationHolder extends BaseRVAdapter.BaseViewHolder<MOrderDateData>
{

    @Bind(R.id.tv_date_num)
    TextView mTvDateNum;

    @Bind(R.id.iv_item_selected)
    ImageView mIvItemSelected;

    @Bind(R.id.rl_date_container)
    RelativeLayout mRlDateContainer;

    public SingleOrderDurationHolder(ViewGroup parent)
    {
        super(parent, R.layout.item_order_duration_layout);
    }

    public SingleOrderDurationHolder()
    {

    }

    @Override
    public SuperViewHolder create(ViewGroup parent)
    {
        return new SingleOrderDurationHolder(parent);
    }

    @Override
    public void bindItem(BaseActivityView baseActivityView)
    {
        super.bindItem(baseActivityView);
        // The instanceof test already rejects null, so listener is set only when the activity view
        // implements DurationSelectListener and stays null otherwise. The tap handler calls it
        // with no null check, so bindItem with such a view must run before a tap.
        if (baseActivityView != null && baseActivityView instanceof DurationSelectListener)
            listener = (DurationSelectListener) baseActivityView;
    }

    private DurationSelectListener listener;

    @Override
    public void setData(final MOrderDateData orderDate)
    {
        super.setData(orderDate);
        OrderDateSelector.bindView(mRlDateContainer, orderDate, 2);
        mTvDateNum.setText(orderDate.getTestText() + "小时");
        // Registering the listener also marks itemView clickable. A selected cell keeps that,
        // while the else branch below sets clickability from canClick.
        itemView.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View view)
            {
                OrderDateSelector.setSelectedDate(2, orderDate);
                listener.onDurationSelected(orderDate);
            }
        });

        // Unlike the date cell, only the number color, the tick and the container's selected state
        // change here, because this holder has no free or not-free text view.
        if (orderDate.isSelected())
        {
            mTvDateNum.setTextColor(AppContext.getContext().getResources()
                    .getColor(R.color.gjb_appoint_color));
            mIvItemSelected.setVisibility(View.VISIBLE);
            mRlDateContainer.setSelected(true);
        } else
        {
            if (orderDate.isCanClick())
            {
                mTvDateNum.setTextColor(AppContext.getContext().getResources()
                        .getColor(R.color.gjb_text_gray));
                itemView.setClickable(true);
            } else
            {
                mTvDateNum.setTextColor(AppContext.getContext().getResources()
                        .getColor(R.color.light_gray));
                itemView.setClickable(false);
            }
            mIvItemSelected.setVisibility(View.GONE);
            mRlDateContainer.setSelected(false);
        }
    }

    public interface DurationSelectListener
    {
        void onDurationSelected(MOrderDateData orderDate);
    }

    @Override
    public void recycle()
    {
        super.recycle();
        OrderDateSelector.unbindViews(mRlDateContainer);
    }
}
