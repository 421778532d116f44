// Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview) with its fork's setTvMonth: a month grid with single or range selection, a minimum date and decorators.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_RANGE = 3;
    /**
     * A fixed colour here; the library takes the selection colour from the mcv_selectionColor
     * attribute, or the theme's accent colour by default.
     */
    private static final int SELECTION_COLOR = 0xFF1E88E5;
    private final LinearLayout topbar;
    private final TextView title;
    private final List<TextView> tiles = new ArrayList<>();
    private final TextView[] dayTiles = new TextView[42];
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    /** First day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private int selectionMode = SELECTION_MODE_SINGLE;
    private CalendarDay minimumDate;
    private AppCompatTextView tvMonth;
    private OnDateSelectedListener onDateSelectedListener;
    private OnRangeSelectedListener onRangeSelectedListener;

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private CalendarDay minimumDate = MaterialCalendarView.this.minimumDate;

        public StateBuilder setMinimumDate(CalendarDay minimumDate) {
            this.minimumDate = minimumDate;
            return this;
        }

        public void commit() {
            MaterialCalendarView.this.minimumDate = minimumDate;
            update();
        }
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout: this stub ignores the library's mcv_ attributes,
        // such as the selection mode, colours and tile sizes, which the library reads in its
        // constructor.
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        topbar = addRow();
        // Months change only through these two arrow tiles, while the library also pages between
        // months by swiping.
        TextView previous = addTile(topbar, "\u2039");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        topbar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 5));
        TextView next = addTile(topbar, "\u203A");
        previous.setOnClickListener(v -> goToPrevious());
        next.setOnClickListener(v -> goToNext());
        LinearLayout weekdays = addRow();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) addTile(weekdays, names[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1]).setTextColor(Color.GRAY);
        for (int i = 0; i < dayTiles.length; i++) {
            TextView tile = addTile(i % 7 == 0 ? addRow() : (LinearLayout) getChildAt(getChildCount() - 1), "");
            tile.setOnClickListener(v -> {
                if (v.isEnabled()) onDayClicked((CalendarDay) v.getTag());
            });
            dayTiles[i] = tile;
        }
        update();
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addTile(LinearLayout row, String text) {
        TextView tile = new TextView(getContext());
        tile.setText(text);
        tile.setGravity(Gravity.CENTER);
        row.addView(tile, new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1));
        tiles.add(tile);
        return tile;
    }

    /** Redraws the month: its label, which days can be picked, the selection and the decorators. */
    private void update() {
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DATE, -((day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7));
        for (TextView tile : dayTiles) {
            CalendarDay calendarDay = CalendarDay.from(day);
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            boolean enabled = inMonth && (minimumDate == null || !calendarDay.isBefore(minimumDate));
            boolean selected = inMonth && selectedDates.contains(calendarDay);
            DayViewFacade facade = new DayViewFacade();
            if (inMonth) {
                for (DayViewDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(calendarDay)) decorator.decorate(facade);
                }
            }
            tile.setTag(calendarDay);
            tile.setText(inMonth ? String.valueOf(calendarDay.getDay()) : "");
            tile.setEnabled(enabled);
            tile.setTextColor(selected ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTION_COLOR);
                tile.setBackground(circle);
            } else {
                tile.setBackground(facade.background);
            }
            day.add(Calendar.DATE, 1);
        }
        String label = new SimpleDateFormat("LLLL, yyyy", Locale.getDefault()).format(month.getTime());
        title.setText(label);
        if (tvMonth != null) tvMonth.setText(label);
    }

    private void onDayClicked(CalendarDay day) {
        if (selectionMode == SELECTION_MODE_RANGE && selectedDates.size() == 1 && !selectedDates.contains(day)) {
            selectBetween(selectedDates.get(0), day);
            if (onRangeSelectedListener != null) onRangeSelectedListener.onRangeSelected(this, getSelectedDates());
        } else {
            selectedDates.clear();
            selectedDates.add(day);
            if (onDateSelectedListener != null) onDateSelectedListener.onDateSelected(this, day, true);
        }
        update();
    }

    private void selectBetween(CalendarDay first, CalendarDay last) {
        selectedDates.clear();
        if (last.isBefore(first)) {
            CalendarDay earlier = last;
            last = first;
            first = earlier;
        }
        Calendar day = first.getCalendar();
        for (CalendarDay d = first; !last.isBefore(d); day.add(Calendar.DATE, 1), d = CalendarDay.from(day)) {
            selectedDates.add(d);
        }
    }

    public State state() {
        return new State();
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        clearSelection();
    }

    public void clearSelection() {
        selectedDates.clear();
        update();
    }

    public void selectRange(CalendarDay firstDay, CalendarDay lastDay) {
        selectBetween(firstDay, lastDay);
        update();
    }

    public void setSelectedDate(Calendar calendar) {
        selectedDates.clear();
        selectedDates.add(CalendarDay.from(calendar));
        update();
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    public void setCurrentDate(Calendar calendar) {
        month.setTime(calendar.getTime());
        month.set(Calendar.DAY_OF_MONTH, 1);
        update();
    }

    /** Stays put when the minimum date lies in the month shown. */
    public void goToPrevious() {
        if (minimumDate != null && minimumDate.getYear() * 12 + minimumDate.getMonth()
                >= month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)) return;
        month.add(Calendar.MONTH, -1);
        update();
    }

    public void goToNext() {
        month.add(Calendar.MONTH, 1);
        update();
    }

    /** The label that the fork writes the month shown into, beside the widget's own top bar. */
    public void setTvMonth(AppCompatTextView tvMonth) {
        this.tvMonth = tvMonth;
        update();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTileWidth(int tileWidth) {
        for (TextView tile : tiles) {
            LayoutParams params = (LayoutParams) tile.getLayoutParams();
            params.width = tileWidth;
            params.weight = 0;
            tile.setLayoutParams(params);
        }
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        update();
    }

    public void invalidateDecorators() {
        update();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        onRangeSelectedListener = listener;
    }
}
