/*
 * Shows a dialog, sized to 3/5 of the screen height, that lists tickets for a product, category
 * and city, loaded one page at a time. newInstance puts the three codes into the arguments.
 * initView reads them back, finds four state layouts on the dialog, wires the click handlers and
 * sets up the list and its swipe listeners. loadTickets requests the current page. When the call
 * succeeds, showTickets appends the rows and advances the page, or the empty state is shown. When
 * it fails, showFailState runs. The shared field page is reset to 1 by refresh, retry and resume,
 * but load-more keeps it.
 */
package com.galvenix.shb.redesign.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.adapter.DetailCouponsAdapter;
import com.galvenix.shb.redesign.api.RecommendTicketApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.model.ResponseTickets;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCouponsFragment extends EMBaseAnimationDialogFragment implements OnLoadMoreListener, OnRefreshListener{

    @Bind(R.id.imv_close)
    ImageView mImvClose;
    @Bind(R.id.rl_detail_coupons_list)
    RelativeLayout mRlDetailCouponsList;
    @Bind(R.id.tv_detail_use_coupons)
    TextView mTvDetailUseCoupons;
    @Bind(R.id.ivRefresh)
    ImageView mIvRefresh;
    @Bind(R.id.ll_header)
    LinearLayout mLlHeader;
    @Bind(R.id.header_tv_title)
    TextView mHeaderTvTitle;
    @Bind(R.id.header_tv)
    TextView mHeaderTv;
    @Bind(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    @Bind(R.id.ivSuccess)
    ImageView mIvSuccess;
    @Bind(R.id.iv_up_refresh)
    ImageView mIvUpRefresh;
    @Bind(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.fl_empty_view)
    FrameLayout mFlEmptyView;
    @Bind(R.id.public_fail_pic)
    ImageView mPublicFailPic;
    @Bind(R.id.public_fail_text)
    TextView mPublicFailText;
    @Bind(R.id.public_fail_again)
    TextView mPublicFailAgain;
    @Bind(R.id.tv_loading)
    TextView mTvLoading;
    @Bind(R.id.bt_coupons_confirm)
    Button mBtCouponsConfirm;
    /**
     * These four layouts are not bound by ButterKnife; they are found on the dialog in initView.
     * Each state path below makes one of them visible and hides the others.
     */
    private LinearLayout succeedLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout failLayout;
    private RelativeLayout loadingLayout;
    private String productCode;
    private String categoryCode;
    private String cityCode;

    /**
     * Holds every ticket loaded so far. It is passed to the adapter and only ever changed in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private List<MTicketData> tickets;

    private DetailCouponsAdapter adapter;
    /**
     * The 1-based number of the next page to request. Only showTickets moves it forward: after a
     * first page with rows it becomes 2.
     */
    private int page = 1;
    private int pageSize = 10;


    /**
     * The argument keys written here must match the ones initView reads. Note that the product
     * code is stored under "mProductCode".
     */
    public static ReceiveCouponsFragment newInstance(String productCode,String categoryCode,String cityCode) {
        ReceiveCouponsFragment fragment = new ReceiveCouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mProductCode", productCode);
        bundle.putString("categoryCode", categoryCode);
        bundle.putString("cityCode", cityCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_coupons;
    }

    @Override
    public int getDialogHeight() {
        // The multiplication happens before the division so integer math keeps the fraction: a
        // screen height of 1920 gives 5760 / 5 = 1152, whereas 3 / 5 alone would give 0.
        return UiUtils.getScreenHeight() * 3 / 5;
    }

    @Override
    public void initView() {
        // The arguments are non-null only when the fragment was created through newInstance.
        // Otherwise getString would be called on null.
        Bundle bundle = getArguments();
        productCode = bundle.getString("mProductCode");
        categoryCode = bundle.getString("categoryCode");
        cityCode = bundle.getString("cityCode");
        // getDialog() must already return the dialog here, because all four state layouts are
        // looked up on it.
        succeedLayout = (LinearLayout) getDialog().findViewById(R.id.message_succeed);
        emptyLayout = (RelativeLayout) getDialog().findViewById(R.id.message_empty);
        failLayout = (RelativeLayout) getDialog().findViewById(R.id.message_fail);
        loadingLayout = (RelativeLayout) getDialog().findViewById(R.id.message_loading);
        mImvClose.setOnClickListener(clickListener);
        mBtCouponsConfirm.setOnClickListener(clickListener);
        mPublicFailAgain.setOnClickListener(clickListener);
        initRecyclerView();
    }

    /**
     * Closing and confirming both just dismiss the dialog. Retry goes back to page 1 so the list
     * is rebuilt from the start.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imv_close:
                    dismiss();
                    break;
                case R.id.bt_coupons_confirm:
                    dismiss();
                    break;
                case R.id.public_fail_again:
                    page = 1;
                    loadTickets();
                    break;
            }
        }
    };

    private void initRecyclerView() {
        tickets = new ArrayList<>();
        adapter = new DetailCouponsAdapter(getActivity(), tickets);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeTarget.setAdapter(adapter);
        // Load-more leaves page as it is, so it requests the page that the last successful
        // showTickets moved to.
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadTickets();
            }
        });

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, and showTickets then clears the old rows before adding
                // the new ones.
                page = 1;
                loadTickets();
            }
        });
    }

    private RecommendTicketApi getTicketService() {
        return ApiClient.createService(RecommendTicketApi.class);
    }

    private void loadTickets() {
        // The page size is passed as the literal 10. The oauth code comes from the current user
        // session at the moment of each call.
        getTicketService().getTicketByInfo(UserSession.getOauthCode(),productCode, categoryCode,cityCode, page, 10)
                .compose(RxUtils.ioToMainTransformer()).subscribe(new ElvisGenericBase<ResponseTickets>() {
            @Override
            public void onSuccess(ResponseTickets tickets) {
                // Both swipe indicators are stopped before the null check, so a null response
                // still ends the refresh or load-more animation.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                if (null == tickets) {
                    return;
                }
                // Only code "0" is handled. Any other code changes nothing beyond stopping the
                // indicators. getData() is assumed non-null for a "0" response.
                if (tickets != null && TextUtils.equals("0", tickets.getCode())) {
                    if (!AppUtils.isEmptyList(tickets.getData().getList())) {
                        showTickets(tickets.getData().getList());
                    } else if (AppUtils.isEmptyList(tickets.getData().getList())) {
                        ToastUtils.showShort(getString(R.string.no_more_data));
                        boolean firstPage = page == 1;
                        if (firstPage) {
                            ReceiveCouponsFragment.this.tickets.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // On page 1 the list is cleared and only the empty layout shows. On a
                        // later page the rows loaded earlier stay under the success layout. For
                        // example, page 3 coming back empty leaves 20 rows on screen.
                        succeedLayout.setVisibility(firstPage ? View.GONE : View.VISIBLE);
                        emptyLayout.setVisibility(firstPage ? View.VISIBLE : View.GONE);
                        failLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                showFailState();
            }
        });
    }

    /**
     * Rows are cleared only when page is 1, so a refresh replaces the list while load-more appends
     * to it. Example: page 1 returns 10 rows, giving 10 rows and page 2. Page 2 then returns 4
     * rows, giving 14 rows and page 3.
     */
    private void showTickets(List<MTicketData> tickets) {
        succeedLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // The confirm button is shown only once rows exist and is hidden again by showFailState.
        // The empty branch leaves it as it was.
        mBtCouponsConfirm.setVisibility(View.VISIBLE);
        if (page == 1 && !CollectionUtils.isEmpty(this.tickets)) {
            this.tickets.clear();
        }
        this.tickets.addAll(tickets);
        page ++;
        adapter.notifyDataSetChanged();
    }

    /**
     * A failure keeps page and the loaded rows unchanged. The retry button then restarts the load
     * from page 1.
     */
    private void showFailState() {
        succeedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        mBtCouponsConfirm.setVisibility(View.GONE);
    }

    /**
     * Like onRefresh, this reloads from page 1.
     */
    @Override
    public void onLoadMore() {
        page = 1;
        this.loadTickets();
    }

    @Override
    public void onRefresh() {
        page = 1;
        this.loadTickets();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, which clears and refills the list when the dialog
        // comes back into view.
        page = 1;
        this.loadTickets();
    }
}
