package vn.cyretro.eoffice.event;

import vn.cyretro.eoffice.model.Areas;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.Rooms;

/**
 * Same data as ChooseRoomLocationEvent, a class of its own so that EventBus delivers it only to
 * its own subscribers (posted sticky for the booking screens).
 */
public class ChooseRoomLocationEventFromBookingFragment {
    public LocationItem locationItem;
    public Areas area;
    public Rooms rooms;

    public ChooseRoomLocationEventFromBookingFragment(LocationItem locationItem, Areas area, Rooms rooms) {
        this.locationItem = locationItem;
        this.area = area;
        this.rooms = rooms;
    }
}
