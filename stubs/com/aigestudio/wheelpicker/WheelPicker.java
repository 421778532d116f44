// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), which is not served: a wheel that scrolls by drag or fling and reports the item that settles in the middle.
package com.aigestudio.wheelpicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws plain centred text only; the library also offers cyclic, curved, indicator and curtain
 * display, and this stub has no setters for them.
 */
public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int ITEM_COLOR = 0xFF424242;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private int visibleItemCount = 5;
    private int selectedPosition;
    /** Distance in pixels from the first item to the item in the middle. */
    private int scroll;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only goes to View here, so XML wheel attributes such as item text size or
     * visible item count are ignored, unlike the library, which reads and applies them.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (paint.getFontSpacing() * 1.6f);
    }

    public void setData(List<?> data) {
        this.data = data;
        moveTo(selectedPosition, false, false);
        requestLayout();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        moveTo(position, animated, false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        setMeasuredDimension(
                resolveSize((int) widest + itemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(visibleItemCount * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        int first = Math.max(0, (int) ((scroll - middle) / itemHeight));
        int last = Math.min(data.size() - 1, (int) ((scroll + middle) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float y = middle + i * itemHeight - scroll;
            float distance = Math.abs(y - middle);
            paint.setColor(distance < itemHeight / 2f ? SELECTED_COLOR : ITEM_COLOR);
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / middle)));
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scroll = Math.max(0, Math.min((data.size() - 1) * itemHeight, scroll + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // A fling travels on for about 0.3 s of its speed before the wheel settles.
                moveTo(Math.round((scroll - velocityTracker.getYVelocity() * 0.3f) / itemHeight), true, true);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void moveTo(int position, boolean animated, boolean report) {
        stopAnimation();
        int target = Math.max(0, Math.min(position, data.size() - 1));
        if (!animated) {
            scroll = target * itemHeight;
            settle(target, report);
            return;
        }
        animator = ValueAnimator.ofInt(scroll, target * itemHeight).setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            scroll = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settle(target, report);
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator == null) return;
        animator.removeAllListeners();
        animator.cancel();
        animator = null;
    }

    private void settle(int position, boolean report) {
        invalidate();
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        if (report && changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
    }
}
