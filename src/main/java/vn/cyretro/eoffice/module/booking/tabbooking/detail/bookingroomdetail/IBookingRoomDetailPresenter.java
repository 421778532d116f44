/*
 * Requests the presenter serves for the booking-room detail screen.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail;

public interface IBookingRoomDetailPresenter {
    void getDetailEventByID(int eventID);
    void onDeleteBookingRoom(long eventID, int modeDelete );
}
