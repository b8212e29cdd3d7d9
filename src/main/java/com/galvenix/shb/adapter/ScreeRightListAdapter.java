/*
 * Shows each filter group as a title above a three-column grid of its options, with one nested
 * ScreeDrawerItemAdapter per group. The selectedCodes map, keyed by the group's getReq() value,
 * gives each grid its highlighted code. A tap passes the group key and the tapped code to the
 * activity's putSelection, then re-reads the map, so the highlight shown is whatever the activity
 * stored.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.PersonnelListActivity;
import com.galvenix.shb.bean.PersonnelListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 右边内容的适配器
 */

public class ScreeRightListAdapter extends BaseQuickAdapter<PersonnelListBean.DataBean.TitlesBean.JsonModelsBean, BaseViewHolder> {

    /**
     * Holds the same map object passed to the constructor, so entries the activity puts are seen
     * on the next lookup.
     */
    private HashMap<String,String> selectedCodes ;

    private PersonnelListActivity activity ;

    public ScreeRightListAdapter(@Nullable List<PersonnelListBean.DataBean.TitlesBean.JsonModelsBean> data, HashMap<String, String> selectedCodes, PersonnelListActivity activity) {
        super(R.layout.iteem_scree_right,data);
        this.selectedCodes = selectedCodes ;
        this.activity = activity ;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PersonnelListBean.DataBean.TitlesBean.JsonModelsBean item) {
        baseViewHolder.setText(R.id.tv_item_scree_title, item.getName());
        final List<PersonnelListBean.DataBean.TitlesBean.JsonModelsBean.ModelsBeanX> models = item.getModels() ;
        // A new inner adapter and layout manager are built on every bind. Grid state therefore
        // does not survive rebinding, and the selection persists only through selectedCodes.
        final ScreeDrawerItemAdapter drawerItemAdapter = new ScreeDrawerItemAdapter(models,selectedCodes.get(item.getReq()));
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.convertView.findViewById(R.id.rlv_item_scree_content);
        recyclerView.setLayoutManager(new GridLayoutManager(baseViewHolder.itemView.getContext(),3));
        recyclerView.setAdapter(drawerItemAdapter);
        drawerItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes item.getModels(), the same list held in models.
                activity.putSelection(item.getReq(),item.getModels().get(position).getCodeX());
                drawerItemAdapter.setSelectedCode(selectedCodes.get(item.getReq()));
                // setNewData with the same list is what redraws the grid, because setSelectedCode
                // does not notify.
                drawerItemAdapter.setNewData(models);
            }
        });
    }
}
