/*
 * Holds one tenant option as an integer type and an integer value, together with ID, state, tenant
 * ID and edit version. Unlike Tenant it does not implement Serializable, so it cannot go where
 * Java serialization of the object is required.
 */
package vn.cyretro.eoffice.model;

public class TernantSetting {

    private String EditVersion;

    private int ID;

    /**
     * Both option fields are ints that start at 0, so an unset option cannot be told apart from
     * one set to 0.
     */
    private int OptionType;

    private int OptionValue;

    private int State;

    private String TenantID;

    public String getEditVersion() {
        return EditVersion;
    }

    public int getID() {
        return ID;
    }

    public int getOptionType() {
        return OptionType;
    }

    public int getOptionValue() {
        return OptionValue;
    }

    public int getState() {
        return State;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setOptionType(int optionType) {
        OptionType = optionType;
    }

    public void setOptionValue(int optionValue) {
        OptionValue = optionValue;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

}
