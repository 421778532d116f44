package vn.cyretro.eoffice.module.booking.tabmycalendar.onedayevent;

import java.util.Date;

public interface IOneDayEventContract$IOneDayEventPresenter {
    /**
     * Requests the events of one date for the day list.
     */
    void getEventByDate(Date date);
}
