/*
 * Requests from the room screen: load the locations, then load the areas for one location ID.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseroom;

public interface IChooseRoomPresenter {
    void getLocation();

    void loadDataArea(int iD);
}
