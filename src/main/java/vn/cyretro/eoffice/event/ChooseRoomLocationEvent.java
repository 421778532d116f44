package vn.cyretro.eoffice.event;

import vn.cyretro.eoffice.model.Areas;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.Rooms;

/**
 * A room chosen on the choose-room screen, with its location and area.
 */
public class ChooseRoomLocationEvent {
    public LocationItem locationItem;
    public Areas area;
    public Rooms rooms;

    public ChooseRoomLocationEvent(LocationItem locationItem, Areas area, Rooms rooms) {
        this.locationItem = locationItem;
        this.area = area;
        this.rooms = rooms;
    }
}
