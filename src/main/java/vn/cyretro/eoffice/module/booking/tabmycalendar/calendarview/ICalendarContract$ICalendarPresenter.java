package vn.cyretro.eoffice.module.booking.tabmycalendar.calendarview;

public interface    ICalendarContract$ICalendarPresenter {
    /**
     * Requests three years of events. The calendar passes the current year.
     */
    void loadNext3YearEvent(int year);
}
