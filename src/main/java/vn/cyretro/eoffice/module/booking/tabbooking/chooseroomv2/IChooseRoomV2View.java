/*
 * Results the presenter delivers to the room picker; the area result returns the requested
 * location ID, so outdated answers can be told apart.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2;

import java.util.List;

import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.LocationItem;

public interface IChooseRoomV2View {

    void loadLocationSuccess(List<LocationItem> data);

    void loadLocationFail();

    void loadDataAreaSuccess(int locationID, AreaItem data);

    void loadDataAreaFail();

}
