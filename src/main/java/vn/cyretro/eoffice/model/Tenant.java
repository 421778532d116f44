/*
 * Holds one tenant record: ID, tenant ID, code and name, MISAID, state and an edit version string,
 * as a serializable bean with plain getters and setters. Two identifiers sit side by side, the
 * integer ID and the String TenantID, and nothing here ties them together. Numeric fields start at
 * 0 and String fields at null until set.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

public class Tenant implements Serializable {

    private String EditVersion;

    private int ID;

    private String MISAID;

    private int State;

    private String TenantCode;

    private String TenantID;

    private String TenantName;

    public String getEditVersion() {
        return EditVersion;
    }

    public int getID() {
        return ID;
    }

    public String getMISAID() {
        return MISAID;
    }

    public int getState() {
        return State;
    }

    public String getTenantCode() {
        return TenantCode;
    }

    public String getTenantID() {
        return TenantID;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTenantCode(String tenantCode) {
        TenantCode = tenantCode;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setTenantName(String tenantName) {
        TenantName = tenantName;
    }

}
