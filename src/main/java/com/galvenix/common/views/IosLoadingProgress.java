/*
 * Spins an image in 30 degree steps every 80 ms by changing the ImageView's matrix. Attaching to a
 * window runs setup, which uses the current drawable or a default loading image and creates a
 * RotationTask. The task posts itself back to the view for as long as its running flag is set.
 * Stopping only clears the flag, so the next run resets the rotation to 0 and posts nothing
 * further.
 */
package com.galvenix.common.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvenix.common.R;
import com.galvenix.common.utils.UiUtils;

import java.lang.ref.SoftReference;

/**
 * 描述: ios 加载进度ProgressBar
 */
public class IosLoadingProgress extends ImageView {

    private RotationTask rotator;
    private Drawable drawable;
    private int centerX;
    private int centerY;

    public IosLoadingProgress(Context context) {
        super(context);
    }

    public IosLoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IosLoadingProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setup();
        rotator.start();
    }

    public void setDrawable(int resId) {
        // Before attach there is no rotator yet, and setup turns this drawable on attach. After
        // attach the loop stops, and its last run shows the new drawable upright; it is not
        // restarted here.
        if (rotator != null) {
            rotator.stop();
        }
        setImageDrawable(getResources().getDrawable(resId));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotator.stop();
    }

    private void setup() {
        // The MATRIX scale type is required for setImageMatrix to affect drawing.
        setScaleType(ImageView.ScaleType.MATRIX);
        drawable = getDrawable();
        if (drawable == null) {
            drawable = getResources().getDrawable(R.drawable.loading);
            setImageDrawable(drawable);
        }
        this.measure(0, 0);
        // The rotation pivot is a fixed 10 dp point rather than the measured centre, which is the
        // centre of a 20 dp square image.
        centerX = UiUtils.dpToPx(10.0F);
        centerY = UiUtils.dpToPx(10.0F);
        // A new task replaces any previous one on each attach and starts at angle 0.
        rotator = new RotationTask(this);
    }

    static class RotationTask implements Runnable {
        private float angle = 0;
        private boolean running;
        private SoftReference<IosLoadingProgress> viewRef;
        private Matrix matrix;

        public RotationTask(IosLoadingProgress view) {
            viewRef = new SoftReference<IosLoadingProgress>(view);
            matrix = new Matrix();
        }

        @Override
        public void run() {
            if (viewRef.get().rotator != null && matrix != null) {
                angle += 30;
                matrix.setRotate(angle, viewRef.get().centerX, viewRef.get().centerY);
                viewRef.get().setImageMatrix(matrix);
                // Steps of 30 degrees reach exactly 360 after 12 frames, so the float comparison
                // holds and the angle wraps; one full turn takes about 960 ms.
                if (angle == 360) {
                    angle = 0;
                }
                if (running) {
                    // The view's current rotator is reposted, so this loop continues only while
                    // this task is the one stored on the view.
                    viewRef.get().postDelayed(viewRef.get().rotator, 80);
                } else {
                    matrix.setRotate(0, viewRef.get().centerX, viewRef.get().centerY);
                    viewRef.get().setImageMatrix(matrix);
                }
            }
        }

        public void stop() {
            running = false;
        }

        public void start() {
            running = true;
            if (viewRef.get().rotator != null && matrix != null) {
                // The first frame comes 80 ms after start, on the view's message queue.
                viewRef.get().postDelayed(viewRef.get().rotator, 80);
            }
        }
    }
}
