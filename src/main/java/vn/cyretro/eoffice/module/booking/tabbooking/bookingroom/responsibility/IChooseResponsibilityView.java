/*
 * Empty view contract implemented by the fragment; it declares no methods.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.responsibility;

public interface IChooseResponsibilityView {
}
