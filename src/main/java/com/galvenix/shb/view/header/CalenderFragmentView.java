/*
 * Fragment whose content is the item_calender layout, inflated in createContentView.
 */
package com.galvenix.shb.view.header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.shb.R;
import com.galvenix.shb.base.LazyFragment;

/**
 * @Description 日历Fragment View
 */
public class CalenderFragmentView extends LazyFragment {
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.item_calender,container,false);
    }

    @Override
    protected void loadData() {

    }
}
