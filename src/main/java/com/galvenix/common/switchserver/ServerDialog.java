/*
 * Bottom sheet that lists the server hosts from ApiClient.hostList and switches the app to the one
 * the user taps. The list view is built in the constructor and handed to BottomSheet through
 * createContentView, since getLayoutResId returns zero, and initContent fills it. Tapping a row
 * other than the current one first notifies any listener given to setListItemClickListener. It
 * then saves the new index, refreshes the base URL and restarts the app through ApiClient. Every
 * tap dismisses the sheet.
 */
package com.galvenix.common.switchserver;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.common.R;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.BottomSheet;
import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.UiUtils;

public class ServerDialog extends BottomSheet {
    private ListView listView;
    private DataAdapter adapter;
    private AdapterView.OnItemClickListener userItemClickListener;

    public ServerDialog(Context context) {
        super(context);
        listView = new ListView(context);
        // The divider colour is black at alpha 30 of 255, which gives a faint line.
        listView.setDivider(new ColorDrawable(0x1E000000));
        listView.setDividerHeight(UiUtils.dpToPx(0.6f));
        listView.setBackgroundColor(0xffffffff);
    }

    @Override protected int getLayoutResId() {
        return 0;
    }

    @Override protected View createContentView() {
        return listView;
    }

    @Override protected void configureWindow(WindowManager.LayoutParams attributes) {
        super.configureWindow(attributes);
        // The height is the screen height less 120dp; at density 3 on a 1920 px screen that is
        // 1920 - 360 = 1560 px.
        attributes.height = UiUtils.getScreenHeight() - UiUtils.dpToPx(120);
    }

    @Override protected void initContent() {
        adapter = new DataAdapter(getContext());
        // Rows follow the order of ApiClient.hostList, so a row's position is also the host index
        // saved when it is chosen.
        adapter.addAll(ApiClient.hostList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the host that is already selected only dismisses, so neither the
                // listener nor the restart runs for an unchanged choice.
                if (adapter.selectedPosition != position) {
                    if (userItemClickListener != null)
                        userItemClickListener.onItemClick(parent, view, position, id);
                    adapter.selectPosition(position);
                }
                dismiss();
            }
        });
    }

    @Override protected int[] getClickableIds() {
        return null;
    }

    private static class DataAdapter extends ArrayAdapter<String> {
        final int itemPadding = UiUtils.dpToPx(12);

        /**
         * Field initialisers run after the ArrayAdapter constructor, so getContext() is already
         * set here; the first highlight is the stored host index.
         */
        public int selectedPosition = ApiClient.getHostIndex(getContext());

        public DataAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        /**
         * Besides moving the highlight, this persists the index, redraws the list and calls
         * ApiClient to refresh the base URL and restart the app, so every call restarts the app.
         */
        public void selectPosition(int selectedPosition) {
            ApiClient.setHostIndex(getContext(), selectedPosition);
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
            ApiClient.refreshBaseUrl();
            ApiClient.restartApp();
        }

        @Override public View getView(int position, View view, ViewGroup parent) {
            TextView item = null;
            // Rows are plain TextViews built in code; a recycled row is reused as it is, with only
            // its text, colour and selected state reset below.
            if (view == null) {
                item = new TextView(getContext());
                item.setPadding(0, itemPadding, 0, itemPadding);
                item.setTextSize(14);
                item.setGravity(Gravity.CENTER);
            } else {
                item = (TextView) view;
            }
            item.setText(getItem(position));
            // The selected row is drawn in greenlight and every other row in gray, with colours
            // read through the app-wide context.
            item.setTextColor(AppContext.getContext().getResources().getColor(selectedPosition == position ? R.color.greenlight : R.color.gray));
            item.setSelected(selectedPosition == position);
            return item;
        }
    }

    public void setListItemClickListener(AdapterView.OnItemClickListener userItemClickListener) {
        this.userItemClickListener = userItemClickListener;
    }
}
