/*
 * Keeps one Calendar per shown month, built by init, and a ListView adapter that draws each month
 * as a MonthView on a canvas. Days are compared as integer day keys, so time of day never matters,
 * and the selectable range runs from minDate's day up to but not including maxDate's day. The
 * selection lives in selectedDates: selectDate changes it without calling the listener, while taps
 * go through onCellClicked, which also calls the listener. Event dots come from eventDays, rebuilt
 * by reInitEvent from setListEvent's list. selectDate needs init to have run first.
 */
package vn.cyretro.eoffice.libs.CalendarPickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import vn.cyretro.eoffice.model.DateEvent;

/**
 * Scrolling list of month grids from the month of the first init date to the month of the day
 * before the second (which is excluded). Days in that range can be tapped; one day is selected at
 * a time; days with an event of setListEvent carry a dot.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {SINGLE}

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, MonthCellDescriptor cell);

        void onDateUnselected(Date date);
    }

    public class FluentInitializer {
        /**
         * SINGLE is the only mode: a new selection replaces the previous one.
         */
        public FluentInitializer inMode(SelectionMode mode) {
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            selectDate(date);
            return this;
        }
    }

    /**
     * First day of each shown month, in order; an index here equals the ListView position.
     */
    private final List<Calendar> months = new ArrayList<>();
    /**
     * Holds at most one date, at midnight: every path clears it before adding.
     */
    private final List<Date> selectedDates = new ArrayList<>();
    private final Set<Integer> eventDays = new HashSet<>();
    private final BaseAdapter adapter = new MonthAdapter();
    private List<DateEvent> listEvent;
    /**
     * Day keys of the range bounds; minDay is inclusive, maxDay exclusive.
     */
    private int minDay, maxDay;
    private SimpleDateFormat monthFormat;
    private OnDateSelectedListener onDateSelectedListener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(adapter);
    }

    /**
     * Rebuilds the month list and the range and drops any selection; the returned initializer lets
     * a caller chain withSelectedDate, which runs after the months exist.
     */
    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthFormat) {
        this.monthFormat = monthFormat;
        minDay = dayKey(minDate);
        maxDay = dayKey(maxDate);
        selectedDates.clear();
        months.clear();
        Calendar month = Calendar.getInstance();
        // Starting from midnight of day 1 keeps every month's Calendar at day 1, which
        // MonthView.firstColumn relies on, and makes the cell dates midnight too.
        month.setTime(dayStart(minDate));
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTime(maxDate);
        // The last month is the month of the day before maxDate, matching the exclusive maxDay;
        // for example, a maxDate of 1 June makes May the last month.
        last.add(Calendar.DAY_OF_MONTH, -1);
        // Compared as month numbers so the loop crosses year ends, for example from Dec 2023
        // (24287) to Jan 2024 (24288).
        while (monthNumber(month) <= monthNumber(last)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        // Event days are recomputed here, so events set before init show without another
        // reInitEvent call.
        reInitEvent();
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    /**
     * Only stores the list; call reInitEvent and then validateAndUpdate to show its dots.
     */
    public void setListEvent(List<DateEvent> listEvent) {
        this.listEvent = listEvent;
    }

    /**
     * Marks again the days of the event list; validateAndUpdate shows the marks.
     */
    public void reInitEvent() {
        eventDays.clear();
        if (listEvent != null) {
            for (DateEvent event : listEvent) {
                eventDays.add(dayKey(event.getDateEven()));
            }
        }
    }

    public void validateAndUpdate() {
        adapter.notifyDataSetChanged();
    }

    public void selectDate(Date date) {
        selectDate(date, false);
    }

    /**
     * Selects the day of date, when it is in range, and scrolls to its month. The listener is not
     * called.
     */
    public void selectDate(Date date, boolean smoothScroll) {
        int key = dayKey(date);
        // Out-of-range dates are ignored, which also keeps the month index below inside the list.
        if (key < minDay || key >= maxDay) return;
        selectedDates.clear();
        selectedDates.add(dayStart(date));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The row is counted from the first listed month: a first month of Jan 2024 and a date of
        // 10 Mar 2024 give row 2.
        int index = monthNumber(calendar) - monthNumber(months.get(0));
        if (smoothScroll) smoothScrollToPosition(index);
        else setSelection(index);
        adapter.notifyDataSetChanged();
    }

    public List<Date> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    public void clearSelectedDates() {
        selectedDates.clear();
        adapter.notifyDataSetChanged();
    }

    private void onCellClicked(MonthCellDescriptor cell) {
        // Read before clearing so that the unselect callback can report the day that was selected.
        Date old = selectedDates.isEmpty() ? null : selectedDates.get(0);
        selectedDates.clear();
        selectedDates.add(cell.date);
        adapter.notifyDataSetChanged();
        if (onDateSelectedListener != null) {
            // Both dates are midnight (see init and dayStart), so equals works as a same-day test
            // and tapping the selected day again reports no unselect.
            if (old != null && !old.equals(cell.date)) onDateSelectedListener.onDateUnselected(old);
            onDateSelectedListener.onDateSelected(cell.date, cell);
        }
    }

    /**
     * Builds the drawing state of one day on every draw and tap; today is recomputed from the
     * clock each time.
     */
    private MonthCellDescriptor cell(Calendar day) {
        int key = dayKey(day.getTime());
        boolean selected = false;
        for (Date date : selectedDates) {
            selected |= dayKey(date) == key;
        }
        return new MonthCellDescriptor(day.getTime(), key >= minDay && key < maxDay,
                selected, key == dayKey(new Date()), eventDays.contains(key));
    }

    /**
     * Counts months from year 0, so subtracting two results gives the number of months between
     * them.
     */
    private static int monthNumber(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    /**
     * Packs the zero-based month and the day into one sortable int in the default time zone: 15
     * March 2024 gives 2024*10000 + 2*100 + 15 = 20240215. Month and day together stay below
     * 10000, so the order of keys is the order of days.
     */
    private static int dayKey(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static Date dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused; requestLayout is needed because months differ in week count and so
            // in height.
            MonthView view = convertView != null ? (MonthView) convertView : new MonthView(getContext());
            view.month = months.get(position);
            view.requestLayout();
            view.invalidate();
            return view;
        }
    }

    /**
     * One month: its title, the weekday names and a row per week; days of other months stay
     * blank.
     */
    private class MonthView extends View {
        /**
         * Heights of the title band, the weekday band and each week row, shared by drawing and
         * touch.
         */
        private final float titleHeight = dp(40), weekHeight = dp(24), cellHeight = dp(44);
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        private Calendar month;

        MonthView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        /**
         * Column of day 1, counted from the calendar's first day of week: a week starting Monday
         * (2) with the 1st on a Wednesday (4) gives (4 - 2 + 7) % 7 = 2.
         */
        private int firstColumn() {
            return (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        }

        /**
         * Ceiling of (leading blanks + days) / 7: column 2 and 31 days give (2 + 31 + 6) / 7 = 5
         * rows.
         */
        private int rows() {
            return (firstColumn() + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (titleHeight + weekHeight + rows() * cellHeight));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(dp(16));
            paint.setColor(0xFF212121);
            canvas.drawText(monthFormat.format(month.getTime()), getWidth() / 2f, titleHeight * 0.65f, paint);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(dp(12));
            paint.setColor(0xFF757575);
            Calendar day = (Calendar) month.clone();
            for (int i = 0; i < 7; i++) {
                // Wraps 1..7 from the first day of week: with Monday first, i = 6 gives (2 + 6 -
                // 1) % 7 + 1 = 1, which is Sunday. The clone's date moves only to format the name.
                day.set(Calendar.DAY_OF_WEEK, (month.getFirstDayOfWeek() + i - 1) % 7 + 1);
                canvas.drawText(weekdayFormat.format(day.getTime()), (i + 0.5f) * cellWidth, titleHeight + weekHeight * 0.7f, paint);
            }
            paint.setTextSize(dp(14));
            int first = firstColumn();
            day = (Calendar) month.clone();
            for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                MonthCellDescriptor cell = cell(day);
                float cx = ((first + d - 1) % 7 + 0.5f) * cellWidth;
                float cy = titleHeight + weekHeight + ((first + d - 1) / 7 + 0.5f) * cellHeight;
                if (cell.selected) {
                    paint.setColor(0xFF2F80ED);
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.42f, paint);
                }
                paint.setTypeface(cell.today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Precedence is selected, then out of range, then today, then normal.
                paint.setColor(cell.selected ? 0xFFFFFFFF : !cell.selectable ? 0xFFBDBDBD : cell.today ? 0xFF2F80ED : 0xFF212121);
                canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3, paint);
                // The dot turns white over the selection circle so it stays visible.
                if (cell.withEvent) {
                    paint.setColor(cell.selected ? 0xFFFFFFFF : 0xFFFF9800);
                    canvas.drawCircle(cx, cy + cellHeight * 0.28f, dp(2.5f), paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) ((event.getY() - titleHeight - weekHeight) / cellHeight);
                int d = row * 7 + column - firstColumn() + 1;
                // The explicit y test is needed because int truncation rounds a small negative row
                // up to 0, which would map taps in the header onto the first week.
                if (event.getY() >= titleHeight + weekHeight && d >= 1 && d <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    Calendar day = (Calendar) month.clone();
                    day.set(Calendar.DAY_OF_MONTH, d);
                    MonthCellDescriptor cell = cell(day);
                    // Taps outside the range or on blank cells do nothing.
                    if (cell.selectable) onCellClicked(cell);
                }
            }
            // Returning true keeps the view receiving the gesture until ACTION_UP arrives.
            return true;
        }
    }
}
