/*
 * Save request an edit-booking screen passes to its presenter.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.editBooking;

public interface IEditPresenter {
    void saveBooking(Object eventDetail);
}
