/*
 * Shows one package's logistics record, with a nested list of its daily tracking entries that can
 * be expanded or collapsed. bindData builds one inner adapter and layout manager per holder on
 * first use, copies the package's state onto each entry, and fills the inner list with either all
 * entries or only the first, as the record's expand flag says. The expand button toggles the inner
 * list in place through expandItems or collapseItems. It then writes the new flag back to the
 * record, so a later rebind restores it, and reports the record to the listener taken from
 * bindItem.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MLogistics;
import com.galvenix.shb.redesign.base.model.MLogisticsDailyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流item, 里面包含了 RecyclerView
 */

public class LogisticsInfoHolder extends BaseRVAdapter.BaseViewHolder<MLogistics> {
    @Bind(R.id.tv_package_name)
    TextView mTvPackageName;
    @Bind(R.id.tv_logistics_name)
    TextView mTvLogisticsName;
    @Bind(R.id.tv_logistics_num)
    TextView mTvLogisticsNum;
    @Bind(R.id.tv_goods_info)
    TextView mTvGoodsInfo;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_expand)
    TextView mTvExpand;

    /**
     * Set in bindItem only when the bound activity view implements LogisticsExpandListener.
     */
    private LogisticsExpandListener listener;
    /**
     * Holder-side copy of the record's expand flag; each bindData refreshes it from the record,
     * and the toggle methods flip it.
     */
    private boolean expanded = false;
    private BaseRVAdapter adapter;
    /**
     * Reused across binds: it is cleared and refilled rather than replaced, then passed to
     * adapter.setItems.
     */
    private List<MLogisticsDailyInfo> displayedInfos;
    private LinearLayoutManager layoutManager;

    public LogisticsInfoHolder() {

    }

    public LogisticsInfoHolder(ViewGroup parent) {
        super(parent, R.layout.holder_logistics_item_layout);
    }


    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        if (item != null && item instanceof LogisticsExpandListener) {
            listener = (LogisticsExpandListener) item;
        }
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new LogisticsInfoHolder(parent);
    }


    @Override
    public void bindData(MLogistics data) {
        super.bindData(data);

        // The inner adapter and the layout manager are created on the first bind and reused when
        // the holder is rebound to another record.
        if (adapter == null) {
            adapter = new BaseRVAdapter(item);
            adapter.registerItemType(MLogisticsDailyInfo.class, new LogisticsDetailInfoHolder());
        }

        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(item.getActivity(), LinearLayoutManager.VERTICAL, false);
        }

        // Clearing happens before the null-data return, so a null record leaves this list empty.
        if (displayedInfos == null) {
            displayedInfos = new ArrayList<>();
        } else {
            displayedInfos.clear();
        }

        if (this.data == null) {
            return;
        }

        List<MLogisticsDailyInfo> logiticsInfo = this.data.getLogiticsInfo();
        if (!CollectionUtils.isEmpty(logiticsInfo)) {
            // Every entry receives the package's logistics state; LogisticsDetailInfoHolder
            // compares that state with 4 to choose between red and orange.
            for (int i = 0; i < logiticsInfo.size(); i++) {
                this.data.getLogiticsInfo().get(i).setLogisticsState(this.data.getLogisticsState());
            }
        }

        this.expanded = this.data.isExpand();

        mTvPackageName.setText(this.data.getPackageNum());
        mTvLogisticsName.setText(this.data.getLogiticsCompany());
        mTvLogisticsNum.setText(this.data.getLogiticsNumber());
        mTvGoodsInfo.setText(this.data.getProducts());

        // A collapsed record shows only its first entry; for example, a record with 5 entries
        // shows 1 row collapsed and 5 rows expanded.
        if (expanded) {
            if (!CollectionUtils.isEmpty(logiticsInfo)) {
                displayedInfos.addAll(logiticsInfo);
            }
            mTvExpand.setText(R.string.shrink);
        } else {
            if (!CollectionUtils.isEmpty(logiticsInfo)) {
                displayedInfos.add(logiticsInfo.get(0));
            }
            mTvExpand.setText(R.string.expand);
        }

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setItems(displayedInfos);

        // A new listener is set on each bind. It reads the holder's expanded field and data when
        // the click happens, not values captured at bind time.
        mTvExpand.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (expanded) {
                    collapseItems();
                } else {
                    expandItems();
                }

                listener.onExpandClicked(LogisticsInfoHolder.this.data);
            }
        });
    }


    /**
     * Appends entries 1 to n-1 to the adapter's own item list, after the single row shown while
     * collapsed. With 5 entries, start is 1 and 4 rows are inserted at positions 1 to 4. With one
     * entry or none, nothing is added and the inserted range has length 0.
     */
    private void expandItems() {
        List items = adapter.getItems();
        int start = items.size();

        if (data.getLogiticsInfo() != null && data.getLogiticsInfo().size() > 1) {
            items.addAll(getData().getLogiticsInfo().subList(1, getData().getLogiticsInfo().size()));
        }

        adapter.notifyItemRangeInserted(start, items.size() - start);

        expanded = true;

        mTvExpand.setText(R.string.shrink);

        data.setExpand(expanded);
    }

    /**
     * Removes every row after the first from the adapter's list, then refreshes the whole list
     * rather than notifying a removed range. With one entry or none, the list is left as it is.
     */
    private void collapseItems() {

        if (data.getLogiticsInfo() != null && data.getLogiticsInfo().size() > 1) {
            adapter.getItems().removeAll(adapter.getItems().subList(1, adapter.getItems().size()));
        }

        adapter.notifyDataSetChanged();

        expanded = false;

        mTvExpand.setText(R.string.expand);

        data.setExpand(expanded);
    }


    /**
     * Implemented by the activity view given to bindItem. It receives the record after the
     * record's expand flag has already been updated.
     */
    public interface LogisticsExpandListener {
        void onExpandClicked(MLogistics logistics);
    }
}
