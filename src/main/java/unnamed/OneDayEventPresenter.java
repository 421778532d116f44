/*
 * Connects the one-day list view to an EventModel. getModel creates a new one per presenter, and
 * getEventByDate hands it the day and the screen's disposables, with the view's
 * onGetDayEventSuccess as the callback.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;
import vn.cyretro.eoffice.module.booking.tabmycalendar.onedayevent.IOneDayEventContract;

/**
 * Loads the bookings of one day for the day list.
 */
public class OneDayEventPresenter extends BasePresenter<IOneDayEventContract.IOneDayEventView, EventModel>
        implements IOneDayEventContract.IOneDayEventPresenter {

    public OneDayEventPresenter(IOneDayEventContract.IOneDayEventView view, CompositeDisposable disposable) {
        super(view, disposable);
    }

    @Override
    public EventModel getModel() {
        return new EventModel();
    }

    @Override
    public void getEventByDate(Date date) {
        // The method reference is bound now, so the view must be set before this call.
        model.getEventByDate(compositeDisposable, date, view::onGetDayEventSuccess);
    }
}
