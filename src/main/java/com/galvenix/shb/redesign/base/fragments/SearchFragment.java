/*
 * Filters a list of cities by typed text. setCities hands the full list to the adapter and applies
 * any query that arrived earlier. filterByText lower-cases the query and runs the adapter's
 * Filter, which scans the full list and publishes the matches into the shown list. It also shows
 * or hides the no-result text. The adapter is created by whichever comes first, initView or
 * setCities.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.holder.CitySelectItemHolder;
import com.galvenix.shb.redesign.base.model.MCitySortData;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends ElvisBaseFragment {
    @Bind(R.id.tv_no_result) TextView mTvNoResult;
    @Bind(R.id.recy) RecyclerView mRecyclerView;
    private List<MCitySortData> cities;
    private SearchAdapter adapter;
    /**
     * Query received before the cities arrive, stored lowercased and applied in setCities. It is
     * cleared once applied.
     */
    private String pendingQuery;

    @Override protected int getLayoutId() {
        return R.layout.fragment_search_city;
    }

    @Override protected void initView() {
        // setCities may run before the view exists and create the adapter then, so it is reused
        // here to keep the items already set.
        if (adapter == null) {
            initAdapter();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.registerItemType(MCitySortData.class, new CitySelectItemHolder());
    }

    private void initAdapter() {
        // The hosting activity is preferred as the adapter context when it is a BaseActivityView;
        // otherwise the fragment itself is passed in that role.
        if (getActivity() != null && getActivity() instanceof BaseActivityView) {
            adapter = new SearchAdapter((BaseActivityView)getActivity());
        } else {
            adapter = new SearchAdapter(this);
        }
    }

    public void setCities(List<MCitySortData> cities) {
        this.cities = cities;
        if (adapter == null) {
            initAdapter();
        }
        adapter.setItems(cities);
        // A query stored before the list arrived is applied once and then dropped.
        if (pendingQuery != null) {
            adapter.getFilter().filter(pendingQuery);
            pendingQuery = null;
        }
    }

    public void filterByText(String query) {
        if (cities == null) {
            // Before cities exist only the latest query is kept, replacing earlier ones; an empty
            // query is stored as "" and later shows every city.
            pendingQuery = query.toLowerCase();
        } else if (!TextUtils.isEmpty(query)) {
            adapter.getFilter().filter(query.toLowerCase());
        } else {
            // An empty constraint matches every non-null city, because name.contains("") is always
            // true.
            adapter.getFilter().filter("");
        }
    }

    private class SearchAdapter extends BaseRVAdapter implements Filterable {

        /**
         * The items currently shown; it is refilled from each filter result, while matching always
         * scans the full cities list.
         */
        private List<MCitySortData> displayList = new ArrayList<>();

        public SearchAdapter(BaseActivityView context) {
            super(context);
        }

        @Override
        public void setItems(List items) {
            super.setItems(items);
            displayList.clear();
            displayList.addAll(items);
        }

        @Override public Filter getFilter() {

            return new Filter() {
                @Override protected FilterResults performFiltering(CharSequence constraint) {
                    List<MCitySortData> resultList = new ArrayList<>();
                    // Runs on Filter's worker thread. A city matches if its lower-cased spell
                    // starts with the constraint, or if its name contains the constraint exactly:
                    // "bei" matches spell "Beijing", and a city-name fragment matches by
                    // substring.
                    for (MCitySortData citySort : cities) {
                        if (citySort != null && ((!TextUtils.isEmpty(citySort.getSpell()) && citySort.getSpell()
                                .toLowerCase()
                                .startsWith(constraint.toString())) || (citySort.getName()
                                .contains(constraint)))) {
                            resultList.add(citySort);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.count = resultList.size();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread after filtering. No match shows the no-result text,
                    // and INVISIBLE keeps the list's layout space when it is hidden again.
                    List<MCitySortData> filterList = (ArrayList<MCitySortData>) results.values;
                    displayList.clear();
                    if (!CollectionUtils.isEmpty(filterList)) {
                        displayList.addAll(filterList);
                    }
                    if (mTvNoResult != null) {
                        if (results.count == 0) {
                            mTvNoResult.setVisibility(View.VISIBLE);
                        } else {
                            mTvNoResult.setVisibility(View.INVISIBLE);
                        }
                    }
                    setItems(displayList);
                    notifyDataSetChanged();
                }
            };

        }

    }
}
