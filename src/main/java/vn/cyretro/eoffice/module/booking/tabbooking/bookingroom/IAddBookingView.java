/*
 * Callbacks through which AddBookingPresenter reports to the add and edit screens: detail loads,
 * the save outcome for each result code, and validation failures.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.ResponseDuplicate;

public interface IAddBookingView extends IBaseView {
    void loadDetailFail();

    void loadDetailSuccess(EventDetail eventDetail);

    /**
     * Also called for request errors and for unknown result codes.
     */
    void onBookingFail();

    void onBookingSlipped(BookingRoomParam oldBooking, ResponseDuplicate responseDuplicate);

    void onBookingSuccess();

    void onBookingAndSenEmailSuccess();

    void onBookingSuccessAndNotConfigEmail();

    void onBookingSuccessAndSenEmailFail();

    void onValidateError();

    void showToastSuccess(String message);

    void showToastWarning(String message);
}
