/*
 * Cycles a list of strings through a TextSwitcher, sliding each new line up from below while the
 * old one slides out at the top. A main-thread Handler drives the timing: message 1001 shows the
 * next string and schedules itself again after scrollInterval, and message 1002 shows one more
 * string and cancels pending ticks. Window attach and detach pause and resume the chain according
 * to the running flag. A tap on the shown line reports that string's position in the list.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvenix.shb.R;

import java.util.ArrayList;

/**
 * 滚动文字的textview
 */
public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Kept so makeView can build the switcher's TextViews.
     */
    private Context context;
    // 每次滚动后执行下一次定时器的时间间隔，以毫秒为单位
    private int scrollInterval;
    // 滚动字体的大小，以sp为单位
    private float textSize = 13;
    // 文字显示区域四周的内边距
    private int padding = 10;
    // 文字的动画持续时间，以毫秒为单位
    private int animDuration;
    // 滚动的字体颜色
    private int textColor = Color.BLUE;
    /**
     * Owned by this view; setTextList copies into it, so later changes to the caller's list have
     * no effect.
     */
    private ArrayList<String> textList;
    // 当前显示的字符串index
    private int currentIndex = -1;

    private ItemClickListener itemClickListener;

    /**
     * Set by message 1001 and cleared by 1002; onAttachedToWindow reads it to restart scrolling
     * after the view returns to a window.
     */
    private boolean running = false;

    public boolean isRunning() {
        return running;
    }

    public AutoScrollTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray styledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.autoScrollHeight);
        // getDimension returns pixels and setTextSize in makeView expects sp, so the value is
        // divided back by scaledDensity; with scaledDensity 3 the default becomes 39 px and then
        // 13 sp again.
        textSize = styledAttributes.getDimension(
                R.styleable.autoScrollHeight_textSize, textSize * getResources().getDisplayMetrics().scaledDensity)
                / getResources().getDisplayMetrics().scaledDensity;
        // Padding stays in pixels, with 10 px used when the attribute is absent.
        padding = (int) styledAttributes.getDimension(
                R.styleable.autoScrollHeight_innerPadding, 10);
        scrollInterval = styledAttributes.getInteger(
                R.styleable.autoScrollHeight_scrollInterval, 3000);
        animDuration = styledAttributes.getInteger(
                R.styleable.autoScrollHeight_animDuration, 300);
        textColor = styledAttributes.getColor(R.styleable.autoScrollHeight_textColor, getResources().getColor(R.color.gjb_text_black));
        styledAttributes.recycle();

        // Must follow the attribute reads, because the animations use animDuration and setFactory
        // calls makeView, which uses textColor, textSize and padding.
        initAnimations();
    }

    private void initAnimations() {
        textList = new ArrayList<String>();

        setFactory(this);

        // Offsets are pixels: the new line moves from 100 px below into place and the old one
        // moves 100 px up, giving an upward scroll.
        Animation animIn = new TranslateAnimation(0, 0, 100, 0);
        animIn.setDuration(animDuration);
        animIn.setInterpolator(new AccelerateInterpolator());

        Animation animOut = new TranslateAnimation(0, 0, 0, -100);
        animOut.setDuration(animDuration);
        animOut.setInterpolator(new AccelerateInterpolator());

        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    /**
     * 设置要滚动的数据集
     *
     * @param textList
     */
    public void setTextList(ArrayList<String> textList) {
        this.textList.clear();
        this.textList.addAll(textList);
        // Resetting the counter makes the next tick show the first string of the new list.
        currentIndex = -1;
    }

    public void setTextColor(int color) {
        // Only stored here; the shown TextView picks it up on the next tick.
        textColor = color;
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // Handled on the next main-loop pass, so the first string appears at once and later ones
        // every scrollInterval milliseconds.
        handler.sendEmptyMessage(1001);
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        // Advances one more string before stopping, so the text changes once even on a stop.
        handler.sendEmptyMessage(1002);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending ticks so a detached view is not updated; running stays true, so
        // onAttachedToWindow can resume.
        handler.removeMessages(1001);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Clearing first keeps a single tick chain even if a tick was still queued.
            handler.removeMessages(1001);
            handler.sendEmptyMessageDelayed(1001, scrollInterval);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    running = true;
                    // With an empty list nothing changes but the tick is still rescheduled, so
                    // strings set later start showing on a later tick.
                    if (textList.size() > 0) {
                        currentIndex++;
                        // The modulo wraps the ever-growing counter onto the list: with 3 strings,
                        // counter 4 shows index 1. After setText the current view is the newly
                        // shown one, so its color and gravity are set here.
                        setText(textList.get(currentIndex % textList.size()));
                        ((TextView) AutoScrollTextView.this.getCurrentView()).setTextColor(textColor);
                        ((TextView) AutoScrollTextView.this.getCurrentView()).setGravity(Gravity.CENTER_VERTICAL);
                    }
                    this.sendEmptyMessageDelayed(1001, scrollInterval);
                    break;
                case 1002:
                    if (textList.size() > 0) {
                        currentIndex++;
                        setText(textList.get(currentIndex % textList.size()));
                        ((TextView) AutoScrollTextView.this.getCurrentView()).setTextColor(textColor);
                        ((TextView) AutoScrollTextView.this.getCurrentView()).setGravity(Gravity.CENTER_VERTICAL);
                    }
                    running = false;
                    // Removes the queued 1001 tick so the chain ends.
                    this.removeMessages(1001);
                    break;
            }
        }
    };

    @Override
    public View makeView() {
        // Called by the TextSwitcher to create its two child views, each single-line with end
        // ellipsis and two extra pixels of top padding.
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setPadding(padding, padding + 2, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Ignores taps before the first tick; the modulo turns the counter into a list
                    // position, for example counter 5 with 3 strings reports 2.
                    if (textList.size() > 0 && currentIndex != -1) {
                        itemClickListener.onItemClick(currentIndex % textList.size());
                    }
                }
            }
        });
        return t;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }


}
