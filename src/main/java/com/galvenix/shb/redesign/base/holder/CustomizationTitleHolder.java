/*
 * Displays a section title in the customization list with a divider that each item shows or hides.
 * create inflates the title layout for the adapter, and setData writes the title and toggles the
 * line.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCustomizationTitle;

public class CustomizationTitleHolder extends BaseRVAdapter.BaseViewHolder<MCustomizationTitle> {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.view_line)
    View mViewLine;

    public CustomizationTitleHolder(){

    }
    public CustomizationTitleHolder(ViewGroup parent) {
        super(parent, R.layout.holder_customization_list_title);
    }
    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CustomizationTitleHolder(parent);
    }


    @Override
    public void setData(MCustomizationTitle data) {
        super.setData(data);
        // An empty title leaves the text from an earlier binding in place.
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvTitle.setText(data.getTitle());
        }

        // Only an isShowLine of 1 shows the line. Zero or any other value sets GONE, which removes
        // it from layout entirely.
        if (data.getIsShowLine() == 1) {
            mViewLine.setVisibility(View.VISIBLE);
        }else{
            mViewLine.setVisibility(View.GONE);
        }

    }
}
