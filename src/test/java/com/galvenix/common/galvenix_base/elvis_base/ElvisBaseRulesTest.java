/*
 * Robolectric tests for three behaviours of the shared base classes. The first is how
 * ElvisBaseFragment turns a response envelope's code into a page state. The second is how
 * BaseRVAdapter picks a holder by a model's view type, and the third is how ElvisBaseListFragment
 * pages with load-more and refresh. Each fragment test hosts its fragment in a new EMBaseActivity
 * through show, then waits with waitFor until the expected state appears.
 */
package com.galvenix.common.galvenix_base.elvis_base;

import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvenix.common.R;
import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/** The rules the pages on ElvisBaseFragment / ElvisBaseListFragment and the rows of BaseRVAdapter rest on. */
@RunWith(RobolectricTestRunner.class)
public class ElvisBaseRulesTest {

    /** A page whose one request answers the envelope the test sets. */
    public static class Page extends ElvisBaseFragment<BaseResponse> {
        /**
         * page() sets the JSON before the fragment is added, so it is in place when getRequest is
         * called.
         */
        String answer;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_embaselist_layout;
        }

        @Override
        protected Observable<BaseResponse> getRequest() {
            // Gson parses leniently here, so the single-quoted test strings with unquoted keys
            // still parse.
            return Observable.just(new Gson().fromJson(answer, BaseResponse.class));
        }
    }

    public static class Row extends BaseModel {
        String name;

        Row(String name) {
            this.name = name;
        }
    }

    public static class RowHolder extends BaseRVAdapter.BaseViewHolder<Row> {
        RowHolder() {
            // Each holder wraps a bare TextView made from the application context, and bindData
            // writes the row's name into it.
            super(new TextView(RuntimeEnvironment.getApplication()));
        }

        @Override
        public SuperViewHolder create(ViewGroup parent) {
            // create returns a new holder on each call, so the instance given to registerItemType
            // serves as a factory for every row of its type.
            return new RowHolder();
        }

        @Override
        public void bindData(Row row) {
            super.bindData(row);
            ((TextView) itemView).setText(row.name);
        }
    }

    /** A paged list: pages 1 and 2 hold ten rows, page 3 is empty; asked records the pages requested. */
    public static class Rows extends ElvisBaseListFragment<Row> {
        final List<Integer> asked = new ArrayList<>();

        @Override
        protected Observable<List<Row>> createListRequest() {
            // The index is recorded before the page is built, so every request shows up in asked,
            // including the empty one.
            asked.add(pageIndex);
            List<Row> page = new ArrayList<>();
            // For pages beyond 2 the loop condition fails at once and the page comes back empty.
            // Row names are page-index, so "2-0" is the first row of page 2.
            for (int i = 0; pageIndex <= 2 && i < pageSize; i++) page.add(new Row(pageIndex + "-" + i));
            return Observable.just(page);
        }

        @Override
        public void registerItemTypes() {
            adapter.registerItemType(Row.class, new RowHolder());
        }
    }

    private static <F extends Fragment> F show(F f) {
        // setup takes the activity through create, start and resume, so its container exists
        // before the fragment is added.
        EMBaseActivity host = Robolectric.buildActivity(EMBaseActivity.class).setup().get();
        // commitNow adds the fragment at once, so it is attached before show returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.root_container, f).commitNow();
        return f;
    }

    private static Page page(String answer) {
        Page p = new Page();
        p.answer = answer;
        return show(p);
    }

    /** Code "0" keeps the model and shows the content, "-4" shows the log-in view, "-1" shows its message and the failed view. */
    @Test
    public void envelopeCodes() {
        // Each case uses its own page and host, so one page's status cannot carry over to the
        // next.
        Page ok = page("{code:'0', msg:'', data:'x'}");
        // The test polls until the status tag changes, rather than taking the request as finished
        // when show returns.
        waitFor("content", () -> "success".equals(ok.getStatusTag()));
        assertEquals("x", ok.model.getData());

        Page out = page("{code:'-4', msg:'请重新登录'}");
        waitFor("log-in view", () -> "no_login".equals(out.getStatusTag()));
        assertNull(out.model);

        Page refused = page("{code:'-1', msg:'库存不足'}");
        waitFor("failed view", () -> "failed".equals(refused.getStatusTag()));
        // The toast shows the envelope's msg, and the model stays null because a refused response
        // is not kept.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(refused.model);
    }

    /** Rows find their holder by the model's view type (its class name unless set); others get the empty holder. */
    @Test
    public void rowsByViewType() {
        // The adapter is built with null and used directly, without a RecyclerView around it.
        BaseRVAdapter adapter = new BaseRVAdapter(null).registerItemType(Row.class, new RowHolder());
        BaseModel other = new BaseModel(), likeRow = new BaseModel();
        // A plain BaseModel whose view type is set to Row's class name maps to the same holder as
        // a real Row.
        likeRow.setViewType(Row.class.getName());
        adapter.setItems(Arrays.asList(new Row("a"), other, likeRow));
        // -1 is the view type of a model with no registered holder, here the plain BaseModel at
        // position 1.
        assertEquals(-1, adapter.getItemViewType(1));
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Creating with Row's view type gives a RowHolder, and binding position 0 writes "a" into
        // its TextView.
        SuperViewHolder row = (SuperViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("a", ((TextView) row.itemView).getText().toString());
        assertTrue(adapter.onCreateViewHolder(parent, -1) instanceof BaseRVAdapter.EmptyHolder);
    }

    /** Load-more appends the next page, an empty page says there is no more, pull-to-refresh starts again at page 1. */
    @Test
    public void paging() {
        Rows rows = show(new Rows());
        // The adapter may still be null just after show, so the condition checks that before
        // counting. Page 1 gives 10 rows.
        waitFor("page 1", () -> rows.adapter != null && rows.adapter.getItemCount() == 10);

        // Setting loading-more on the swipe layout requests page 2. Its rows are appended after
        // the first ten, so index 10 is "2-0".
        rows.swipeLayout.setLoadingMore(true);
        waitFor("page 2", () -> rows.adapter.getItemCount() == 20);
        assertEquals("2-0", ((Row) rows.adapter.getItem(10)).name);

        rows.swipeLayout.setLoadingMore(true);
        // Page 3 is empty. The count stays at 20, loading-more turns off and the no_more_data
        // toast appears. asked reaching 3 shows that the request was made.
        waitFor("no more", () -> rows.asked.size() == 3 && !rows.swipeLayout.isLoadingMore());
        assertEquals(20, rows.adapter.getItemCount());
        assertEquals(rows.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        // Refresh starts again at page 1 and replaces the list, so the count drops from 20 to 10
        // and asked ends with 1.
        rows.swipeLayout.setRefreshing(true);
        waitFor("refreshed", () -> rows.asked.size() == 4 && rows.adapter.getItemCount() == 10);
        assertEquals(Arrays.asList(1, 2, 3, 1), rows.asked);
        // The last wait checks that the refreshed rows are laid out in the RecyclerView, not only
        // held by the adapter.
        waitFor("row on screen", () -> rows.recyclerView.findViewHolderForAdapterPosition(0) != null);
    }
}
