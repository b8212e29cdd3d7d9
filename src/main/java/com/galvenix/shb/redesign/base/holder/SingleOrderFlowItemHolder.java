/*
 * Displays a single string in a flow-layout cell. The raw item passes through setData, is cast to
 * String and handed to setDrawerText, which stores it through the base class and shows it in the
 * annotation color.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.AppContext;
import com.galvenix.shb.R;

public class SingleOrderFlowItemHolder extends BaseRVAdapter.BaseViewHolder
{
    @Bind(R.id.tv_item_scree_drawer)
    TextView mTvItemScreeDrawer;

    @Bind(R.id.ll_item_scree_drawer)
    RelativeLayout mLlItemScreeDrawer;

    public SingleOrderFlowItemHolder(ViewGroup parent)
    {
        super(parent, R.layout.item_flow_layout);
    }

    public SingleOrderFlowItemHolder()
    {

    }

    @Override
    public SuperViewHolder create(ViewGroup parent)
    {
        return new SingleOrderFlowItemHolder(parent);
    }

    @Override
    public void setData(Object data)
    {
        // The cast throws ClassCastException for any item that is not a String, so whatever feeds
        // this holder must supply strings. A null item passes the cast.
        setDrawerText((String) data);
    }

    public void setDrawerText(String entity)
    {
        super.setData(entity);
        // Null or empty input is still stored through super.setData, but the text and color are
        // left as they were.
        if (!TextUtils.isEmpty(entity))
        {

            mTvItemScreeDrawer.setText(entity);
            mTvItemScreeDrawer.setTextColor(AppContext.getContext().getResources()
                    .getColor(R.color.gjb_annotation_text));
        }
    }
}
