/*
 * Requests the room picker sends: locations, one location's areas, and saving favourites.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2;

public interface IChooseRoomV2Presenter {

    void getLocation();

    void loadDataArea(int locationID);

    void updateFavorite(String optionValue, int LocationID);

}
