package vn.cyretro.eoffice.event;

import vn.cyretro.eoffice.model.BookingRoomParam;

/**
 * Posted after a booking is saved; carries the saved booking when known.
 */
public class AddBookSuccsess {
    public BookingRoomParam bookingRoomParam;

    public AddBookSuccsess() {
    }

    public AddBookSuccsess(BookingRoomParam bookingRoomParam) {
        this.bookingRoomParam = bookingRoomParam;
    }
}
