/*
 * Pairs the one-day event view, which receives a list of EventResposon items and shows loading
 * through IBaseView, with the presenter that is asked for a given date's events.
 */
package vn.cyretro.eoffice.module.booking.tabmycalendar.onedayevent;

import java.util.Date;
import java.util.List;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.model.EventResposon;

public interface IOneDayEventContract {
    interface IOneDayEventView extends IBaseView {
        void onGetDayEventSuccess(List<EventResposon> datas);
    }

    interface IOneDayEventPresenter {
        void getEventByDate(Date date);
    }
}
