/*
 * Abstract dialog base that docks a dimmed, full-width panel at the bottom of the screen and lets
 * subclasses supply its content. onCreate sets the window attributes first, then the content, then
 * click wiring for the views named by getClickableIds, and finally calls initContent. Each wired
 * view reports its index in that array, not its id, to the listener given to
 * setOnItemClickListener. The listener is read at click time, so it can be set before or after the
 * sheet is shown.
 */
package com.galvenix.common.shake;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galvenix.common.R;

public abstract class BottomSheet extends AlertDialog {

    protected Activity activity;
    protected ItemClickListener itemListener;

    protected BottomSheet(Context context) {
        super(context, R.style.BottomSheet);
        // The cast needs the context to be an Activity; an application context or a wrapper around
        // an activity throws ClassCastException here.
        activity = (Activity) context;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.6F;
        // configureWindow runs after the dim amount is set and before setAttributes, so an
        // override can change size, gravity or dim and still have them applied.
        configureWindow(attributes);

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);

        setCanceledOnTouchOutside(true);

        int layoutResId = getLayoutResId();
        // A layout id of zero or less hands over to createContentView, and a null view from that
        // leaves the dialog with no content set.
        if (layoutResId > 0) {
            setContentView(layoutResId);
        } else {
            View view = createContentView();
            if (view != null) setContentView(view);
        }

        int[] ids = getClickableIds();
        if (ids != null && ids.length > 0) {
            for (int i = 0, count = ids.length; i < count; i++) {
                // Each id must name a view inside the content, because a missing one gives null
                // here and setTag then throws.
                View view = findViewById(ids[i]);
                view.setTag(R.id.position, i);
                view.setOnClickListener(clickListener);
            }
        }
        initContent();
    }

    @Override public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override public void setContentView(View view) {
        super.setContentView(view);
    }

    protected abstract @LayoutRes int getLayoutResId();

    protected View createContentView() {
        return null;
    }

    protected void configureWindow(WindowManager.LayoutParams attributes) {
        // The width is the full display width in pixels, the height wraps the content, and the
        // window sits on the bottom edge.
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
    }

    protected abstract void initContent();

    protected int[] getClickableIds() {
        return null;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClick) {
        itemListener = itemClick;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // A click with no listener set is dropped; the position is the array index stored as a
            // tag in onCreate.
            if (itemListener != null) {
                final int position = (int) v.getTag(R.id.position);
                itemListener.onItemClick(position);
            }
        }
    };
}
