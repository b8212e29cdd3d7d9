/*
 * Builds a bottom-anchored dialog that lists tappable text rows above a cancel row. Calls go in
 * order: the constructor reads the default display, then create() inflates the layout and builds
 * the Dialog. setCancelable, setCanceledOnTouchOutside and show() all need create() first. addItem
 * only stores text and listener pairs; show() turns them into rows, and a tap reports the row's
 * 1-based position and then dismisses.
 */
package com.galvenix.shb.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹框
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    private List<SheetItem> items;
    private Display display;
    private TextView titleView;
    private TextView cancelView;
    private boolean cancelable = false;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display gives the sheet's minimum width in create() and the half-height cap for long
        // lists.
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog create() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        v.setMinimumWidth(display.getWidth());
        scrollView = (ScrollView) v.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) v.findViewById(R.id.lLayout_content);
        titleView = (TextView) v.findViewById(R.id.txt_title);
        cancelView = (TextView) v.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets pins the window to the screen's bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addItem(String strItem, OnSheetItemClickListener listener) {
        if (items == null) {
            // The list is created on the first add, so with no items show() builds no rows.
            items = new ArrayList();
        }
        items.add(new SheetItem(strItem, listener));
        return this;
    }


    /**
     * 动态添加条目布局
     */
    private void addItemViews() {
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        // Seven or more rows cap the scroll area at half the display height so the list scrolls;
        // on a 1920 px tall display it becomes 960 px.
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }
        // Counting from 1 makes the position passed to listeners 1-based: the first added item
        // reports 1.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem sheetItem = items.get(i - 1);
            final String strItem = sheetItem.text;
            final OnSheetItemClickListener listener = sheetItem.listener;

            View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_textview, null);
            TextView textView = (TextView) view.findViewById(R.id.tv);
            textView.setText(strItem);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.action_sheet_select);
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to whole pixels: density 1.5 gives 67.5 + 0.5, which truncates to 68.
            int height = (int) (45 * density + 0.5f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener from addItem is called without a null check, so it must be
                    // non-null; the dialog is dismissed after the callback returns.
                    listener.onSelected(index);
                    dialog.dismiss();
                }
            });
            // The inflated wrapper, not textView, is added; the layout params set above apply
            // inside that wrapper.
            contentLayout.addView(view);
        }
    }

    /**
     * Needs create() first, as contentLayout and dialog are only assigned there.
     */
    public void show() {
        // Item views are rebuilt on every call, so showing the same instance twice lists each
        // item once.
        contentLayout.removeAllViews();
        addItemViews();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onSelected(int position);
    }

    /**
     * A non-static inner class, so each item keeps a reference to its ActionSheetDialog.
     */
    public class SheetItem {
        String text;
        OnSheetItemClickListener listener;

        public SheetItem(String text, OnSheetItemClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
