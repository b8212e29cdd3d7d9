/*
 * Letter index down the side of the city list. onDraw splits the height into equal cells, one per
 * letter, and marks the touched one; onTouchEvent maps the finger's y to a cell and calls the
 * listener only when the cell changes. Releasing or cancelling clears the mark.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引：按下或滑过一个字母时通知监听者
 */
public class WaveSideBar extends View {

    public interface OnTouchLetterChangeListener {
        /**
         * Gets the letter text, "#" included.
         */
        void onLetterChange(String letter);
    }

    /**
     * Twenty-seven entries: A to Z and then "#", drawn top to bottom in this order.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchLetterChangeListener listener;
    /**
     * Index of the touched letter, or -1 when none is touched.
     */
    private int current = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveSideBar(Context context) {
        super(context);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Equal cell height per letter; for example a height of 540 gives cells of 20.
        float h = getHeight() / (float) LETTERS.length;
        // Text takes 70 percent of a cell so letters don't touch.
        paint.setTextSize(h * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == current ? Color.RED : Color.GRAY);
            // The baseline sits at 0.8 of the cell, so the glyph fits inside it; for example cell
            // 2 with height 20 draws at 56.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The finger left, so the mark is cleared without telling the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            current = -1;
            invalidate();
            return true;
        }
        // Maps y to a cell; for example y 105 with height 540 gives 105/540*27 = 5.25, so index 5,
        // "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamps touches above or below the view to the first or last letter.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Only a new cell redraws and notifies, so sliding within one letter sends one call.
        if (index != current) {
            current = index;
            invalidate();
            if (listener != null) {
                listener.onLetterChange(LETTERS[index]);
            }
        }
        // Consumes every event so later moves keep coming to this view.
        return true;
    }
}
