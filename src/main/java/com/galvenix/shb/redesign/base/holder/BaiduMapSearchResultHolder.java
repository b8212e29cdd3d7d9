/*
 * Displays one map search result, a title and an address, as a list row. Tapping the row returns
 * that result to the activity that started the host and then closes the host. create builds row
 * holders inflated from item_address_map. setData fills both texts and installs the tap listener,
 * which reads the holder's current data at tap time. The listener reaches the activity through the
 * holder's item, so item must be set before any tap.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.BaiduMapModel.MMapAddressInfo;

import java.io.Serializable;

/**
 * description:搜索结果
 */
public class BaiduMapSearchResultHolder extends BaseRVAdapter.BaseViewHolder<MMapAddressInfo> {

    @Bind(R.id.tv_item_address_map)
    TextView mTvItemAddressMap;
    @Bind(R.id.tv_item_address_map_detail)
    TextView mTvItemAddressMapDetail;

    public BaiduMapSearchResultHolder() {
    }

    public BaiduMapSearchResultHolder(ViewGroup parent) {
        super(parent, R.layout.item_address_map);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new BaiduMapSearchResultHolder(parent);
    }

    @Override
    public void setData(MMapAddressInfo data) {
        super.setData(data);
        // An empty title or address clears that text view. A null data is not checked
        // here.
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvItemAddressMap.setText(data.getTitle());
        } else {
            mTvItemAddressMap.setText("");
        }

        if (!TextUtils.isEmpty(data.getAddress())) {
            mTvItemAddressMapDetail.setText(data.getAddress());
        } else {
            mTvItemAddressMapDetail.setText("");
        }

        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The starting activity must check result code 111 and read the "address" extra.
                // The data is cast to Serializable, so if MMapAddressInfo did not implement it the
                // tap would throw. setResult has to come before finish so the result is delivered.
                Intent intent = new Intent();
                intent.putExtra("address", (Serializable) BaiduMapSearchResultHolder.this.data);
                item.getActivity().setResult(111, intent);
                item.getActivity().finish();
            }
        });
    }

}
