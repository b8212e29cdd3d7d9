/*
 * View holder for MSeckillItemData rows built from holder_test_text_layout; its bound countdown
 * view is reset each time an item is set.
 */
package com.galvenix.shb.redesign.base.ElvisBase.test;

import android.view.ViewGroup;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.countdownview.CountdownView;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MSeckillItemData;

public class TestTextHolder extends BaseRVAdapter.BaseViewHolder<MSeckillItemData> {

    @Bind(R.id.cv_countdownView)
    CountdownView mCvCountdownView;
    /**
     * This instance only acts as the factory passed to registerItemType; create builds the holders
     * that are attached to a parent.
     */
    public TestTextHolder() {

    }

    public TestTextHolder(ViewGroup parent) {
        super(parent,R.layout.holder_test_text_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new TestTextHolder(parent);
    }

    @Override
    public void setData(MSeckillItemData mSeckillItemData) {
        super.setData(mSeckillItemData);
        mCvCountdownView.reset();
    }
}
