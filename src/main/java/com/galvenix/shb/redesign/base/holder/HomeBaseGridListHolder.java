/*
 * Lays out a home module's contents as a grid in a nested RecyclerView. setData derives the column
 * count from the module type and writes it into the shared style. It then attaches that style to
 * each content entry as its extra, which is how HomeBaseGridItemHolder learns the column count. A
 * new adapter and GridLayoutManager are built on every bind. configureGrid runs after both exist
 * but before they are attached to the RecyclerView, so subclasses can adjust them first.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MHomeItemData;

/**
 * 类名称：HomeBaseGridListHolder <br/>
 * 类描述：Home首页中Grid布局的基类<br/>
 *
 */
public abstract class HomeBaseGridListHolder extends HomeBaseHolder {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    protected BaseRVAdapter adapter;
    protected GridLayoutManager layoutManager;

    public HomeBaseGridListHolder() {
    }

    public HomeBaseGridListHolder(ViewGroup parent) {
        this(parent, R.layout.holder_category_grid_layout);
    }

    public HomeBaseGridListHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(MHomeItemData data) {
        super.setData(data);
        int column = getColumnCount();
        // 将解析出来的列数赋值给MHomeStyle中的一个字段，然后将其当作一个参数进行传递下去
        style.setColumn(column);
        // Every content entry gets the same style object, so the column count set just above
        // reaches each cell.
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).setExtra(style);
        }
        adapter = new BaseRVAdapter(item);
        layoutManager = new GridLayoutManager(item.getActivity(), column);
        configureGrid();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.setItems(contents);
        }
    }

    public int getColumnCount() {
        // 默认列数为2
        int column = 2;
        // A null style gets 2 columns. Two module type codes take their column count from a style
        // field, and every other type keeps 2; for example, the category code with navigation
        // style 4 gives a 4-column grid.
        if (style == null) {
            return column;
        }
        switch (style.getModuleType()) {
            case "204700030003":  // 类目
                column = style.getNavigationStyle();
                break;
            case "204700030036":  // 活动
                column = style.getActivityListStyle();
                break;
            default:
                break;
        }

        return column;
    }

    public abstract void configureGrid();
}
