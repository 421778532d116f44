/*
 * Connects the calendar view to an EventModel. The base constructor calls getModel, so each
 * presenter gets a new model. loadNext3YearEvent passes the year, the screen's disposables and the
 * view's onLoadSuccess to the model.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;
import vn.cyretro.eoffice.module.booking.tabmycalendar.calendarview.ICalendarContract;

/**
 * Loads the days with events for three years and hands them to the calendar.
 */
public class CalendarPresenter extends BasePresenter<ICalendarContract.ICalendarView, EventModel>
        implements ICalendarContract.ICalendarPresenter {

    public CalendarPresenter(ICalendarContract.ICalendarView view, CompositeDisposable disposable) {
        super(view, disposable);
    }

    @Override
    public EventModel getModel() {
        return new EventModel();
    }

    @Override
    public void loadNext3YearEvent(int year) {
        // view::onLoadSuccess captures the current view now; a null view would throw here rather
        // than when the data arrives.
        model.get3YearEvent(year, compositeDisposable, view::onLoadSuccess);
    }
}
