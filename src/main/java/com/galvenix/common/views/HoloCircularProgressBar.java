/*
 * Draws a circular progress ring on a canvas: a background arc, a progress arc that starts at the
 * top and runs clockwise, an optional marker line and an optional square thumb at the end of the
 * arc. Attributes read in the constructor go through the same setters used at runtime, and each of
 * these rebuilds its Paint objects and invalidates the view. onMeasure forces a square size,
 * derives the radius from the stroke width and thumb size, and places the centre using gravity
 * offsets. onDraw then translates to that centre and rotates the canvas to position the marker and
 * the thumb. Progress, marker progress, colours and visibility flags are carried through a saved
 * Bundle.
 */
package com.galvenix.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.galvenix.common.R;

/**
 *描述:圆形ProgressBar
 *
 *  参数说明：
 *  <p><code>progress_color</code> 进度条的颜色
 *  <p><code>progress_background_color</code> 背景颜色
 *  <p><code>progress</code> 当前进度
 *  <p><code>stroke_width</code> 圆的线宽度
 *  <p><code>thumb_visible</code> 是否显示拖动点
 *  <p><code>marker_visible</code> 是否显示标记
 */
public class HoloCircularProgressBar extends View{
    // Developer facing attributes
    private float progress = 0.3F;                                         // 当前进度 (between 0.0 and 1.0).
    private int progressColor;                                             // 进度条的颜色
    private Paint progressPaint;                                           // Paint类对象
    private int strokeWidth = 10;                                          // 笔触宽度
    private boolean thumbEnabled = true;                                   // 是否显示拖动点
    private boolean markerEnabled = false;                                 // 是否显示标记

    private int backgroundColor;                                           // 背景颜色
    private float markerProgress = 0.0F;                                   // Marker progress (between 0.0 and 1.0).
    private Paint backgroundPaint = new Paint();                           // 背景画笔
    private Paint thumbPaint = new Paint();                                // 绘制进度条头
    private Paint markerPaint;                                             // 标记画笔（停止时显示）
    private final RectF circleBounds = new RectF();                        // Stores the bounds of the circle
    private final RectF thumbBounds = new RectF();                         // Stores the bounds
    private int gravity = Gravity.CENTER;                                  // 重心
    private float centerX;                                                 // X coordinate of the circle center.
    private float centerY;                                                 // Y coordinate of the circle center.
    private float radius;                                                  // Radius of the circular progress bar
    private float thumbX;                                                  // 进度圆头 X 坐标
    private float thumbY;                                                  // 进度圆头 Y 坐标
    private static final String TAG = "HoloCircularProgressBar";
    private int offsetX = 0;                                               // Horizontal offset of the center of the drawing rectangle (0 by default).
    private int offsetY = 0;                                               // Vertical offset of the center of the drawing rectangle (0 by default).

