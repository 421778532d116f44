/*
 * Presenter contract: load every user and search joiners by text.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.participate;

public interface IParticipatePresenter {
    void getAllUser();

    void searchJoiner(String searchText);
}
