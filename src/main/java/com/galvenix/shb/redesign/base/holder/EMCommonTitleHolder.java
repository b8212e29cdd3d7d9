/*
 * Renders one key-value pair as a row, with the key in the title text and the value in the content
 * text. create inflates the row layout for the adapter, and setData fills both texts from the
 * bound item.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCommonKeyValueData;

public class EMCommonTitleHolder extends BaseRVAdapter.BaseViewHolder<MCommonKeyValueData> {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;

    public EMCommonTitleHolder(){

    }
    public EMCommonTitleHolder(ViewGroup parent) {
        super(parent, R.layout.item_common_title_holder);

    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new EMCommonTitleHolder(parent);
    }

    @Override
    public void setData(MCommonKeyValueData data) {
        super.setData(data);
        // A null item returns early, so both texts keep what they showed before.
        if (this.data == null){
            return;
        }

        // Key and value are checked separately. An empty one leaves its view's current text while
        // the other is still updated.
        if (!TextUtils.isEmpty(this.data.getKey())){
            mTvTitle.setText(this.data.getKey());
        }
        if (!TextUtils.isEmpty(this.data.getValue())){
            mTvContent.setText(this.data.getValue());
        }
    }
}
