/*
 * Renders one entry of a letter-grouped city list, with an optional header above the name, and
 * handles taps on it. setData fills the header and the name from an MCitySortData. A tap hands the
 * entry to an OnCitySortItemSelectListener host found by bindItem. Without such a host, it returns
 * the entry as the activity result and closes the screen.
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
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCitySortData;

import java.io.Serializable;

import rx.functions.Action1;

public class CitySelectItemHolder extends BaseRVAdapter.BaseViewHolder<MCitySortData> {


    @Bind(R.id.tv_city_name)TextView mTvCityName;
    @Bind(R.id.tv_catagory)TextView mTvCatagory;
    @Bind(R.id.view_line)View mViewLine;


    public CitySelectItemHolder() {
        super();
    }

    public interface  OnCitySortItemSelectListener extends Action1<MCitySortData> {}

    private OnCitySortItemSelectListener listener;

    public CitySelectItemHolder(ViewGroup parent) {
        super(parent, R.layout.select_city_item);
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        if (item != null && item instanceof OnCitySortItemSelectListener){
            listener = (OnCitySortItemSelectListener) item;
        }
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CitySelectItemHolder(parent);
    }

    @Override
    public void setData(MCitySortData cityData) {
        super.setData(cityData);
        // A null item leaves the row's views and click listener as they were.
        if (data == null){
            return;
        }

        // An empty header or name leaves the view's current text unchanged rather than clearing
        // it.
        if (!TextUtils.isEmpty(data.getHeadChar())){
            mTvCatagory.setText(data.getHeadChar());
        }

        // The header shows only when the flag equals 1; any other value hides it.
        if (data.isShowTitle()==1){
            mTvCatagory.setVisibility(View.VISIBLE);
        }else{
            mTvCatagory.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getName())){
            mTvCityName.setText(data.getName());
        }
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps are ignored without a host activity, even when a listener is set.
                if (item != null && item.getActivity() != null) {
                    if (listener != null) {
                        listener.call(CitySelectItemHolder.this.data);
                    } else {
                        Intent intent = new Intent();
                        // The entry itself is the extra, so MCitySortData must be Serializable for
                        // this cast to succeed.
                        intent.putExtra("city_select_code", (Serializable) CitySelectItemHolder.this.data);
                        item.getActivity().setResult(1001, intent);
                        item.getActivity().finish();
                    }
                }
            }
        });

    }
}
