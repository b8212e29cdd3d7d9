/*
 * Shows the service-time picker row of a single order. setData keeps the product and installs a
 * tap handler that, once data is set, calls the TimeSelectListener taken from the activity view in
 * bindItem. setData does not set the label; a separate setUnitText call does that, showing a
 * prompt in dark gray when its input is empty and the given text in black otherwise.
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
import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MProduct;

public class SingleOrderSelectTimeHolder extends BaseRVAdapter.BaseViewHolder<MProduct>
{
    @Bind(R.id.iv_time)
    ImageView mIvTime;

    @Bind(R.id.tv_unit)
    TextView mTvUnit;

    @Bind(R.id.rl_item_container)
    RelativeLayout mRlItemContainer;

    public SingleOrderSelectTimeHolder(ViewGroup parent)
    {
        super(parent, R.layout.holder_single_order_select_time_layout);
    }

    public SingleOrderSelectTimeHolder()
    {

    }

    @Override
    public void bindItem(BaseActivityView baseActivityView)
    {
        super.bindItem(baseActivityView);
        // listener is assigned only if the activity view implements TimeSelectListener, and the
        // null test is already covered by instanceof.
        if (baseActivityView != null && baseActivityView instanceof TimeSelectListener)
            listener = (TimeSelectListener) baseActivityView;
    }

    @Override
    public SuperViewHolder create(ViewGroup parent)
    {
        return new SingleOrderSelectTimeHolder(parent);
    }

    private TimeSelectListener listener;

    @Override
    public void setData(final MProduct entity)
    {
        super.setData(entity);
        itemView.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View view)
            {
                // At tap time this checks the base holder's data field rather than the entity
                // captured by setData.
                if (SingleOrderSelectTimeHolder.this.data != null)
                    listener.onTimeClick();
            }
        });
    }

    public void setUnitText(String entity)
    {
        // Example: null or an empty string shows the please_select_service_time string in dark
        // gray, while any non-empty string is shown as given, in black.
        if (TextUtils.isEmpty(entity))
        {
            mTvUnit.setText(getString(R.string.please_select_service_time));
            mTvUnit.setTextColor(AppContext.getContext().getResources()
                    .getColor(R.color.gjb_text_darkgray));
        } else
        {
            mTvUnit.setText(entity);
            mTvUnit.setTextColor(AppContext.getContext().getResources()
                    .getColor(R.color.gjb_text_black));
        }
    }

    public interface TimeSelectListener
    {
        void onTimeClick();
    }

}
