// Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview), not used from the served 1.4.3.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
