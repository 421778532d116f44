/*
 * Holds the room-booking permission list together with a token string, as a serializable holder
 * with plain getters and setters.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;
import java.util.List;

public class ResponseBookingPermission implements Serializable {
    private List<BookingRoomPermission> BOOKINGROOM_Permission;
    private String BOOKINGROOM_PermissionToken;

    /**
     * Returns the stored list itself, so changes made through it show up in this object; it is
     * null until a setter runs.
     */
    public List<BookingRoomPermission> getBookingRoom_Permission() {
        return BOOKINGROOM_Permission;
    }

    public String getBookingRoom_PermissionToken() {
        return BOOKINGROOM_PermissionToken;
    }

    public void setBookingRoom_Permission(List<BookingRoomPermission> BOOKINGROOM_Permission) {
        this.BOOKINGROOM_Permission = BOOKINGROOM_Permission;
    }

    public void setBookingRoom_PermissionToken(String BOOKINGROOM_PermissionToken) {
        this.BOOKINGROOM_PermissionToken = BOOKINGROOM_PermissionToken;
    }
}
