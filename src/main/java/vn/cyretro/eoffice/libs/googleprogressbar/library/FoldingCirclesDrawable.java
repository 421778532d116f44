/*
 * Draws a ring of circles, one per colour, whose phase t comes from the time since start within a
 * 1.6 s period; t both turns the group and swings the circles' distance from the centre. While
 * running, each draw schedules the next frame about 16 ms later, so the animation continues as
 * long as the host keeps drawing it. stop cancels the pending frame.
 */
package vn.cyretro.eoffice.libs.googleprogressbar.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Indeterminate progress: four coloured circles, one a quadrant, that fold in to the centre and
 * out again while the group turns.
 */
public class FoldingCirclesDrawable extends Drawable implements Animatable {
    private static final long PERIOD = 1600;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    private final int size;
    private final Runnable nextFrame = this::invalidateSelf;
    private int alpha = 255;
    private long startTime;
    private boolean running;

    private FoldingCirclesDrawable(int[] colors, int size) {
        this.colors = colors;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Fraction of the period: 400 ms after start gives t = 0.25, a 90° turn. When stopped, t
        // stays 0.
        float t = running ? (SystemClock.uptimeMillis() - startTime) % PERIOD / (float) PERIOD : 0;
        // A sixth of the shorter side keeps the circles inside the bounds at full swing (1.6 + 1
        // radius against 3 radii).
        float radius = Math.min(bounds.width(), bounds.height()) / 6f;
        // Swings between 0.4 radius at t = 0 and 1.6 radius at t = 0.5; at t = 0.25 it is 0.4 +
        // 1.2 × 0.707 ≈ 1.25 radius.
        float distance = radius * (0.4f + 1.2f * (float) Math.abs(Math.sin(Math.PI * t)));
        canvas.save();
        canvas.rotate(360 * t, bounds.exactCenterX(), bounds.exactCenterY());
        for (int i = 0; i < colors.length; i++) {
            double angle = Math.PI / 4 + i * 2 * Math.PI / colors.length;
            paint.setColor(colors[i]);
            // Set after setColor, which would otherwise replace the alpha with the colour's own.
            paint.setAlpha(alpha);
            canvas.drawCircle(bounds.exactCenterX() + distance * (float) Math.cos(angle), bounds.exactCenterY() + distance * (float) Math.sin(angle), radius, paint);
        }
        canvas.restore();
        if (running) {
            scheduleSelf(nextFrame, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final Context context;
        private int[] colors;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public FoldingCirclesDrawable build() {
            // The intrinsic size is 48 dp converted to pixels.
            return new FoldingCirclesDrawable(colors, (int) (48 * context.getResources().getDisplayMetrics().density));
        }
    }
}
