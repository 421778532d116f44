/*
 * Overrides only smoothScrollToPosition. Each call builds a new LinearSmoothScroller whose
 * per-pixel speed comes from the screen density; all other layout behaviour is
 * LinearLayoutManager's.
 */
package vn.cyretro.eoffice.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager whose smooth scrolling runs slower than the default.
 */
public class SlowSmoothLayoutManager extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SlowSmoothLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per inch divided by dots per inch gives milliseconds per pixel: at
                // 480 dpi, 100 / 480 is about 0.21 ms per pixel. That is four times the 25 ms per
                // inch LinearSmoothScroller uses by default.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
