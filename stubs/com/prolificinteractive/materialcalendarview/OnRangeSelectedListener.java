// Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview), not used from the served 1.4.3.
package com.prolificinteractive.materialcalendarview;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates);
}
