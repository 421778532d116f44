/*
 * Holds one branch location with its address, owning unit, earliest and latest booking times and
 * time zone, and takes its place in a list as an Address row through getItemType. Each field is
 * read and written only through plain accessors that store what they are given, with no parsing or
 * checks. A new object therefore has null strings, zero numbers and false flags until a caller
 * fills them in.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

/**
 * đối tượng Address
 */
public class LocationItem extends BaseEntity implements IBaseItem {

    private int ID;//id
    private String TenantID;//id cty
    private String LocationName;//tên chi nhánh
    private String Address;//địa chỉ chi nhánh
    private int Abbreviation; //Viết tắt
    private String OrganizationUnitID; //ID đơn vị
    private String OrganizationUnitName; //Tên đơn vị
    /**
     * Booking times are kept as raw strings, so any comparison or formatting must parse them
     * first; null means never set.
     */
    private String FirstBookingTime; //Đặt phòng sớm nhất
    private String LastBookingTime; // muộn nhất
    private int TimeZoneID; // số       UTC 7    <=> 7
    private String TimeZoneText; //chuỗi  UTC 7
    private int State; // Trạng thái
    /**
     * EditVersion is stored and returned unchanged; nothing here reads or advances it.
     */
    private String EditVersion;
    /**
     * Both flags start false; isChecked and isActive are separate, so setting one never changes
     * the other.
     */
    private boolean isActive;
    private boolean isChecked;

    public LocationItem() {
    }

    /**
     * The row type comes from CommonEnum's Address entry, so a list adapter keyed on that value
     * picks the address layout.
     */
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.Address.getValue();
    }

    public int getAbbreviation() {
        return Abbreviation;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getAddress() {
        return Address;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public String getFirstBookingTime() {
        return FirstBookingTime;
    }

    public int getID() {
        return ID;
    }

    public String getLastBookingTime() {
        return LastBookingTime;
    }

    public String getLocationName() {
        return LocationName;
    }

    public String getOrganizationUnitID() {
        return OrganizationUnitID;
    }

    public String getOrganizationUnitName() {
        return OrganizationUnitName;
    }

    public int getState() {
        return State;
    }

    public String getTenantID() {
        return TenantID;
    }

    /**
     * TimeZoneID and TimeZoneText are set separately, so nothing here keeps the number and its
     * text in step.
     */
    public int getTimeZoneID() {
        return TimeZoneID;
    }

    public String getTimeZoneText() {
        return TimeZoneText;
    }

    public void setAbbreviation(int abbreviation) {
        Abbreviation = abbreviation;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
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

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public void setOrganizationUnitID(String organizationUnitID) {
        OrganizationUnitID = organizationUnitID;
    }

    public void setOrganizationUnitName(String organizationUnitName) {
        OrganizationUnitName = organizationUnitName;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setTimeZoneID(int timeZoneID) {
        TimeZoneID = timeZoneID;
    }

    public void setTimeZoneText(String timeZoneText) {
        TimeZoneText = timeZoneText;
    }
}
