/*
 * Builds a search suggestion panel: a tag cloud of hot keys from the bound response and a flow
 * layout of past searches loaded from the SearchHistory singleton. The flow layout's adapter is
 * created lazily from the item's activity and shared by refreshTags, addSearchTag and
 * clearHistory. Either refreshTags or bindData must run before the other two. Callers register tag
 * listeners and can hide individual sections.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.SearchTagAdapter;
import com.galvenix.shb.bean.ResponseSearchHotKey;
import com.galvenix.shb.tools.OnFlowTagClickListener;
import com.galvenix.shb.tools.SearchHistory;
import com.galvenix.shb.view.FlowTagLayout;
import com.galvenix.shb.view.TagCloudView;

import java.util.List;

public class HotSearchHolder extends BaseRVAdapter.BaseViewHolder<ResponseSearchHotKey> {

    @Bind(R.id.iv_delete)
    ImageView mIvDelete;
    @Bind(R.id.flowTagLayout)
    FlowTagLayout mFlowTagLayout;
    @Bind(R.id.rl_history_search)
    RelativeLayout mRlHistorySearch;
    @Bind(R.id.tv_hot)
    TextView mTvHot;
    @Bind(R.id.hot_tag)
    TagCloudView mHotTag;
    @Bind(R.id.rl_hot_serach)
    RelativeLayout mRlHotSerach;
    @Bind(R.id.more_service)
    TextView mMoreService;
    /**
     * Stays null until ensureAdapter runs; addSearchTag and clearHistory use it without that
     * check.
     */
    private SearchTagAdapter tagAdapter;

    public HotSearchHolder() {
    }

    public HotSearchHolder(ViewGroup parent) {
        super(parent, R.layout.holder_search_hot_key);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HotSearchHolder(parent);
    }

    public void hideHistorySearch() {
        mRlHistorySearch.setVisibility(View.GONE);
    }

    public void addSearchTag(String key) {
        tagAdapter.addTag(key);
        tagAdapter.notifyDataSetChanged();
    }

    public void setOnFlowTagClickListener(final HotKeySelectListener listener) {
        mFlowTagLayout.setOnTagClickListener(new OnFlowTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                // The tapped view's tag must be a String that holds the tag text.
                String tag = (String) view.getTag();
                listener.onTagSelected(tag, view, position);
            }
        });
    }

    public void setOnCloudTagClickListener(final OnCloudTagClickListener listener) {
        mHotTag.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // position indexes the same list passed to setTags in bindData, so data must be
                // bound before the cloud is tapped.
                listener.onTagClick(data.getData().get(position));
            }
        });
    }

    public void refreshTags() {
        ensureAdapter();
        List<String> list = SearchHistory.getInstance().loadHistory();
        // The mode is set and the adapter attached before the loaded history is added to it.
        mFlowTagLayout.setTagCheckedMode(0);
        mFlowTagLayout.setAdapter(tagAdapter);
        tagAdapter.addTags(list);
    }

    public interface HotKeySelectListener {
        public void onTagSelected(String tag, View view, int position);
    }

    public interface OnCloudTagClickListener {
        public void onTagClick(String key);
    }

    @Override
    public void bindData(ResponseSearchHotKey data) {
        super.bindData(data);
        ensureAdapter();
        mHotTag.setTags(data.getData());
        mIvDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clears both the stored history and the tags shown on screen.
                clearHistory();
            }
        });
        mMoreService.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (item != null && item.getActivity() != null) {
                    // Finishes the current activity, which returns the user to the screen below
                    // it.
                    item.getActivity().finish();
                }
            }
        });
    }

    private void ensureAdapter() {
        if (tagAdapter == null) {
            // Needs item to be set and to hold an activity; later calls reuse this instance.
            tagAdapter = new SearchTagAdapter(item.getActivity());
        }
    }

    public void clearHistory() {
        SearchHistory.getInstance().clearHistory();
        // The persisted history is cleared first, then the adapter's tags, and
        // notifyDataSetChanged makes the layout redraw.
        tagAdapter.clearTags();
        tagAdapter.notifyDataSetChanged();
    }

    public void hideHotSearch() {
        mRlHotSerach.setVisibility(View.GONE);
    }

    public void hideMoreService() {
        mMoreService.setVisibility(View.GONE);
    }
}
