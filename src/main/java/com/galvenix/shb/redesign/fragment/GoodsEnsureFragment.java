/*
 * Shows a product's service guarantees in an animated dialog three quarters of the screen tall.
 * newInstance puts the MFADetailInfo into the arguments. initView reads it back, hands it to a
 * GoodsEnsureAdapter in a vertical RecyclerView, and makes both the close icon and the confirm
 * button dismiss the dialog.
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
import com.galvenix.shb.redesign.adapter.GoodsEnsureAdapter;
import com.galvenix.shb.redesign.base.model.MFADetailInfo;

public class GoodsEnsureFragment extends EMBaseAnimationDialogFragment {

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

    private MFADetailInfo detailInfo;
    private GoodsEnsureAdapter adapter;

    public static GoodsEnsureFragment newInstance(MFADetailInfo detailInfo) {
        GoodsEnsureFragment fragment = new GoodsEnsureFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initView.
        bundle.putSerializable("goodsDetailInfo", detailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getDialogHeight() {
        // Multiplying before dividing keeps integer precision: a 1920-pixel screen gives 1920 * 3
        // / 4 = 1440.
        return UiUtils.getScreenHeight() * 3 / 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_ensure;
    }

    @Override
    public void initView() {
        // The detail info comes back from the arguments as a deserialized object; a fragment built
        // without newInstance has no arguments and fails here.
        detailInfo = (MFADetailInfo) getArguments().getSerializable("goodsDetailInfo");

        // dismissListener is a field initializer, so it already exists before initView runs and
        // can be attached here.
        mImvClose.setOnClickListener(dismissListener);
        mBtEnsureConfirm.setOnClickListener(dismissListener);

        adapter = new GoodsEnsureAdapter(getActivity(), detailInfo);
        mRlvServiceEnsure.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlvServiceEnsure.setAdapter(adapter);
    }

    /**
     * Shared by the close icon and the confirm button; both close the dialog, and any other view
     * ID does nothing.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imv_close:
                    getDialog().dismiss();
                    break;
                case R.id.bt_ensure_confirm:
                    getDialog().dismiss();
                    break;
                default:
                    break;
            }
        }
    };

}
