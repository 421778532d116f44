/*
 * Wraps an HMPicker found in a given layout, keeps it in 24-hour view, and forwards each hour and
 * minute change to an OnTimeSelectedListener; the constructor only stores values, so onCreateView
 * must run before setCurrentTime or setTime.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.lany.picker.HMPicker;

import java.util.Calendar;

import vn.cyretro.eoffice.R;

public class SwitchTimePicker {
    public OnTimeSelectedListener onTimeSelectedListener;
    private Context mContext;
    private HMPicker mTimePicker;

    public interface OnTimeSelectedListener {
        public void onTimeSelected(int hour, int minute);
    }

    private int strTime;
    private int strDate;

    /**
     * The third argument is applied as the hour and the fourth as the minute, because onCreateView
     * passes strDate then strTime to setTime.
     */
    public SwitchTimePicker(Context context, int date, int month, OnTimeSelectedListener onTimeSelectedListener) {
        this.mContext = context;
        this.onTimeSelectedListener = onTimeSelectedListener;
        this.strDate = date;
        this.strTime = month;
    }

    public View onCreateView(View rootView) {
        mTimePicker = rootView.findViewById(R.id.time_picker);
        mTimePicker.setSelectionDivider(new ColorDrawable(0xFF00AFF0));
        mTimePicker.setSelectionDividerHeight(2);

        setTime(this.strDate, this.strTime);

        // Attached after setTime, so the starting values are not reported back through the
        // listener.
        mTimePicker.setOnTimeChangedListener((picker, hour, min) -> {
            onTimeSelectedListener.onTimeSelected(hour, min);
        });
        return rootView;
    }

    /**
     * The dialog's neutral button calls this to jump the picker to the device's current hour and
     * minute.
     */
    public void setCurrentTime() {
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(Calendar.getInstance().get(Calendar.MINUTE));
        mTimePicker.invalidate();
    }

    public void setTime(int currentHour, int currentMinute) {
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(currentHour);
        mTimePicker.setCurrentMinute(currentMinute);
        mTimePicker.invalidate();
    }
}
