/*
 * Builds a filter drawer where each FilterConditionsBean is a titled section, and its options
 * appear in a three-column grid through a nested RightDrawerItemAdapter. An option is shown as
 * selected when every key/value pair in its paramBeans matches selectedParams. Clicking an option
 * reports each pair through OnParamSelectListener, marks the option in the inner adapter and
 * refreshes the grid. This adapter only reads selectedParams; it never writes to it.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.bean.FilterConditionsBean;

import java.util.HashMap;
import java.util.List;

public class RightDrawerAdapter extends BaseQuickAdapter<FilterConditionsBean,BaseViewHolder> {
    private HashMap<String, String> selectedParams;
    private OnParamSelectListener paramListener;

    public interface OnParamSelectListener {
        void onParamSelected(String key, String value);
    }

    public RightDrawerAdapter(@Nullable List<FilterConditionsBean> data, HashMap<String, String> selectedParams, OnParamSelectListener paramListener) {
        super(R.layout.item_right_drawer, data);
        this.selectedParams = selectedParams;
        this.paramListener = paramListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterConditionsBean item) {
        helper.setText(R.id.tv_item_scree_title, item.getSubtitle());
        final List<FilterConditionsBean.ContentBean> contents = item.getContent();
        // A new inner adapter and layout manager are built on every bind, so the marked option
        // is restored from selectedParams.
        final RightDrawerItemAdapter adapter = new RightDrawerItemAdapter(contents);
        // The first option whose pairs all match wins, so at most one option per section is marked
        // when binding.
        if (contents != null && selectedParams != null) {
            for (FilterConditionsBean.ContentBean content : contents) {
                if (isContentSelected(content)) {
                    adapter.setSelectedContent(content.getContent());
                    break;
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) helper.convertView.findViewById(R.id.rlv_item_scree_content);
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // Pairs are reported in list order; an option with no pairs reports nothing but is
                // still marked.
                for (int i = 0; i < item.getContent().get(position).getParamBeans().size(); i++) {
                    paramListener.onParamSelected(item.getContent().get(position).getParamBeans().get(i).getKey(),
                            item.getContent().get(position).getParamBeans().get(i).getValue());
                }
                adapter.setSelectedContent(item.getContent().get(position).getContent());
                // Passing the same list again redraws the grid so that the new mark shows.
                adapter.setNewData(contents);
            }
        });
    }

    /**
     * An option with no pairs is never selected. For example, pairs a=1 and b=2 match only if
     * selectedParams maps a to "1" and b to "2"; a missing key fails the match.
     */
    private boolean isContentSelected(FilterConditionsBean.ContentBean content) {
        int size = content.getParamBeans().size();
        if (size == 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            String value = selectedParams.get(content.getParamBeans().get(i).getKey());
            if (value == null || !value.equals(content.getParamBeans().get(i).getValue())) {
                return false;
            }
        }
        return true;
    }
}
