/*
 * Holds one participant read from JSON, covering identity, contact details, admin and staff flags,
 * state and timestamps, and shows in a list with the fixed item type 5. Gson fills each field from
 * the key named in SerializedName, and a missing key leaves false, 0 or null. Every accessor
 * stores or returns its value unchanged, with no checks, so any rule about these values lives in
 * the calling code.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.cyretro.eoffice.base.IBaseItem;

/**
 * đối tượng Particitant trong admin (đại biểu trong trường hợp tạo lịch)
 */
public class ParticipantObj implements IBaseItem, Serializable {
    /**
     * Created and modified dates are raw strings; the caller must parse them before comparing.
     */
    @SerializedName("CreatedDate")
    private String CreatedDate;
    @SerializedName("Email")
    private String Email;
    @SerializedName("FullName")
    private String FullName;
    /**
     * IsAdmin and IsStaff are independent flags; both default to false when their keys are absent.
     */
    @SerializedName("IsAdmin")
    private boolean IsAdmin;
    @SerializedName("IsStaff")
    private boolean IsStaff;
    @SerializedName("MISAID")
    private String MISAID;
    @SerializedName("Mobile")
    private String Mobile;
    @SerializedName("ModifiedDate")
    private String ModifiedDate;
    /**
     * State defaults to 0 when the key is missing, which a caller cannot tell apart from a sent 0.
     */
    @SerializedName("State")
    private int State;
    @SerializedName("TenantID")
    private String TenantID;
    @SerializedName("UserID")
    private String UserID;

    public ParticipantObj() {
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getEmail() {
        return Email;
    }

    public String getFullName() {
        return FullName;
    }

    public String getMISAID() {
        return MISAID;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public int getState() {
        return State;
    }

    public String getTenantID() {
        return TenantID;
    }

    public String getUserID() {
        return UserID;
    }

    /**
     * The flags are read with isAdmin and isStaff and written with setAdmin and setStaff.
     */
    public boolean isAdmin() {
        return IsAdmin;
    }

    public boolean isStaff() {
        return IsStaff;
    }

    public void setAdmin(boolean admin) {
        IsAdmin = admin;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setStaff(boolean staff) {
        IsStaff = staff;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Returns the fixed type 5 so a list adapter keyed on it picks the participant layout.
     */
    @Override
    public int getItemType() {
        return 5;
    }
}
