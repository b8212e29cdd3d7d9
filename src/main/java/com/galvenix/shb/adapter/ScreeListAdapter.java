/*
 * Shows each filter category's name in one row of the personnel-screen layout; no other field of
 * the bean is bound.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.PersonnelListBean;

import java.util.List;

public class ScreeListAdapter extends BaseQuickAdapter<PersonnelListBean.DataBean.TitlesBean, BaseViewHolder> {

    public ScreeListAdapter(@Nullable List<PersonnelListBean.DataBean.TitlesBean> data) {
        super(R.layout.item_personnel_screen,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonnelListBean.DataBean.TitlesBean item) {
        baseViewHolder.setText(R.id.tv_item_scree_arrows,item.getName());
    }
}
