// Stand-in for HMPicker (com.lany.picker), which is not served: an hour wheel and a minute wheel with divider lines around the middle row.
package com.lany.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HMPicker extends LinearLayout {
    public interface OnTimeChangedListener {
        void onTimeChanged(HMPicker view, int hourOfDay, int minute);
    }

    private static final int VISIBLE_ITEMS = 5;
    private final WheelPicker hourWheel;
    private final WheelPicker minuteWheel;
    private int hour;
    private int minute;
    private boolean is24HourView = true;
    private Drawable selectionDivider;
    private int selectionDividerHeight = 2;
    private OnTimeChangedListener onTimeChangedListener;

    public HMPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = new WheelPicker(context);
        minuteWheel = new WheelPicker(context);
        TextView separator = new TextView(context);
        separator.setText(":");
        separator.setTextSize(18);
        for (WheelPicker wheel : new WheelPicker[]{hourWheel, minuteWheel}) wheel.setVisibleItemCount(VISIBLE_ITEMS);
        addView(hourWheel);
        addView(separator);
        addView(minuteWheel);
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) minutes.add(String.format(Locale.US, "%02d", i));
        minuteWheel.setData(minutes);
        setHourLabels();
        hourWheel.setOnItemSelectedListener((picker, data, position) -> {
            hour = position;
            timeChanged();
        });
        minuteWheel.setOnItemSelectedListener((picker, data, position) -> {
            minute = position;
            timeChanged();
        });
    }

    private void setHourLabels() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(is24HourView ? String.format(Locale.US, "%02d", i) : ((i + 11) % 12 + 1) + (i < 12 ? " AM" : " PM"));
        }
        hourWheel.setData(hours);
    }

    private void timeChanged() {
        if (onTimeChangedListener != null) onTimeChangedListener.onTimeChanged(this, hour, minute);
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
        setHourLabels();
    }

    public void setCurrentHour(int currentHour) {
        if (currentHour == hour) return;
        hour = currentHour;
        hourWheel.setSelectedItemPosition(currentHour, false);
        timeChanged();
    }

    public void setCurrentMinute(int currentMinute) {
        if (currentMinute == minute) return;
        minute = currentMinute;
        minuteWheel.setSelectedItemPosition(currentMinute, false);
        timeChanged();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        onTimeChangedListener = listener;
    }

    public void setSelectionDivider(Drawable selectionDivider) {
        this.selectionDivider = selectionDivider;
        invalidate();
    }

    public void setSelectionDividerHeight(int selectionDividerHeight) {
        this.selectionDividerHeight = selectionDividerHeight;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectionDivider == null) return;
        int rowHeight = hourWheel.getHeight() / VISIBLE_ITEMS;
        int top = hourWheel.getTop() + (hourWheel.getHeight() - rowHeight) / 2;
        selectionDivider.setBounds(0, top - selectionDividerHeight, getWidth(), top);
        selectionDivider.draw(canvas);
        selectionDivider.setBounds(0, top + rowHeight, getWidth(), top + rowHeight + selectionDividerHeight);
        selectionDivider.draw(canvas);
    }
}
