/*
 * Shows one start-time choice. setData writes the item's test text, registers the container with
 * OrderDateSelector under key 1, and colors the cell from its selected and canClick flags. A tap
 * only records the choice under key 1, with no listener involved, and recycle passes the container
 * to unbindViews.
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
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MOrderDateData;
import com.galvenix.shb.redesign.base.selection.OrderDateSelector;

public class SingleOrderTimeHolder extends BaseRVAdapter.BaseViewHolder<MOrderDateData>
{


    @Bind(R.id.tv_date_num)
    TextView mTvDateNum;

    @Bind(R.id.iv_item_selected)
    ImageView mIvItemSelected;

    @Bind(R.id.rl_date_container)
    RelativeLayout mRlDateContainer;

    public SingleOrderTimeHolder(ViewGroup parent)
    {
        super(parent, R.layout.item_order_start_time_layout);
    }

    public SingleOrderTimeHolder()
    {

    }

    @Override
    public SuperViewHolder create(ViewGroup parent)
    {
        return new SingleOrderTimeHolder(parent);
    }

    @Override
    public void setData(final MOrderDateData orderDate)
    {
        super.setData(orderDate);
        // Key 1 must match the key passed to setSelectedDate in the tap handler below.
        OrderDateSelector.bindView(mRlDateContainer, orderDate, 1);
        mTvDateNum.setText(orderDate.getTestText());

        // Registering the listener makes itemView clickable. The unselected branches below then
        // set clickability from canClick, while a selected cell stays clickable.
        itemView.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View view)
            {
                OrderDateSelector.setSelectedDate(1, orderDate);
            }
        });

        // Example: selected=false and canClick=true gives gray text, no tick and a clickable cell,
        // while canClick=false gives light gray text and a cell that no longer takes taps.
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

    @Override
    public void recycle()
    {
        super.recycle();
        OrderDateSelector.unbindViews(mRlDateContainer);
    }
}
