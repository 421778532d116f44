/*
 * Holds three token strings, Apps, BookingRoom and Platform, as private fields with a getter and
 * setter each. The field names match the keys of the JSON object shown in the field comment, and
 * the class carries no logic of its own.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

public class AccessTokenForApps implements Serializable {

    /**
     * access_token chứa thông tin để truy xuất với server lịch họp
     * {"Apps":"<apps-token>","BookingRoom":"<booking-room-token>","Platform":"<platform-token>"}
     */
    private String Apps;
    /**
     * Each token stays null until its setter is called.
     */
    private String BookingRoom;
    private String Platform;
    public String getApps() {
        return Apps;
    }
    public String getBookingRoom() {
        return BookingRoom;
    }
    public String getPlatform() {
        return Platform;
    }
    public void setApps(String Apps) {
        this.Apps = Apps;
    }
    public void setBookingRoom(String BookingRoom) {
        this.BookingRoom = BookingRoom;
    }
    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }
}
