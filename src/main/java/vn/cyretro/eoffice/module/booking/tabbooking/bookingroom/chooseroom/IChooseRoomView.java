/*
 * Results delivered to the room screen: the location list, the areas for one location, or one of
 * two failure signals.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseroom;

import java.util.List;

import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.LocationItem;

public interface IChooseRoomView {
    void loadDataAreaSuccsess(AreaItem dt);

    void loadDataAreaFail();

    void loadDataFail();

    void loadLocationSuccsee(List<LocationItem> locationItems);
}
