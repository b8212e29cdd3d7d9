/*
 * A horizontal row of five equal-width star images showing a whole-number rating from 0 to 5. Each
 * star's click listener calls setRating with its 1-based position and notify set, so the listener
 * hears every rating made by tapping. setStar stores the clickable flag and sets the rating
 * without notifying. Both setters clamp the value, then call showStars to redraw every star.
 */
package com.galvenix.shb.library.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvenix.shb.R;

/**
 * 五颗星的评分条：点第 n 颗星评 n 分并通知 OnRatingListener；setStar 的 clickable 为 false 时只显示
 */
public class RatingBarView extends LinearLayout {
    private static final int COUNT = 5;
    private OnRatingListener onRatingListener;
    private boolean clickable = true;
    private int rating;
    private Drawable starDrawable;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        starDrawable = context.getResources().getDrawable(R.mipmap.ic_evaluate_star_orange);
        for (int i = 0; i < COUNT; i++) {
            ImageView star = new ImageView(context);
            // Fixed for each star inside the loop, so the third star always rates 3.
            final int n = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickable) return;
                    setRating(n, true, null);
                }
            });
            // Width 0 with weight 1 gives each star an equal fifth of the row.
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showStars();
    }

    /** 显示 star 颗星（取整），clickable 为是否可点 */
    public void setStar(float star, boolean clickable) {
        this.clickable = clickable;
        // Rounds, then clamps: 3.5 gives 4, 7 gives 5 and -1 gives 0.
        this.rating = Math.max(0, Math.min(COUNT, Math.round(star)));
        showStars();
    }

    /** 显示 rating 颗星（drawable 不为空时换成它画星），notify 为 true 时通知 OnRatingListener */
    public void setRating(int rating, boolean notify, Drawable drawable) {
        this.rating = Math.max(0, Math.min(COUNT, rating));
        if (drawable != null) starDrawable = drawable;
        showStars();
        if (notify && onRatingListener != null) {
            onRatingListener.onRating(this, this.rating);
        }
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            // Each star gets its own mutated copy when the drawable has a constant state, so the
            // alpha set on one star is not shared with the others.
            Drawable.ConstantState state = starDrawable.getConstantState();
            star.setImageDrawable(state != null ? state.newDrawable().mutate() : starDrawable);
            // Stars with index below rating are opaque and the rest are drawn at 60 of 255; rating
            // 3 fills the first three.
            star.setImageAlpha(i < rating ? 255 : 60);
        }
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    public interface OnRatingListener {
        void onRating(Object source, int rating);
    }
}
