/*
 * Draws a gauge as two arcs in one oval: a light track over the full 270 degrees, then a blue arc
 * whose sweep scales with value. setValue clamps the value and requests a redraw; onDraw works out
 * the stroke width and the oval from the current size each time.
 */
package vn.cyretro.eoffice.customview.customgause;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge: a grey 270 degree track with an arc over it for the value, 0 to END_VALUE.
 */
public class CustomGauge extends View {
    private static final int END_VALUE = 60;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 is lower left and a 270 sweep ends at 45,
     * lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135, SWEEP_ANGLE = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValue(int value) {
        // For example, 75 becomes 60 and -5 becomes 0.
        this.value = Math.max(0, Math.min(END_VALUE, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, e.g. 20 for a 240x240 view. The oval is
        // inset by a full stroke so that the half of the stroke outside the arc, and its round
        // caps, stay inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(getPaddingLeft() + stroke, getPaddingTop() + stroke, getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        // The sweep is worked out in float because SWEEP_ANGLE is a float, e.g. a value of 30
        // gives 270 * 30 / 60 = 135 degrees.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * value / END_VALUE, false, paint);
    }
}
