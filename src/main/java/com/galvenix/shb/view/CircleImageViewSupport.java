/*
 * ImageView drawn on a coloured circle with a drop shadow. On Lollipop and later the circle is a
 * plain oval raised by elevation. Earlier versions draw the shadow themselves with ShadowShape, a
 * software layer and padding, and onMeasure enlarges the view to make room for it. Animation start
 * and end are passed to an optional listener, and setBackgroundColor recolours the circle instead
 * of replacing it.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

public class CircleImageViewSupport extends ImageView {

    /**
     * Translucent black for the shadow layer drawn below the circle; FILL_SHADOW_COLOR is the
     * darker inner stop of the gradient ring.
     */
    private static final int KEY_SHADOW_COLOR = 0x1E000000;
    private static final int FILL_SHADOW_COLOR = 0x3D000000;

    private int shadowRadius;
    private Animation.AnimationListener animationListener;

    public CircleImageViewSupport(Context context, int color, float radius) {
        super(context);

        float density = getContext().getResources().getDisplayMetrics().density;
        // radius is in dp: radius 20 at density 2 gives an 80 px diameter, a 3 px downward shadow
        // offset and a 7 px shadowRadius.
        final int diameter = (int) (radius * density * 2);
        final int shadowYOffset = (int) (density * 1.75f);
        final int shadowXOffset = (int) (density * 0f);
        shadowRadius = (int) (density * 3.5f);

        ShapeDrawable circle;
        if (isElevationSupported()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        } else {
            OvalShape oval = new ShadowShape(shadowRadius, diameter);
            circle = new ShapeDrawable(oval);
            // Shadow layers on shapes are drawn only in software, so the view switches to a
            // software layer.
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    KEY_SHADOW_COLOR);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);

    }

    private boolean isElevationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isElevationSupported()) {
            // Adds shadowRadius on each side; with a 7 px shadow the view ends up 14 px wider and
            // taller.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2 , getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    public void setBackgroundColorRes(int res) {
        setBackgroundColor(getContext().getResources().getColor(res));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Backgrounds of any other type ignore the call, because super is never invoked.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    private class ShadowShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint;
        private int diameter;

        public ShadowShape(int radius, int diameter) {
            this.shadowPaint = new Paint();
            // Writes the enclosing view's shadowRadius field, so the view and the shape share one
            // value.
            shadowRadius = radius;
            this.diameter = diameter;
            gradient = new RadialGradient(this.diameter / 2, this.diameter / 2,
                    shadowRadius, new int[]{
                    FILL_SHADOW_COLOR, Color.TRANSPARENT}, null,
                    Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleImageViewSupport.this.getWidth();
            final int viewHeight = CircleImageViewSupport.this.getHeight();
            // First draws the gradient ring, which reaches shadowRadius past the circle, then the
            // filled circle in the drawable's paint, both centred in the view.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2 + shadowRadius), shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
        }
    }

}
