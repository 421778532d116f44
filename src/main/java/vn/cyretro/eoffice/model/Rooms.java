/*
 * Describes one room: its code, name, address, area and location, manager, booking times,
 * capacity, state and type, plus a few flags kept for display. It is an IBaseItem whose item type
 * comes from CommonEnum.TypeRecyclerView.Room, so it can share a list with other item kinds. The
 * responsible-person list and the device data are both held as strings. getListDeviceData parses
 * the device string with Gson on each call, while the responsible-person string is handed back
 * unparsed.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;

public class Rooms extends BaseEntity implements IBaseItem {
    /**
     * isChecked, isFavorite and isHideLine start false; isFavorite and ApplyApprove are public, so
     * they can be written directly as well as through setters.
     */
    private boolean isChecked;
    public boolean isFavorite;
    private String Address;
    public int ApplyApprove;
    private int AreaID;
    private String AreaName;
    private int AreaType;
    private String CloseTime;
    private String Code;
    private String EditVersion;
    private String Events;
    private String FirstBookingTime;
    private int ID;
    private String LastBookingTime;
    /**
     * Kept as a String; getListResponsibilityPerson returns it unparsed, so any conversion into
     * objects happens in the caller.
     */
    @SerializedName("ListResponsibilityPerson")
    private String ListResponsibilityPerson;
    private int LocationID;
    private String LocationName;
    private String ManagerID;
    private String ManagerName;
    private String Name;
    private int NumRow;
    private int QuantityAllow;
    private int State;
    private String TenantID;
    private int Type;
    private boolean isHideLine;

    /**
     * Stored as a String and parsed only when getListDeviceData is called.
     */
    @SerializedName("ListDeviceData")
    private String ListDeviceData;

    public void setListResponsibilityPerson(String listResponsibilityPerson) {
        ListResponsibilityPerson = listResponsibilityPerson;
    }

    public boolean isHideLine() {
        return isHideLine;
    }

    public void setHideLine(boolean hideLine) {
        isHideLine = hideLine;
    }

    public String getAddress() {
        return Address;
    }

    public int getApplyApprove() {
        return ApplyApprove;
    }

    public int getAreaID() {
        return AreaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public int getAreaType() {
        return AreaType;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public String getCode() {
        return Code;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public String getEvents() {
        return Events;
    }

    public String getFirstBookingTime() {
        return FirstBookingTime;
    }

    public int getID() {
        return ID;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Uses the Room value of CommonEnum.TypeRecyclerView rather than a literal, so the item type
     * follows that enum.
     */
    @Override
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.Room.getValue();
    }

    public String getLastBookingTime() {
        return LastBookingTime;
    }

    /**
     * Returns null when no device data is set; otherwise it parses the string into a new
     * List<DeviceData> using the Gson instance from MISACommon.createGsonISODate. Each call parses
     * again and returns a fresh list, so edits to a returned list are not kept in this room, and
     * repeated calls repeat the parsing cost. A string that is not valid JSON makes Gson throw a
     * JsonSyntaxException.
     */
    public List<DeviceData> getListDeviceData() {
        if (ListDeviceData == null) return null;
        Gson gson = MISACommon.createGsonISODate();
        // The anonymous TypeToken subclass keeps the generic List<DeviceData> type at run time,
        // which erasure would otherwise lose, so Gson builds DeviceData elements instead of
        // generic maps.
        Type listPersonType = new TypeToken<List<DeviceData>>() {
        }.getType();
        return gson.fromJson(ListDeviceData, listPersonType);

    }

    public String getListResponsibilityPerson() {
        return ListResponsibilityPerson;
    }

    public int getLocationID() {
        return LocationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public String getManagerID() {
        return ManagerID;
    }

    public String getManagerName() {
        return ManagerName;
    }

    public String getName() {
        return Name;
    }

    public int getNumRow() {
        return NumRow;
    }

    public int getQuantityAllow() {
        return QuantityAllow;
    }

    public int getState() {
        return State;
    }

    public String getTenantID() {
        return TenantID;
    }

    public int getType() {
        return Type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setApplyApprove(int applyApprove) {
        ApplyApprove = applyApprove;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setAreaType(int areaType) {
        AreaType = areaType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setEvents(String events) {
        Events = events;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFirstBookingTime(String firstBookingTime) {
        FirstBookingTime = firstBookingTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLastBookingTime(String lastBookingTime) {
        LastBookingTime = lastBookingTime;
    }

    /**
     * A new string changes what the next getListDeviceData call returns, since no parsed list is
     * cached.
     */
    public void setListDeviceData(String listDeviceData) {
        ListDeviceData = listDeviceData;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public void setManagerID(String managerID) {
        ManagerID = managerID;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNumRow(int numRow) {
        NumRow = numRow;
    }

    public void setQuantityAllow(int quantityAllow) {
        QuantityAllow = quantityAllow;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setType(int type) {
        Type = type;
    }

}
