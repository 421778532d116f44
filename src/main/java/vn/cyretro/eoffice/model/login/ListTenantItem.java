/*
 * Describes one tenant in the list a login reply can carry, plus one unannotated selection flag.
 * Gson maps each annotated field to the named JSON key. Primitive fields keep 0 or false when
 * their key is absent, and reference fields stay null. Fields typed Object take whatever JSON
 * shape arrives, so callers must check the runtime type before using them.
 */
package vn.cyretro.eoffice.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListTenantItem implements Serializable {
    /**
     * Typed Object, so Gson stores a JSON string as String, a number as Double, an object as a map
     * and null as null; the same holds for the other Object fields below.
     */
    @SerializedName("CreatedBy")
    private Object createdBy;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("EditVersion")
    private Object editVersion;
    /**
     * A primitive double, so a missing or null key leaves 0.0 rather than null, and an integer in
     * the JSON such as 3 reads as 3.0.
     */
    @SerializedName("EditVersionConvert")
    private double editVersionConvert;
    /**
     * Held as an int, so a value beyond the int range makes Gson fail the whole parse rather than
     * truncate it.
     */
    @SerializedName("ID")
    private int ID;
    @SerializedName("MISAID")
    private String mISAID;
    @SerializedName("ModifiedBy")
    private Object modifiedBy;
    @SerializedName("ModifiedDate")
    private String modifiedDate;
    @SerializedName("OldData")
    private Object oldData;
    @SerializedName("PassWarningCode")
    private Object passWarningCode;
    @SerializedName("State")
    private int state;
    @SerializedName("Tax")
    private String tax;
    @SerializedName("TenantCode")
    private String tenantCode;
    @SerializedName("TenantID")
    private String tenantID;
    @SerializedName("TenantName")
    private String tenantName;

    /**
     * Has no annotation, so under Gson's default naming it is filled only from a key spelled
     * isSelect; otherwise it starts false and changes only through setSelect.
     */
    private boolean isSelect;

    public Object getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Object getEditVersion() {
        return editVersion;
    }

    public double getEditVersionConvert() {
        return editVersionConvert;
    }

    public int getID() {
        return ID;
    }

    public String getMISAID() {
        return mISAID;
    }

    public Object getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Object getOldData() {
        return oldData;
    }

    public Object getPassWarningCode() {
        return passWarningCode;
    }

    public int getState() {
        return state;
    }

    public String getTax() {
        return tax;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getTenantID() {
        return tenantID;
    }

    public String getTenantName() {
        return tenantName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEditVersion(Object editVersion) {
        this.editVersion = editVersion;
    }

    public void setEditVersionConvert(double editVersionConvert) {
        this.editVersionConvert = editVersionConvert;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setMISAID(String mISAID) {
        this.mISAID = mISAID;
    }

    public void setModifiedBy(Object modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOldData(Object oldData) {
        this.oldData = oldData;
    }

    public void setPassWarningCode(Object passWarningCode) {
        this.passWarningCode = passWarningCode;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTenantID(String tenantID) {
        this.tenantID = tenantID;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
