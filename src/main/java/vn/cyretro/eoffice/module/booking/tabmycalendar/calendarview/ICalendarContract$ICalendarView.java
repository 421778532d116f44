package vn.cyretro.eoffice.module.booking.tabmycalendar.calendarview;

import java.util.List;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.model.DateEvent;

public interface    ICalendarContract$ICalendarView extends IBaseView {
    /**
     * Receives loaded events. The calendar appends them and rebuilds its picker.
     */
    void onLoadSuccess(List<DateEvent> list3YearEvent);
}
