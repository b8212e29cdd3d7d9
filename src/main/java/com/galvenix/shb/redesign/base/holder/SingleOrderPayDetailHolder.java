/*
 * Holds a key, a value and a divider view for one pay-detail row. setData casts its item to String
 * and passes it through bindKeyValue to the base setData, and no view is written in this class.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;

public class SingleOrderPayDetailHolder extends BaseRVAdapter.BaseViewHolder
{
    @Bind(R.id.tv_common_key)
    TextView mTvCommonKey;

    @Bind(R.id.tv_common_value)
    TextView mTvCommonValue;

    @Bind(R.id.view_line)
    View mViewLine;

    public SingleOrderPayDetailHolder(ViewGroup parent)
    {
        super(parent, R.layout.item_single_order_pay_detail);
    }

    public SingleOrderPayDetailHolder()
    {

    }

    @Override
    public SuperViewHolder create(ViewGroup parent)
    {
        return new SingleOrderPayDetailHolder(parent);
    }

    @Override
    public void setData(Object data)
    {
        // An item that is not a String fails this cast with ClassCastException, while null passes.
        bindKeyValue((String) data);
    }

    public void bindKeyValue(String entity)
    {
        super.setData(entity);
    }
}
