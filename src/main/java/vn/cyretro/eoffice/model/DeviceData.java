/*
 * Device record read from JSON keys named by @SerializedName, holding an ID, a name, a
 * description, creator and modifier fields, and a tenant ID. The fields are public and also have
 * getters and setters, so callers may reach them either way. Unlike BrowseScheduleResponse, which
 * keeps CreatedDate and ModifiedDate as strings, this class types them as Date, so Gson must parse
 * them as dates.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Model Device
 */
public class DeviceData {

    @SerializedName("DeviceName")
    public String DeviceName ;

    /**
     * Stays 0 when the JSON has no ID key.
     */
    @SerializedName("ID")
    public int ID ;

    @SerializedName("Description")
    public String Description ;

    @SerializedName("CreatedBy")
    public String CreatedBy ;

    @SerializedName("ModifiedBy")
    public String ModifiedBy ;

    /**
     * Parsed with the Gson instance's date handling; text it cannot read as a date makes
     * deserialization fail instead of leaving the field null.
     */
    @SerializedName("CreatedDate")
    public Date CreatedDate ;

    @SerializedName("ModifiedDate")
    public Date ModifiedDate ;

    @SerializedName("TenantID")
    public String TenantID ;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public int getID() {
        return ID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }
}
