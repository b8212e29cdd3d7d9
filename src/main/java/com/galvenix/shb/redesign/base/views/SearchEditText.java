/*
 * An EditText that centres its left compound drawable together with its text by shifting the
 * canvas before the normal drawing.
 */
package com.galvenix.shb.redesign.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class SearchEditText extends EditText {
    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Only a left drawable triggers centring; without one the text draws in its usual place.
        if (drawables != null) {
            Drawable leftDrawable = drawables[0]; // drawableLeft
            if (leftDrawable != null) {//left图标存在
                float textWidth = getPaint().measureText(getText().toString()); // text占的长度
                int drawablePadding = getCompoundDrawablePadding(); // 图标与text间隔
                float bodyWidth = textWidth + leftDrawable.getIntrinsicWidth() + drawablePadding; // 内容总长度 = 图标宽度 + text宽度 + 图标到text间隔
                // Shifts by half the spare width, e.g. a 600 px view with 200 px of text, a 40 px
                // icon and 10 px padding moves (600 - 250) / 2 = 175 px.
                canvas.translate((getWidth() - bodyWidth) / 2, 0); // 设置画布移动距离
            }
        }
        super.onDraw(canvas);
    }
}
