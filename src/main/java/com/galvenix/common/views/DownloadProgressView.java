/*
 * Shows a download's progress as a circular bar with a percentage label, inflated from a layout
 * that holds a HoloCircularProgressBar and a TextView. Callers pass an integer measured against
 * maxProgress, or a fraction through setProgress(float). setProgress(int) clamps the value to the
 * maximum and then either jumps straight to it or animates there from the last drawn value. Both
 * paths turn the value into a fraction of maxProgress for the bar and an integer percent that is
 * formatted into the string resource progressTextRes. currentProgress holds the target value,
 * while animatedProgress holds the value last drawn by the animator, which is where the next
 * animation starts.
 */
package com.galvenix.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvenix.common.R;

/**
 *描述: 自定义下载进度条view
 *
 */
public class DownloadProgressView extends FrameLayout {
    private HoloCircularProgressBar progressBar;
    private TextView progressText;
    private ValueAnimator animator;
    private boolean showAnimator = true;
    /**
     * animatedProgress starts at 0 and changes only inside animation frames, so it is the start
     * point of each new animation; progressTextRes must be a format string that takes one integer.
     */
    private int maxProgress = 100, currentProgress, animatedProgress, progressTextRes;

    public DownloadProgressView(Context context) {
        super(context);
        init();
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.download_progress_view, this);
        progressTextRes = R.string.download_progress_text;
        progressBar = (HoloCircularProgressBar) findViewById(R.id.download_progress_view);
        progressText = (TextView) findViewById(R.id.progress_text_view);
        // Draws 0 percent right away so the label has text before any progress arrives; this
        // relies on both views being present in the inflated layout.
        setProgressValue(0);
    }

    public void setProgress(float progress) {
        // Scales the fraction to a 0..100 range and also resets maxProgress to 100, so 0.456
        // becomes 45 out of 100.
        setProgressWithMax((int) (progress * 100), 100);
    }

    public void setProgress(int progress) {
        // Only the upper bound is clamped; a negative value passes through unchanged.
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (showAnimator) {
            setProgressWithAnimator(progress);
        } else {
            setProgressValue(progress);
        }
    }

    public void setProgressWithMax(int progress, int max) {
        setMaxProgress(max);
        setProgress(progress);
    }

    /**
     * The resource is only stored here, and the label picks it up on the next progress update.
     */
    public void setProgressText(@StringRes int resId) {
        progressTextRes = resId;
    }

    private void setProgressValue(int progress) {
        float percent = progress * 1.0f / maxProgress;
        currentProgress = progress;
        progressBar.setProgress(percent);
        String des = getResources().getString(progressTextRes, ((int) (percent * 100)));
        progressText.setText(des);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    private void setAnimatorProgress(int progress) {
        float percent = progress * 1.0f / maxProgress;
        animatedProgress = progress;
        progressBar.setProgress(percent);
        String des = getResources().getString(progressTextRes, ((int) (percent * 100)));
        progressText.setText(des);
    }

    private void setProgressWithAnimator(int progress) {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int progress = (int) valueAnimator.getAnimatedValue();
                    setAnimatorProgress(progress);
                }
            });
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        if (animator.isRunning()) {
            animator.cancel();
        }
        // The duration is proportional to the distance moved, at 1600 ms for the full range, and
        // is capped at 800 ms: moving 20 of 100 gives 320 ms, while moving 75 gives 1200 ms, which
        // the cap reduces to 800.
        long duration = (long) (Math.abs(progress - animatedProgress) / (float) maxProgress * 1600L);
        duration = Math.min(duration, 800L);
        animator.setDuration(duration);
        // currentProgress jumps to the target at once, while animatedProgress follows it frame by
        // frame through setAnimatorProgress.
        currentProgress = progress;
        animator.setIntValues(animatedProgress, progress);
        animator.start();
    }

    public void setShowAnimator(boolean showAnimator) {
        this.showAnimator = showAnimator;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }
}
