/*
 * An ImageView drawn with selectable rounded corners. draw renders the normal view into an
 * offscreen ARGB_4444 bitmap. It then erases each corner flagged in roundFlag by painting the area
 * outside a quarter ellipse with a DST_OUT paint, and copies the bitmap onto the real canvas.
 * Radii come from roundWidth and roundHeight, read from XML attributes or defaulting to 5 dp when
 * the view is built in code. If that path throws, the view is drawn with square corners instead.
 */
package com.galvenix.shb.redesign.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvenix.shb.R;

@SuppressLint("AppCompatCustomView")
public class RoundAngleImageView extends ImageView {

    /**
     * Takes an OR of the ROUND_CORNER_* bits; nothing is invalidated here, so the change shows on
     * the next draw.
     */
    public void setRoundFlag(int roundFlag) {
        this.roundFlag = roundFlag;
    }

    /**
     * Bit mask of corners to round; all four by default.
     */
    int roundFlag = ROUND_CORNER_TL | ROUND_CORNER_TR
            | ROUND_CORNER_BL | ROUND_CORNER_BR;

    private Paint clipPaint;
    private Paint xferPaint;
    /**
     * Horizontal and vertical corner radii in pixels; the 5 default is scaled by density only when
     * no attributes are given.
     */
    private int roundWidth = 5;
    private int roundHeight = 5;

    public int getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getRoundHeight() {
        return roundHeight;
    }

    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
    }

    /**
     * One bit per corner so they can be combined, e.g. ROUND_CORNER_TL | ROUND_CORNER_BR = 0x09.
     */
    public static final int ROUND_CORNER_TL = 0x01;
    public static final int ROUND_CORNER_TR = 0x02;
    public static final int ROUND_CORNER_BL = 0x04;
    public static final int ROUND_CORNER_BR = 0x08;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // XML dimensions arrive already in pixels; when the attribute is absent, the unscaled
            // 5 px default is kept.
            roundWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, roundWidth);
            roundHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, roundHeight);
            roundFlag = a.getInt(R.styleable.RoundAngleImageView_roundPosition, ROUND_CORNER_TL | ROUND_CORNER_TR
                    | ROUND_CORNER_BL | ROUND_CORNER_BR);
        } else {
            final float density = context.getResources().getDisplayMetrics().density;
            // For example, at density 3.0 the default 5 becomes 15 px; the compound assignment
            // truncates to int.
            roundWidth *= density;
            roundHeight *= density;
        }

        clipPaint = new Paint();
        clipPaint.setColor(Color.WHITE);
        clipPaint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever this paint covers, so only its alpha matters,
        // not the white colour.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        xferPaint = new Paint();
        xferPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // A zero-sized view draws nothing at all, since Bitmap.createBitmap rejects zero
        // dimensions.
        if (getWidth() > 0 && getHeight() > 0) {
            try {
                drawRoundedCorners(canvas);
            } catch (Throwable t) {
                // Any failure, such as running out of memory for the bitmap, falls back to an
                // unrounded draw.
                System.gc();
                super.draw(canvas);
            }
        }
    }

    private void drawRoundedCorners(Canvas origCanvas) {

        // An offscreen bitmap is needed so that DST_OUT clears only this view's pixels and not
        // what lies beneath it on the window canvas. ARGB_4444 keeps an alpha channel for the
        // cleared corners.
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        super.draw(canvas);

        if ((roundFlag & ROUND_CORNER_TL) == ROUND_CORNER_TL) {
            drawTopLeftCorner(canvas);
        }

        if ((roundFlag & ROUND_CORNER_TR) == ROUND_CORNER_TR) {
            drawTopRightCorner(canvas);
        }

        if ((roundFlag & ROUND_CORNER_BL) == ROUND_CORNER_BL) {
            drawBottomLeftCorner(canvas);
        }

        if ((roundFlag & ROUND_CORNER_BR) == ROUND_CORNER_BR) {
            drawBottomRightCorner(canvas);
        }

        origCanvas.drawBitmap(bmp, 0, 0, xferPaint);
        // A new bitmap is allocated on every draw and freed once it has been copied.
        bmp.recycle();
    }

    private void drawTopLeftCorner(Canvas canvas) {

        // Starts at (0, roundHeight), runs up to the corner and across to (roundWidth, 0), then
        // arcs from -90° sweeping -90° back to the start. This encloses only the area outside the
        // curve.
        Path cornerTL = new Path();
        cornerTL.moveTo(0, roundHeight);
        cornerTL.lineTo(0, 0);
        cornerTL.lineTo(roundWidth, 0);
        cornerTL.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        cornerTL.close();

        canvas.drawPath(cornerTL, clipPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {

        // Mirror of the top-left corner: the arc starts at 90° (the bottom point of the oval) and
        // sweeps to 180°.
        Path cornerBL = new Path();
        cornerBL.moveTo(0, getHeight() - roundHeight);
        cornerBL.lineTo(0, getHeight());
        cornerBL.lineTo(roundWidth, getHeight());
        cornerBL.arcTo(new RectF(0, getHeight() - roundHeight * 2, 0 + roundWidth * 2, getHeight()), 90, 90);
        cornerBL.close();

        canvas.drawPath(cornerBL, clipPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {

        // The last lineTo ends at the 0° point of the oval, so the arc sweeps from there to 90°
        // without a gap.
        Path cornerBR = new Path();
        cornerBR.moveTo(getWidth() - roundWidth, getHeight());
        cornerBR.lineTo(getWidth(), getHeight());
        cornerBR.lineTo(getWidth(), getHeight() - roundHeight);
        cornerBR.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
        cornerBR.close();

        canvas.drawPath(cornerBR, clipPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {

        // The arc starts at -90°, the oval's top point (width - roundWidth, 0), and sweeps to 0°
        // at (width, roundHeight).
        Path cornerTR = new Path();
        cornerTR.moveTo(getWidth(), roundHeight);
        cornerTR.lineTo(getWidth(), 0);
        cornerTR.lineTo(getWidth() - roundWidth, 0);
        cornerTR.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2 + 0), -90, 90);
        cornerTR.close();

        canvas.drawPath(cornerTR, clipPaint);
    }
}
