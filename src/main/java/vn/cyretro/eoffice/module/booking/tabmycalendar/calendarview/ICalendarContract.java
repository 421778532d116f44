/*
 * Pairs the calendar view, which receives a list of DateEvent items and shows loading through
 * IBaseView, with the presenter that is asked to load them by year.
 */
package vn.cyretro.eoffice.module.booking.tabmycalendar.calendarview;

import java.util.List;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.model.DateEvent;

public interface ICalendarContract {
    interface ICalendarView extends IBaseView {
        void onLoadSuccess(List<DateEvent> list3YearEvent);
    }

    interface ICalendarPresenter {
        void loadNext3YearEvent(int year);
    }
}
