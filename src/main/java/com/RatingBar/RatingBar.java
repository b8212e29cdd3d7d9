/*
 * Draws five light-gray circles in a row, each as wide as the view is tall and placed 1.2 heights
 * apart. Each circle is then covered from its left edge by an orange bar in proportion to the
 * rating.
 */
package com.RatingBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评分星级（0 到 5 颗星，可以有半颗）
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private float star;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // The value is clamped to 0..5, so setStar(7) shows five full slots and any negative value
        // shows none; invalidate schedules onDraw.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < COUNT; i++) {
            // This is the fraction of slot i to fill. For star 2.5, slots 0 and 1 get 1, slot 2
            // gets 0.5, and slots 3 and 4 get 0.
            float fill = Math.max(0, Math.min(1, star - i));
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(i * size * 1.2f + size / 2, size / 2, size / 2, paint);
            if (fill > 0) {
                paint.setColor(Color.rgb(255, 160, 0));
                canvas.drawRect(i * size * 1.2f, 0, i * size * 1.2f + size * fill, size, paint);
            }
        }
    }
}
