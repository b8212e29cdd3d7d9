/*
 * Shows a centered, animated dialog listing service order values and reports the one tapped.
 * newInstance stores the items in the arguments and the callback in a field. initView reads the
 * items back and fills a vertical list whose rows use ServiceDialogItemHolder. A row selection
 * reaches call, then onItemSelected, which passes the item to the callback and closes the dialog.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.holder.ServiceDialogItemHolder;
import com.galvenix.shb.redesign.base.model.MServiceOrderValueData;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ServiceListSelectDialogFragment extends EMBaseAnimationDialogFragment implements ServiceDialogItemHolder.ItemSelectCallback {


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;


    private List<MServiceOrderValueData> items;
    private ServiceSelectCallback selectCallback;
    private BaseRVAdapter adapter;


    /**
     * Row taps arrive here through the ItemSelectCallback interface.
     */
    @Override
    public void call(MServiceOrderValueData o) {
        this.onItemSelected(o);
    }

    public interface ServiceSelectCallback extends Action1<MServiceOrderValueData> {

    }

    /**
     * Items go in the arguments, so a dialog the system recreates still lists them; initView reads
     * them back. The callback is kept in a field only.
     */
    public static ServiceListSelectDialogFragment newInstance(List<MServiceOrderValueData> items, ServiceSelectCallback selectCallback) {
        ServiceListSelectDialogFragment fragment = new ServiceListSelectDialogFragment();
        Bundle bundle = new Bundle();
        // The list is cast to ArrayList, so callers must pass an ArrayList or this throws
        // ClassCastException.
        bundle.putSerializable("items", (ArrayList<MServiceOrderValueData>) items);
        fragment.setArguments(bundle);
        fragment.setSelectCallback(selectCallback);
        return fragment;
    }

    public void setItems(List<MServiceOrderValueData> items) {
        this.items = items;
    }

    public void setSelectCallback(ServiceSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView() {
        // Reads the items back from the arguments instead of the field, so a recreated dialog
        // still has them.
        setItems((ArrayList<MServiceOrderValueData>) getArguments().getSerializable("items"));
        adapter = new BaseRVAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        adapter.registerItemType(MServiceOrderValueData.class, new ServiceDialogItemHolder());
        mRecyclerView.setAdapter(adapter);
        adapter.setItems(items);
    }

    @Override
    public int getAnimationStyle() {
        // API 26 and above uses the AnimScaleAlphy style; older versions use AnimScale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return R.style.AnimScaleAlphy;
        }
        return R.style.AnimScale;
    }

    public void onItemSelected(MServiceOrderValueData data) {
        if (selectCallback != null) {
            selectCallback.call(data);
        }
        // Allowing state loss avoids an exception when the selection arrives after the activity
        // has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view_layout;
    }
}
