/*
 * Callbacks reporting a room booking's outcome: plain success, success with the email sent, failed
 * or not configured, a slipped result with its ResponseDuplicate, not slipped, a validation error
 * or a failure.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.addeditbookingdialogv2;

import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.ResponseDuplicate;

public interface ICallbackListener {
    void bookingSuccess();
    void onBookingAndSenEmailSuccess();
    void onBookingSuccessAndSenEmailFail();
    void onBookingSuccessAndNotConfigEmail();

    void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate);
    void onNotSlipped();
    void onValidateError();
    void onFail();
}
