/*
 * Describes one area: its ID, name, type, location ID and the list of Rooms in it, with a getter
 * and setter for each. The two-argument constructor fills only ID and name, and the empty
 * constructor leaves every field at its Java default.
 */
package vn.cyretro.eoffice.model;

import java.util.List;

/**
 * @Describe: model những thông tin về khu vực
 */
public class Areas extends BaseEntity {
    private   int AreaID;
    private   String AreaName;
    private   int AreaType;
    private int LocationID;

    private List<vn.cyretro.eoffice.model.Rooms> Rooms;


    public int getAreaID() {
        return AreaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public int getAreaType() {
        return AreaType;
    }

    public int getLocationID() {
        return LocationID;
    }

    /**
     * Returns the list held in the field, not a copy, so changes to it are seen through this
     * object; it is null until setRooms is called.
     */
    public List<vn.cyretro.eoffice.model.Rooms> getRooms() {
        return Rooms;
    }

    public void setAreaID(int AreaID) {
        this.AreaID = AreaID;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public void setAreaType(int AreaType) {
        this.AreaType = AreaType;
    }

    public void setLocationID(int LocationID) {
        this.LocationID = LocationID;
    }

    public void setRooms(List<vn.cyretro.eoffice.model.Rooms> Rooms) {
        this.Rooms = Rooms;
    }
    /**
     * Sets only AreaID and AreaName, so AreaType and LocationID stay 0 and Rooms stays null.
     */
    public Areas(int areaID, String areaName) {
        this.AreaID = areaID;
        AreaName = areaName;
    }
    public Areas() {
    }
}
