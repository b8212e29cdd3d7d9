/*
 * Shows one day in a single-order date list and reports taps on it. setData writes the week and
 * date texts, registers the cell's container with OrderDateSelector under key 3, and picks the
 * colors, the is_free text and the tick from the item's selected and canClick flags. A tap marks
 * the day through the same selector and key, then notifies the DateSelectListener captured from
 * the activity view in bindItem. recycle hands the container to unbindViews.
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

import rx.functions.Action1;

public class SingleOrderDateHolder extends BaseRVAdapter.BaseViewHolder<MOrderDateData>
{

    @Bind(R.id.tv_week_num)
    TextView mTvWeekNum;

    @Bind(R.id.tv_date_num)
    TextView mTvDateNum;

    @Bind(R.id.iv_item_selected)
    ImageView mIvItemSelected;

    @Bind(R.id.rl_date_container)
    RelativeLayout mRlDateContainer;

    @Bind(R.id.rl_week_container)
    RelativeLayout mRlWeekContainer;

    @Bind(R.id.tv_is_free)
    TextView mIsFree;

    public SingleOrderDateHolder(ViewGroup parent)
    {
        super(parent, R.layout.item_single_order_date_layout);
    }

    public SingleOrderDateHolder()
    {

    }

    @Override
    public void bindItem(BaseActivityView baseActivityView)
    {
        super.bindItem(baseActivityView);
        // listener stays null unless the activity view passed here implements DateSelectListener.
        // The tap handler in setData calls it with no null check, so bindItem with such a view has
        // to run before the first tap.
        if (baseActivityView instanceof DateSelectListener)
            listener = (DateSelectListener) baseActivityView;
    }

    @Override
    public SuperViewHolder create(ViewGroup parent)
    {
        return new SingleOrderDateHolder(parent);
    }

    private DateSelectListener listener;

    @Override
    public void setData(final MOrderDateData orderDate)
    {
        super.setData(orderDate);
        // Key 3 must match the key passed to setSelectedDate in the tap handler below.
        OrderDateSelector.bindView(mRlDateContainer, orderDate, 3);

        mTvWeekNum.setText(orderDate.getWeek_num());
        mTvDateNum.setText(orderDate.getTestText());

        // On Android, setting a click listener also makes the view clickable. A selected cell
        // stays clickable from this call, while the unselected branches below override it with
        // setClickable, so that branch logic has to stay after this line.
        itemView.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View view)
            {
                // The selector call runs before the listener is told of the choice.
                OrderDateSelector.setSelectedDate(3, orderDate);
                listener.onDateSelected(orderDate);
            }
        });

        // Example: selected=true gives the appoint color, is_free and a visible tick, whatever
        // canClick is. selected=false with canClick=false gives light gray, is_not_free, no tick
        // and a cell that ignores taps.
        if (orderDate.isSelected())
        {
            mTvDateNum.setTextColor(AppContext.getContext().getResources()
                    .getColor(R.color.gjb_appoint_color));
            mTvWeekNum.setTextColor(AppContext.getContext().getResources()
                    .getColor(R.color.gjb_appoint_color));
            mIsFree.setTextColor(AppContext.getContext().getResources()
                    .getColor(R.color.gjb_appoint_color));
            mIsFree.setText(R.string.is_free);

            mIvItemSelected.setVisibility(View.VISIBLE);
            mRlDateContainer.setSelected(true);
        } else
        {
            if (orderDate.isCanClick())
            {
                mTvDateNum.setTextColor(AppContext.getContext().getResources()
                        .getColor(R.color.gjb_text_gray));
                mTvWeekNum.setTextColor(AppContext.getContext().getResources()
                        .getColor(R.color.gjb_text_gray));
                mIsFree.setTextColor(AppContext.getContext().getResources()
                        .getColor(R.color.gjb_text_gray));
                mIsFree.setText(R.string.is_free);
                itemView.setClickable(true);
            } else
            {
                mTvDateNum.setTextColor(AppContext.getContext().getResources()
                        .getColor(R.color.light_gray));
                mTvWeekNum.setTextColor(AppContext.getContext().getResources()
                        .getColor(R.color.light_gray));
                mIsFree.setTextColor(AppContext.getContext().getResources()
                        .getColor(R.color.light_gray));
                mIsFree.setText(R.string.is_not_free);
                itemView.setClickable(false);
            }
            mIvItemSelected.setVisibility(View.GONE);
            mRlDateContainer.setSelected(false);
        }
    }

    /**
     * Extends rx Action1 with a default call that forwards to onDateSelected, so an implementer
     * can also be passed wherever an Action1 of MOrderDateData is expected.
     */
    public interface DateSelectListener extends Action1<MOrderDateData>
    {
        void onDateSelected(MOrderDateData orderDate);

        default void call(MOrderDateData orderDate)
        {
            onDateSelected(orderDate);
        }
    }

    /**
     * Passes the container that setData gave to bindView on to OrderDateSelector.unbindViews when
     * the holder is reused.
     */
    @Override
    public void recycle()
    {
        super.recycle();
        //Note:viewHolde被回收恢复，
        OrderDateSelector.unbindViews(mRlDateContainer);
    }
}
