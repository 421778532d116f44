/*
 * Empty presenter contract; this type declares no methods.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.responsibility;

public interface IChooseResponsibilityPresenter {
}
