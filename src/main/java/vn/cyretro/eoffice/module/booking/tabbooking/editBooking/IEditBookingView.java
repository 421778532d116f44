/*
 * Outcomes an edit-booking screen can receive after a save.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.editBooking;

public interface IEditBookingView {
    void editSuccess();
    void editFail();
}
