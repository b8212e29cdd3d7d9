/*
 * Shows a horizontal row of four comment filter titles (all, good, middle, bad) above a child
 * fragment that lists the comments. initView sets the row's top margin, adds the child list
 * fragment into the container, registers this fragment as its count callback, and then builds the
 * title row. When the list fragment reports counts through call, updateCounts rewrites the label
 * of each title and refreshes the row. Tapping a title passes it to the list fragment, unless it
 * is already the selected one. selectedExtraId records the current filter and starts at the "all"
 * title, which initTitles marks as selected.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.TryCatchLayoutManager;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.PlainMarker;
import com.galvenix.shb.redesign.base.holder.ServiceDetailCommentTitleHolder;
import com.galvenix.shb.redesign.base.model.MClickTitleData;
import com.galvenix.shb.redesign.base.model.MCommentCount;
import com.galvenix.shb.tools.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailCommentFragment extends ElvisBaseFragment implements ServiceDetailCommentListFragment.CountCallback,ServiceDetailCommentTitleHolder.OnTitleClickListener {

    @Bind(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;
    @Bind(R.id.fl_comment_container)
    FrameLayout mFlCommentContainer;

    private ServiceDetailCommentListFragment listFragment;
    private BaseRVAdapter titleAdapter;
    private LinearLayoutManager layoutManager;
    private List<MClickTitleData> titles;

    /**
     * Count callback from the list fragment. It does nothing more than forward to updateCounts.
     */
    @Override
    public void call(MCommentCount obj) {
        updateCounts(obj);
    }

    /**
     * Matches the first title, which initTitles marks selected, so tapping "all" at the start is
     * ignored.
     */
    private String selectedExtraId = "extra_id_all";
    public static ServiceDetailCommentFragment newInstance() {
        return new ServiceDetailCommentFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleMargin();
        listFragment = ServiceDetailCommentListFragment.newInstance();
        listFragment.setCountCallback(this);
        // The list fragment is added under a tag into the comment container. It has to exist
        // before titles are clicked, because onTitleClick forwards to it.
        getChildFragmentManager().beginTransaction().add(R.id.fl_comment_container, listFragment, "commentListFragment").commit();
        initRecyclerView();
    }

    private void initTitleMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerViewTitle.getLayoutParams();
        // 60dp of top margin when the host activity implements PlainMarker, and 10dp otherwise.
        if (isServiceDetailHost()) {
            params.topMargin = UiUtils.dpToPx(60.0F);
        } else {
            params.topMargin = UiUtils.dpToPx(10.0F);
        }
        mRecyclerViewTitle.setLayoutParams(params);
    }

    private boolean isServiceDetailHost() {
        return getActivity() != null && getActivity() instanceof PlainMarker;
    }

    private void initRecyclerView() {
        // The adapter and layout manager are created only once. If this runs again they are
        // reused, although initTitles always builds a new list.
        if(titleAdapter==null) {
            titleAdapter = new BaseRVAdapter(ServiceDetailCommentFragment.this);
            titleAdapter.registerItemType(MClickTitleData.class, new ServiceDetailCommentTitleHolder());
        }
        if (layoutManager == null) {
            layoutManager = new TryCatchLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        }
        mRecyclerViewTitle.setLayoutManager(layoutManager);
        mRecyclerViewTitle.setAdapter(titleAdapter);
        initTitles();
    }

    public void updateCounts(MCommentCount counts) {
        // Relies on initRecyclerView having run, because titleAdapter and titles are used without
        // null checks.
        updateTitle("extra_id_all", counts.getAll());
        updateTitle("extra_id_good", counts.getGood());
        updateTitle("extra_id_so_so", counts.getMiddle());
        updateTitle("extra_id_bad", counts.getBad());
        // Refreshes every title with a payload object, so holders can apply a partial update
        // instead of a full rebind.
        titleAdapter.notifyItemRangeChanged(0,titles.size(), Integer.valueOf(1));
    }

    /**
     * Rewrites the label of any title whose extra id matches, using the label string for that id
     * and the count. An empty or unbuilt title list, or an id with no match, changes nothing.
     */
    private void updateTitle(String extraId, long count) {
        if (CollectionUtils.isEmpty(titles)) return ;
        for (int i = 0; i < titles.size(); i++) {
            MClickTitleData old = titles.get(i);
            if (extraId.equals(old.getExtraID())) {
                switch (extraId) {
                    case "extra_id_all":
                        old.setTitle(BigDecimalUtils.formatCount(getString(R.string.all), count));
                        break;
                    case "extra_id_good":
                        old.setTitle(BigDecimalUtils.formatCount(getString(R.string.good), count));
                        break;
                    case "extra_id_bad":
                        old.setTitle(BigDecimalUtils.formatCount(getString(R.string.bad), count));
                        break;
                    case "extra_id_so_so":
                        old.setTitle(BigDecimalUtils.formatCount(getString(R.string.middle), count));
                        break;
                }
            }
        }
    }

    /**
     * Builds the four titles in a fixed order: all, good, so-so, bad. Each gets an extra id, a
     * type ("", "1", "2", "3") and a label with a zero count. Only the first is marked selected.
     * The counts are filled in later by updateCounts.
     */
    private void initTitles() {
        titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MClickTitleData title = new MClickTitleData();
            switch (i) {
                case 0:
                    title.setSelect(true);
                    title.setExtraID("extra_id_all");
                    title.setType("");
                    title.setTitle(BigDecimalUtils.formatCount(getString(R.string.all),0));
                    break;
                case 1:
                    title.setExtraID("extra_id_good");
                    title.setType("1");
                    title.setTitle(BigDecimalUtils.formatCount(getString(R.string.good),0));
                    break;
                case 2:
                    title.setExtraID("extra_id_so_so");
                    title.setType("2");
                    title.setTitle(BigDecimalUtils.formatCount(getString(R.string.middle),0));
                    break;
                case 3:
                    title.setExtraID("extra_id_bad");
                    title.setType("3");
                    title.setTitle(BigDecimalUtils.formatCount(getString(R.string.bad),0));
                    break;
            }
            titles.add(title);
        }
        titleAdapter.setItems(titles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_detail_comment_layout;
    }

    @Override
    public void onTitleClick(MClickTitleData data) {
        // A repeated tap on the current filter does nothing. The id is stored only after the list
        // fragment has been given the new title.
        if (selectedExtraId.equals(data.getExtraID())) return;
        // listFragment is null until initView runs, so a click that arrives earlier is dropped and
        // selectedExtraId stays the same.
        if (listFragment == null) return;
        listFragment.setTitleData(data);
        selectedExtraId = data.getExtraID();
    }
}
