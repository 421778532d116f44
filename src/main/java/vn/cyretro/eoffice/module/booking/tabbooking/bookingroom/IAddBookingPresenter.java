package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom;

import vn.cyretro.eoffice.model.BookingRoomParam;

public interface IAddBookingPresenter {
    /**
     * Saves newBooking: a new booking or copy is posted; an edit goes to the occurrence or the
     * series endpoint according to oldBooking's edit type.
     */
    void bookingRoom(BookingRoomParam oldBooking, BookingRoomParam newBooking);

    void getDetailEventByID(int id);

    void getMasterEventByID(Integer eventID);

    /**
     * @return false, after telling the view, when the title, room or times are missing or wrong
     */
    boolean checkValidate(BookingRoomParam bookingRoomParam);
}
