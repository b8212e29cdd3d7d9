/*
 * Count badge drawn as a TextView over a rounded GradientDrawable. setNum turns a number or string
 * into text, sizes the background from the line height and the text width, attaches it and makes
 * the view visible. The drawable is built once and reused by later calls; only
 * setBadgeBackgroundColor rebuilds it. Stroke and fill colors come from XML attributes or setters
 * and take effect when the drawable is next built.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;

/**
 * 角标
 */
public class BadgeTextView extends TextView {

    private static final int textSize = UiUtils.dpToPx(10);
    private int strokeColor = 0;
    private int strokeWidth = 0;
    /**
     * bg
     */
    private GradientDrawable background;
    private int badgeBackgroundColor = 0xfff2687a;
    private boolean shown = false;

    /**
     * These are static, so each new instance replaces the fade animations that all badges share;
     * the only call to show passes animate as false.
     */
    private static Animation showAnimation;
    private static Animation hideAnimation;
    private int maxNum = 99;
    private String overflowText = "99+";

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    /**
     * 角标半径
     */
    private int getRadio() {
        // The radius is 0.68 of the line height, truncated: a 14 px line gives 9, so the badge is
        // 18 px high.
        return (int)(getLineHeight() * 0.68);
    }

    private void initAttrs(AttributeSet attrs) {
        int ts = textSize;

        if (attrs != null) {
            // Reads stroke color, stroke width and fill color by styleable index, falling back to
            // DefaultBadgeStyle and then to the field defaults when an attribute is absent.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.BadgeTextView,0,
                    R.style.DefaultBadgeStyle);

            strokeColor = typedArray.getColor(2, strokeColor);
            strokeWidth = typedArray.getDimensionPixelSize(3, strokeWidth);
            badgeBackgroundColor = typedArray.getColor(1, badgeBackgroundColor);
            typedArray.recycle();
        }
        setSingleLine();
        //设置渐显渐隐动画
        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(200);
        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(200);

        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,ts);
        setTextColor(Color.WHITE);
    }

    public void setNum(int num){
        if(num > maxNum){
            // Counts above maxNum show overflowText, so 100 shows "99+" while 99 shows "99".
            setNum(overflowText);
        }else{
            setNum(num + "");
        }
    }

    /**
     * 设置数字
     *
     * @param number 数量
     */
    public void setNum(String number) {

        // Only the first call builds the background, so stroke changes made through the plain
        // setters after that are not picked up here.
        if (background == null) {
            background = getDefaultBackground();
        }
        setText(number);
        int length = number.length();

        int h = getRadio()*2;
        int w = h;
        if (length <= 1) {
            //单个字符或者1位数字都是圆形
            w = h;
        } else {
            float[] measureWidth = new float[length];
            getPaint().getTextWidths(number, measureWidth);
            int textW = 0;
            // textW is an int, so each += truncates the running sum after adding the float width.
            for (float f : measureWidth) {
                textW += f;
            }
            // With an 18 px height, "12" with 6 px glyphs gives textW 12 and padding 18/4 = 4, so
            // w = max(16, 22) = 22: a pill slightly wider than the 18 px circle a single digit
            // gets.
            int padding = (length - 1) * h / 4;
            w = Math.max((int)(textW*1.4f), h + padding);
        }
        if (w < h) {
            w = h;
        }
        // The size set here becomes the drawable's intrinsic size, which onMeasure uses when the
        // text is empty.
        background.setSize(w, h);
        UiUtils.setBackgroundCompat(this, background);
        show();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable background = getBackground();
        // With empty text the view takes the background's intrinsic size, so the shape keeps the
        // size last set on the drawable instead of shrinking to the text.
        if (background != null && getText().length() == 0) {
            //根据背景图片的大小确定视图大小
            setMeasuredDimension(background.getIntrinsicWidth(), background.getIntrinsicHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void show() {
        show(false, null);
    }

    private void show(boolean animate, Animation animationIn) {
        // Attaches a background only when none is set, so a background from XML or an earlier
        // setNum is kept.
        if (getBackground() == null) {
            if (background == null) {
                background = getDefaultBackground();
            }
            UiUtils.setBackgroundCompat(this, background);
        }
        if (animate) {
            this.startAnimation(animationIn);
        }
        setVisibility(View.VISIBLE);
        shown = true;
    }

    /**
     * 角标点显示
     *
     */
    private Drawable getIndicateDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(badgeBackgroundColor);
        int b = dpToPx(6);
        drawable.setCornerRadius(b / 2);
        drawable.setSize(b, b);
        return drawable;
    }

    private GradientDrawable getDefaultBackground() {
        int radio = getRadio();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radio);
        drawable.setColor(badgeBackgroundColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    public int getBadgeBackgroundColor() {
        return badgeBackgroundColor;
    }

    public void setBadgeBackgroundColor(int badgeBackgroundColor) {
        this.badgeBackgroundColor = badgeBackgroundColor;
        // A new drawable with the new color is always built. It replaces the displayed one at the
        // old size only when the old one is what the view currently shows; otherwise it waits for
        // the next setNum or show.
        GradientDrawable old = background;
        background = getDefaultBackground();
        if (old != null && getBackground() == old) {
            background.setSize(old.getIntrinsicWidth(), old.getIntrinsicHeight());
            UiUtils.setBackgroundCompat(this, background);
        }
    }

    /**
     * Only stored: it reaches the badge when the background drawable is next built, by
     * setBadgeBackgroundColor or when none exists yet.
     */
    public void setmStokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Like the stroke color, this is only stored until the drawable is rebuilt.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
