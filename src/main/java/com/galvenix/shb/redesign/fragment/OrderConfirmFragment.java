/*
 * Lists the goods in an order in an animated dialog three fifths of the screen tall. newInstance
 * stores the list in the arguments, and initView reads it back. initView then feeds the list to a
 * GoodsListConfirmAdapter in a vertical RecyclerView and shows how many entries it holds.
 */
package com.galvenix.shb.redesign.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.adapter.GoodsListConfirmAdapter;
import com.galvenix.shb.redesign.base.model.MFaProductSortData;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmFragment extends EMBaseAnimationDialogFragment {


    @Bind(R.id.tv_fragment_goods_number)
    TextView mTvFragmentGoodsNumber;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.rv_fragment_goods_list)
    RecyclerView mRvFragmentGoodsList;

    private List<MFaProductSortData> goodsList;
    private GoodsListConfirmAdapter adapter;


    public static OrderConfirmFragment newInstance(List<MFaProductSortData> goodsList) {
        OrderConfirmFragment fragment = new OrderConfirmFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; another List type throws
        // ClassCastException here.
        bundle.putSerializable("goodsList", (ArrayList<MFaProductSortData>) goodsList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getDialogHeight() {
        // Integer math multiplies first: a 1920-pixel screen gives 1920 * 3 / 5 = 1152.
        return UiUtils.getScreenHeight() * 3 / 5;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_fa_order_list_layout;
    }

    @Override
    public void initView() {
        // The list read here is the one stored in newInstance; there is no null check, so a
        // missing list fails below at goodsList.size().
        goodsList = (ArrayList<MFaProductSortData>) getArguments().getSerializable("goodsList");

        adapter = new GoodsListConfirmAdapter(getActivity(), goodsList);
        mRvFragmentGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvFragmentGoodsList.setAdapter(adapter);

        // The count is the number of list entries, so three entries show 3 whatever their
        // quantities.
        mTvFragmentGoodsNumber.setText("共" + goodsList.size() + "种");
        // Close uses a debounced listener, so rapid repeated taps trigger a single dismiss.
        mIvClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                getDialog().dismiss();
            }
        });


    }
}