    /**
     * True only while the constructor runs, so setProgress skips its redraw during attribute
     * setup.
     */
    private boolean initializing = true;                                   // Flag that stores when the view is being initialized.
    private int thumbSize = 20;                                            // 圆头大小
    /**
     * When set, onDraw paints a full 360 degree progress ring and skips the background arc.
     */
    private boolean overflow = false;                                      // Set when the progress value is greater than 1 (false by default).


    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularProgressBarStyle);
    }

    /**
     * Initialize the view
     * @param context
     * @param attrs
     * @param defStyle
     */
    public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styleAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.HoloCircularProgressBar, defStyle, 0);

        if (styleAttributes != null) {
            try {
                // The fallback colours apply only when the attribute is set neither in the layout
                // nor in the style.
                setProgressColor(styleAttributes.getColor(R.styleable.HoloCircularProgressBar_progress_color, 0xFF00FFFF));
                setProgressBackgroundColor(styleAttributes.getColor(R.styleable.HoloCircularProgressBar_progress_background_color, 0xFF00FF00));
                setProgress(styleAttributes.getFloat(R.styleable.HoloCircularProgressBar_progress, 0.0F));
                setMarkerProgress(styleAttributes.getFloat(R.styleable.HoloCircularProgressBar_marker_progress, 0.0F));
                setWheelSize((int) styleAttributes.getDimension(R.styleable.HoloCircularProgressBar_stroke_width, 10));
                setThumbEnabled(styleAttributes.getBoolean(R.styleable.HoloCircularProgressBar_thumb_visible, true));
                // Here the marker defaults to visible, unlike the field's initial false.
                setMarkerEnabled(styleAttributes.getBoolean(R.styleable.HoloCircularProgressBar_marker_visible, true));
                gravity = styleAttributes.getInt(R.styleable.HoloCircularProgressBar_android_gravity, Gravity.CENTER);
            } finally {
                styleAttributes.recycle();
            }
        }
        // The thumb size follows the stroke width read above, so the default width of 10 gives 20;
        // a later setWheelSize call does not change it.
        thumbSize = strokeWidth * 2;
        // The paints are rebuilt once all attributes are read, so they carry the final width and
        // colours.
        updateBackgroundPaint();
        updateMarkerPaint();

        updateProgressPaints();

        initializing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // All drawing after this is relative to the circle centre, which matches circleBounds
        // being centred on the origin.
        canvas.translate(centerX, centerY);
        float currentProgressDegrees = getCurrentRotation();
        // Draw the background
        if(!overflow){
            // The background starts at the top (270 degrees) and sweeps counter-clockwise over the
            // part that progress does not cover. At progress 0.25 the progress arc is 90 degrees
            // and the background sweeps -270, so the two arcs meet.
            canvas.drawArc(this.circleBounds, 270, -(360 - currentProgressDegrees), false, backgroundPaint);
        }

        // Draw the progress or a full circle if overflow is active
        canvas.drawArc(circleBounds, 270, overflow ? 360 : currentProgressDegrees, false, progressPaint);

        // Draw the marker
        if (markerEnabled) {
            float currentMarkerDegrees = getMarkerRotation();
            canvas.save();
            // Rotating by the angle minus 90 moves the point (radius, 0) to the marker angle
            // measured from the top. The line is horizontal before the rotation, so it crosses the
            // ring radially and reaches thumbSize/2 times 1.4 to each side; with thumbSize 20 that
            // is 14.
            canvas.rotate(currentMarkerDegrees - 90);
            canvas.drawLine((float) (this.thumbX + thumbSize / 2 * 1.4), this.thumbY, (float) (this.thumbX - thumbSize / 2 * 1.4), this.thumbY, markerPaint);
            canvas.restore();
        }

        // Draw the thumb on the end of the progress
        if (isThumbEnabled()) {
            canvas.save();
            // The same rotation places the thumb at the end of the progress arc, and the extra 45
            // degree turn about the thumb point draws the square as a diamond.
            canvas.rotate(currentProgressDegrees - 90);
            canvas.rotate(45,thumbX,thumbY);
            // The half-side is a third of thumbSize in integer division, so thumbSize 20 gives 6,
            // which makes a 12 pixel square before the stroke is added.
            thumbBounds.left = this.thumbX-thumbSize/3;
            thumbBounds.right = this.thumbX+thumbSize/3;
            thumbBounds.top =  this.thumbY-thumbSize/3;
            thumbBounds.bottom = this.thumbY+thumbSize/3;
            canvas.drawRect(thumbBounds,thumbPaint);
            canvas.restore();
        }
    }

    /**
     * 测算
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop()
                + getPaddingBottom(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth()
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int size;

        // A spec equal to 0 means UNSPECIFIED mode with size 0; in that case the other dimension
        // is used for both, so the view stays square.
        if (heightMeasureSpec == 0) {
            size = width;   // Want a square anyway
            updateGravityOffsets(0, 0);
        } else if (widthMeasureSpec == 0) {
            size = height;  // Want a square anyway
            updateGravityOffsets(0, 0);
        } else {
            size = Math.min(width, height);
            // Spare space in the longer dimension goes to gravity as room to shift the circle. A
            // 300 by 200 view gives size 200 with 100 spare horizontally, and centre gravity turns
            // that into offsetX 50.
            updateGravityOffsets(width - size, height - size);
        }

        setMeasuredDimension(size, size);

        float max = size * 0.5f;
        // The padding keeps the thumb, marker or stroke inside the square. With thumbSize 20 it is
        // about 16.7; with only the marker and stroke 10 it is 14; otherwise it is half the
        // stroke. The radius then loses another half pixel.
        float padding = isThumbEnabled() ? thumbSize*0.8333333F : isMarkerEnabled() ? strokeWidth * 1.4f : strokeWidth / 2f;
        radius = max - padding - 0.5f;

        this.circleBounds.set(-radius, -radius, radius, radius);

        // cos(0) and sin(0) put the thumb point at (radius, 0) before any canvas rotation, and
        // onDraw rotates the canvas to move it into place.
        thumbX = (float)(radius * Math.cos(0));
        thumbY = (float)(radius * Math.sin(0));
        // The centre is half the square plus the gravity offset, in view coordinates.
        this.centerX = offsetX + max;
        this.centerY = offsetY + max;
    }

    /**
     * Compute the drawing offsets from the gravity.
     * @param width
     * @param height
     */
    @SuppressLint("NewApi")
    private void updateGravityOffsets(int width, int height) {
        int absoluteGravity = gravity;
        // Relative start and end gravity is resolved to left or right using the layout direction
        // on newer platforms; otherwise the raw gravity value is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            absoluteGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        }

        // Centre-horizontal gravity, and any unrecognised horizontal gravity, splits the spare
        // width in half.
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                offsetX = 0;
                break;
            case Gravity.RIGHT:
                offsetX = width;
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                offsetX = width / 2;
                break;
        }

        switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                offsetY = 0;
                break;
            case Gravity.BOTTOM:
                offsetY = height;
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                offsetY = height / 2;
                break;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent state is nested so the superclass still restores its own fields; the keys
        // used here must match those read in onRestoreInstanceState.
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putFloat("progress", progress);
        bundle.putFloat("marker_progress", markerProgress);
        bundle.putInt("progress_color", progressColor);
        bundle.putInt("progress_background_color", backgroundColor);
        bundle.putBoolean("thumb_visible", thumbEnabled);
        bundle.putBoolean("marker_visible", markerEnabled);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // setMarkerProgress turns markerEnabled on, but the saved flag read further down
            // overrides it, so this order matters.
            setProgress(bundle.getFloat("progress"));
            setMarkerProgress(bundle.getFloat("marker_progress"));
            int savedProgressColor = bundle.getInt("progress_color");
            // The paints are rebuilt only when the saved colour differs from the current one.
            if (savedProgressColor != progressColor) {
                progressColor = savedProgressColor;
                updateProgressPaints();
            }
            int savedBackgroundProgressColor = bundle.getInt("progress_background_color");
            if (savedBackgroundProgressColor != backgroundColor) {
                backgroundColor = savedBackgroundProgressColor;
                updateMarkerPaint();
                updateBackgroundPaint();
            }
            // These flags are assigned directly, with no redraw call of their own.
            thumbEnabled = bundle.getBoolean("thumb_visible");
            markerEnabled = bundle.getBoolean("marker_visible");
            super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
    /**
     *  获取 circle 笔触宽度
     */
    public int getCircleStrokeWidth() {
        return strokeWidth;
    }
    /**
     *  获取 marker 的进度
     */
    public float getMarkerProgress() {
        return markerProgress;
    }
    /**
     *  获取当前进度进度
     */
    public float getProgress() {
        return progress;
    }
    /**
     * Return the color of the progress bar
     */
    public int getProgressColor() {
        return progressColor;
    }
    /**
     *  获取 marker 是否显示
     */
    public boolean isMarkerEnabled() {
        return markerEnabled;
    }
    /**
     *  获取 拖动点是否显示
     */
    public boolean isThumbEnabled() {
        return thumbEnabled;
    }
    /**
     *  设置 Marker 是否显示
     * @param markerEnabled  true格式显示
     */
    public void setMarkerEnabled(boolean markerEnabled) {
        this.markerEnabled = markerEnabled;
    }
    /**
     *  设置 Marker 进度
     * @param markerProgress  Marker 进度
     */
    public void setMarkerProgress(float markerProgress) {
        // Setting a marker position always makes the marker visible.
        this.markerEnabled = true;
        this.markerProgress = markerProgress;
        invalidate();
    }
    /**
     *  设置进度
     * @param progress  进度
     */
    public void setProgress(float progress) {

        // An unchanged value returns early, so no redraw is requested.
        if (progress == this.progress) {
            return;
        }

        // Exactly 1 is kept as a full ring without overflow.
        if (progress == 1) {
            this.overflow = false;
            this.progress = 1;

        } else {

            if (progress >= 1f) {
                this.overflow = true;
            } else {
                this.overflow = false;
            }
            // Cut the progress
            this.progress = progress % 1.0f;
        }

        // The redraw is skipped while the constructor is still reading attributes.
        if (!this.initializing) {
            // 重绘
            invalidate();
        }
    }
    /**
     *  设置背景色
     * @param color  背景色
     */
    public void setProgressBackgroundColor(int color) {
        backgroundColor = color;
        // The marker shares the background colour, so both paints are rebuilt.
        updateMarkerPaint();
        updateBackgroundPaint();
    }

    /**
     *  设置进度颜色
     * @param color  进度颜色
     */
    public void setProgressColor(int color) {
        progressColor = color;
        updateProgressPaints();
    }

    /**
     *  设置 拖动点是否显示
     * @param thumbEnabled true 显示，反之则不显示
     */
    public void setThumbEnabled(boolean thumbEnabled) {
        this.thumbEnabled = thumbEnabled;
    }

    /**
     * 设置圆线宽度
     * @param wheelSize int
     */
    public void setWheelSize(int wheelSize) {
        // Only the paints change here; the radius and padding are recomputed only when onMeasure
        // runs again, and thumbSize keeps its constructor value.
        this.strokeWidth = wheelSize;
        updateBackgroundPaint();
        updateMarkerPaint();
        updateProgressPaints();
    }

    /**
     * 更新背景画笔
     */
    private void updateBackgroundPaint() {
        // A new Paint is created on each call, so the paint onDraw uses is replaced rather than
        // changed in place.
        this.backgroundPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        invalidate();
    }

    /**
     * 更新标记画笔
     */
    private void updateMarkerPaint() {
        this.markerPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        markerPaint.setColor(backgroundColor);
        markerPaint.setStyle(Paint.Style.STROKE);
        // The marker line is half the stroke width, in integer division.
        markerPaint.setStrokeWidth(strokeWidth / 2);

        invalidate();
    }

    /**
     * 更新进度画笔
     */
    private void updateProgressPaints() {
        progressPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        thumbPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        thumbPaint.setColor(progressColor);
        thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE with this width makes the thumb extend half the stroke beyond its
        // rectangle bounds on each side.
        thumbPaint.setStrokeWidth(strokeWidth);

        invalidate();
    }

    /**
     * Get the current angle (in degrees) of the progress arc.
     */
    private float getCurrentRotation() {
        // A progress of 0.25 gives 90 degrees, which onDraw uses both as the sweep from the top
        // and as the thumb rotation.
        return 360 * progress;
    }

    /**
     * Get the current angle (in degrees) of the marker.
     *
     */
    private float getMarkerRotation() {
        return 360 * markerProgress;
    }

}
