/*
 * A vertical button built in code, with the icon above the title. A tap asks the current
 * MainActivity instance to select the tab at this button's index, and setSelectedButton switches
 * the icon between the two stored drawables.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.shb.activities.MainActivity;

/**
 * 底部标签按钮: icon above title; a tap selects this button's tab in MainActivity.
 */
public class TabButton extends LinearLayout {
    private int index;
    private final ImageView imageView;
    private final TextView titleView;
    private Drawable selectedImage;
    private Drawable unselectedImage;

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        addView(imageView);
        addView(titleView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInstance may return null, in which case the tap does nothing.
                MainActivity main = MainActivity.getInstance();
                if (main != null) {
                    main.selectTab(index);
                }
            }
        });
    }

    /**
     * index defaults to 0, so a button whose setIndex was never called selects tab 0.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSelectedImage(Drawable drawable) {
        // The drawable is only stored. It shows on the next setSelectedButton(true), even if the
        // button is already selected.
        selectedImage = drawable;
    }

    public void setUnselectedImage(Drawable drawable) {
        unselectedImage = drawable;
        // The unselected icon appears at once only while the button is not selected. Otherwise it
        // waits for setSelectedButton(false).
        if (!isSelected()) imageView.setImageDrawable(drawable);
    }

    public void setSelectedButton(boolean selected) {
        setSelected(selected);
        // A drawable whose setter was never called is null, which leaves the image empty.
        imageView.setImageDrawable(selected ? selectedImage : unselectedImage);
    }
}
