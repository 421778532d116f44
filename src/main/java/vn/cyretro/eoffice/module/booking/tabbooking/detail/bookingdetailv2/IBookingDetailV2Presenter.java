/*
 * Operations the booking detail screen asks of its presenter: approve or refuse, load a booking or
 * master record, and delete.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2;

import vn.cyretro.eoffice.model.BrowseScheduleResponse;

public interface IBookingDetailV2Presenter {

    void browseSchedule(BrowseScheduleResponse request);

    void getDetailEventByID(long scheduleID);

    void onDeleteBookingRoom(long id, int ignoreType);

    void getMasterByID(int masterID);

    void getDetailMaster(int masterID);
}
