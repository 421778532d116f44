/*
 * Presenter type with no methods; ChoosePlaceFragment uses it as its type parameter.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseplace;

public interface IChoosePlacePresenter {

}
