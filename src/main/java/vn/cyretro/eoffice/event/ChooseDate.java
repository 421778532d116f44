/*
 * Wraps one CalendarDay, set by the constructor and afterwards only read; nothing in the class
 * replaces it.
 */
package vn.cyretro.eoffice.event;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * A date picked on the choose-date screen.
 */
public class ChooseDate {
    private CalendarDay calendarDay;

    public ChooseDate(CalendarDay calendarDay) {
        this.calendarDay = calendarDay;
    }

    public CalendarDay getCalendarDay() {
        return calendarDay;
    }
}
