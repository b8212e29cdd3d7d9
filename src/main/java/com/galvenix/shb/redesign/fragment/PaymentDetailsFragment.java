/*
 * Shows the paid entries from one order's payment info in a RecyclerView without paging, with four
 * layouts for the success, failure, loading and empty states. newInstance packs a status and a
 * serializable MOrderDetailPayInfo into arguments, and onCreate reads them back. The list is
 * filled from that object, with no network call, the first time the lazy base class calls
 * loadData; the btn_get_again handler clears and refills it.
 */
package com.galvenix.shb.redesign.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.shb.R;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.redesign.adapter.PaymentDetailsAdapter;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailPayInfo;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderPayInfoInnerData;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class PaymentDetailsFragment extends LazyFragment {
    @Bind(R.id.layout_success)
    LinearLayout layout_success;
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.layout_loading)
    RelativeLayout layout_loading;
    @Bind(R.id.layout_empty)
    RelativeLayout layout_empty;
    @Bind(R.id.iv_empty_image)
    ImageView iv_empty_image;
    @Bind(R.id.tv_empty_text)
    TextView tv_empty_text;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Guards loadData so the list is filled once; any later loadData call does nothing while this
     * is false.
     */
    public boolean firstLoad = true;
    private int pageNumber;
    private int status;

    private PaymentDetailsAdapter adapter;

    private List<MOrderPayInfoInnerData> items;

    private MOrderDetailPayInfo payInfo;

    /**
     * payInfo travels as a Serializable argument, so it must be serializable and non-null, since
     * loadPaidInfo reads it without a check.
     */
    public static PaymentDetailsFragment newInstance(int status, MOrderDetailPayInfo payInfo) {
        PaymentDetailsFragment myFragment = new PaymentDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putSerializable("paymentDetail", payInfo);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // status falls back to 1 when that argument is absent, and payInfo stays null if the
            // arguments bundle itself is missing.
            status = getArguments().getInt("status", 1);
            payInfo = (MOrderDetailPayInfo) getArguments().getSerializable("paymentDetail");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_all, null);
        // Two injectors run on the same view: ButterKnife fills the @Bind fields, and xUtils wires
        // the @Event click handler again().
        ButterKnife.bind(this, v);
        x.view().inject(this, v);
        // Must run after both bindings, because it configures the bound swipe layout and
        // RecyclerView.
        initViews();
        return v;
    }

    private void initViews() {
        // Pull-to-refresh and load-more are both turned off, because the whole list arrives at
        // once.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        items = new ArrayList<>();
        // The adapter holds this same items list, so the later addAll followed by
        // notifyDataSetChanged is what updates the rows.
        adapter = new PaymentDetailsAdapter(R.layout.item_payment_details, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layout_success.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void loadData() {
        pageNumber = 1;
        if (firstLoad) {
            showLoadingLayout();
            loadPaidInfo();
            firstLoad = false;
        }
    }

    private void loadPaidInfo() {
        // Appends rather than replaces; again() clears items first, otherwise a second fill would
        // show every entry twice.
        items.addAll(payInfo.getPaidInfo());
        adapter.notifyDataSetChanged();
        showSuccessLayout(items);
    }

    private <T> void showSuccessLayout(List<T> t) {
        pageNumber++;
        // Exactly one state layout is visible at a time, here the success layout.
        layout_success.setVisibility(View.VISIBLE);
        layout_fail.setVisibility(View.GONE);
        layout_loading.setVisibility(View.GONE);
        layout_empty.setVisibility(View.GONE);
    }

    private void showLoadingLayout() {
        layout_success.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        layout_loading.setVisibility(View.VISIBLE);
        layout_empty.setVisibility(View.GONE);
    }

    @Event(value = R.id.btn_get_again)
    private void again(View view) {
        // Retry shows the loading view, empties the shared list, and rebuilds it from the same
        // payInfo.
        pageNumber = 1;
        showLoadingLayout();
        items.clear();
        loadPaidInfo();
    }
}
