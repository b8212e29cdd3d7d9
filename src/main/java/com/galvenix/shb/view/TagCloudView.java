/*
 * Turns a list of strings into tappable TextViews laid out by FlowLayout, and each tag reports its
 * list index to one optional listener. Every public setter ends in the three-argument setTags,
 * which removes the old tags first, so each call replaces the whole set.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.galvenix.shb.redesign.widget.tagflow.FlowLayout;

import java.util.List;

/**
 * 文字标签云：每个字符串一个 TextView，可指定背景色和文字色，点击标签通知位置
 */
public class TagCloudView extends FlowLayout {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener onTagClickListener;

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        setTags(tags, 0, 0);
    }

    public void setColoredTags(List<String> tags, int bgColorRes, int textColorRes) {
        setTags(tags, bgColorRes, textColorRes);
    }

    public void setTags(List<String> tags, int bgColorRes, int textColorRes) {
        removeAllViews();
        // Null clears the layout and adds nothing. An empty list has the same result because the
        // loop runs zero times.
        if (tags == null) return;
        // 6dp converted to pixels, for example 18 px at density 3. Half of it pads the top and
        // bottom of each tag, and the full amount pads the sides and spaces tags to the right and
        // below.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < tags.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(tags.get(i));
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            // 0 means no resource, so the TextView keeps its default background or text colour.
            // Any other value must be a colour resource id.
            if (bgColorRes != 0) tv.setBackgroundColor(getResources().getColor(bgColorRes));
            if (textColorRes != 0) tv.setTextColor(getResources().getColor(textColorRes));
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = pad;
            lp.bottomMargin = pad;
            // The index is fixed per tag when it is built, so it matches the position in the list
            // passed to this call.
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tv, lp);
        }
    }
}
