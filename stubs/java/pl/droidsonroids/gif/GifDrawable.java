/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable), whose native decoder exists
 * only for Android ABIs and cannot load on the JVM. A plain Drawable over the decoded bitmap (one
 * frame) that keeps the animation state: running, current frame, recycled.
 */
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

import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Bitmap bitmap;
    /**
     * Always 1, whereas the library counts the frames of the GIF. So getNumberOfFrames gives 1 and
     * seekToFrame always lands on frame 0, even for an animated resource.
     */
    private final int numberOfFrames = 1;
    private int currentFrame;
    private boolean running;
    private boolean recycled;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("not a decodable image: " + res.getResourceName(id));
        }
    }

    /**
     * Only sets the flag and redraws; unlike the library, nothing ever advances a frame.
     */
    @Override
    public void start() {
        if (!recycled) {
            running = true;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Like the library, an index past the end shows the last frame. */
    public void seekToFrame(int frameIndex) {
        if (frameIndex < 0) {
            throw new IndexOutOfBoundsException("Frame index is not positive");
        }
        currentFrame = Math.min(frameIndex, numberOfFrames - 1);
        invalidateSelf();
    }

    public int getNumberOfFrames() {
        return numberOfFrames;
    }

    public void recycle() {
        running = false;
        recycled = true;
        bitmap.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!recycled) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
