// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifDrawable): the library decodes through a native .so
// that cannot load in a JVM. This one decodes the first frame with BitmapFactory and draws it; start/stop only
// switch the running state, and the speed factor is kept with no frame timing to change.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable {
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;
    private float speed = 1f;

    public GifDrawable(Resources res, int id) throws IOException {
        this(BitmapFactory.decodeResource(res, id), "resource " + id);
    }

    public GifDrawable(File file) throws IOException {
        this(BitmapFactory.decodeFile(file.getPath()), file.getPath());
    }

    private GifDrawable(Bitmap frame, String source) throws IOException {
        if (frame == null) {
            throw new IOException("cannot decode " + source);
        }
        this.frame = frame;
    }

    @Override
    public void draw(Canvas canvas) {
        // The same decoded bitmap is scaled into the bounds on every draw, whereas the library
        // draws whichever frame its animation has reached, so here the picture never changes on
        // screen even while running.
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public boolean isPlaying() {
        return running;
    }

    public void setSpeed(float factor) {
        if (factor <= 0f) {
            throw new IllegalArgumentException("speed factor must be positive");
        }
        speed = factor;
    }

    public boolean isRecycled() {
        return frame.isRecycled();
    }
}
