/*
 * Shows the given FrequencysBean items in a two-column grid through ChooseAdapter, which starts
 * from the selectedIndex passed to it. On confirm, it reports the selected item's name and key.
 * The selection lives in the adapter, and nameAt and keyAt read the item at that position from the
 * same items list the adapter was given.
 */
package com.galvenix.shb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.adapter.ChooseAdapter;
import com.galvenix.shb.bean.FrequencysBean;

import java.util.List;

public class TypeChooseDialog extends Dialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView confirmView; //确定
    private OnTypeSelectedListener listener = null;

    private ChooseAdapter adapter;
    private Context context;
    private Activity activity;
    private List<FrequencysBean> items;
    private int selectedIndex;

    public TypeChooseDialog(Context context, Activity activity, List<FrequencysBean> items, int selectedIndex) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_type);

        initViews();

        setupRecycler();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rlv_choose);
        confirmView = (TextView) findViewById(R.id.tv_typeconfirm);

    }

    private void setupRecycler() {

        // initViews runs first in onCreate, so confirmView is already bound when its listener is
        // set here.
        confirmView.setOnClickListener(this);

        // GridLayoutManager with a span count of 2 lays the items out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        adapter = new ChooseAdapter(context, items, selectedIndex);

        recyclerView.setAdapter(adapter);

    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_typeconfirm:
                // 获取选中的数据
                if (listener != null && adapter.getSelectedPosition() != -1) { // 已选中某项

                    // The dialog is not dismissed when a selection is reported; it stays open for
                    // the listener to close.
                    String name = nameAt(adapter.getSelectedPosition());
                    int key = keyAt(adapter.getSelectedPosition());
                    listener.onSelected(this, name, key);
                } else {
                    // With no listener, or with no selection (position -1), confirm just closes
                    // the dialog.
                    dismiss();
                }
                break;
        }

    }

    /**
     * index comes from the adapter's selected position and must be a valid position in items.
     */
    private String nameAt(int index) {
        return items.get(index).getName();
    }

    private int keyAt(int index) {
        return items.get(index).getKey();
    }


    // 类型选中的监听
    public interface OnTypeSelectedListener {

        void onSelected(TypeChooseDialog dialog, String name, int key);

    }

}
