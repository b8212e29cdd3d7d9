/*
 * Shows service details from an MServiceDetailData as a list inside a dialog that takes three
 * quarters of the screen height. newInstance puts the data into the fragment arguments. initView
 * reads the data back, makes the close icon and the confirm button dismiss the dialog, and fills
 * the RecyclerView through a ServiceEnsureAdapter. initView uses the bound view fields, so those
 * fields must be set before it runs.
 */
package com.galvenix.shb.redesign.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.adapter.ServiceEnsureAdapter;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;

public class ServiceEnsureFragment extends EMBaseAnimationDialogFragment {
    @Bind(R.id.tv_ensure_title)
    TextView mTvEnsureTitle;
    @Bind(R.id.imv_close)
    ImageView mImvClose;
    @Bind(R.id.rl_ensure_one)
    RelativeLayout mRlEnsureOne;
    @Bind(R.id.rlv_service_ensure)
    RecyclerView mRlvServiceEnsure;
    @Bind(R.id.bt_ensure_confirm)
    Button mBtEnsureConfirm;
    private MServiceDetailData serviceDetail;
    private ServiceEnsureAdapter adapter;

    /**
     * The data goes into the arguments as a Serializable under "productBean", so the fragment can
     * be rebuilt with it later. initView reads the same key, so the two strings must stay equal.
     */
    public static ServiceEnsureFragment newInstance(MServiceDetailData data) {
        ServiceEnsureFragment fragment = new ServiceEnsureFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productBean", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getDialogHeight() {
        // Multiplies before dividing so integer division loses less. A 1920-pixel screen gives
        // 5760 / 4 = 1440.
        return UiUtils.getScreenHeight() * 3 / 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_ensure;
    }

    @Override
    public void initView() {
        // Must run before initRecyclerView, which hands serviceDetail to the adapter.
        serviceDetail = (MServiceDetailData) getArguments().getSerializable("productBean");
        mImvClose.setOnClickListener(clickListener);
        mBtEnsureConfirm.setOnClickListener(clickListener);
        initRecyclerView();
    }

    /**
     * Uses a LinearLayoutManager built with its defaults, so the rows go top to bottom. The
     * adapter gets serviceDetail as it is at this moment, so the arguments must already have been
     * read.
     */
    private void initRecyclerView() {
        adapter = new ServiceEnsureAdapter(getActivity(), serviceDetail);
        mRlvServiceEnsure.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlvServiceEnsure.setAdapter(adapter);
    }

    /**
     * The listener is shared by both buttons and switches on the view id. Any other id falls
     * through the switch and does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_ensure_confirm:
                    getDialog().dismiss();
                    break;
                case R.id.imv_close:
                    getDialog().dismiss();
                    break;
            }
        }
    };
}
