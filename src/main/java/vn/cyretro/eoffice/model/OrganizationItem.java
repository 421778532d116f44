/*
 * Holds one organization unit read from JSON, with its id, name, code, parent link and sort order,
 * plus a selection flag for lists. Gson fills each annotated field from the key named in
 * SerializedName, and a missing key leaves the default: false, 0 or null. The item always reports
 * the fixed type 1 to the list.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.cyretro.eoffice.base.IBaseItem;

public class OrganizationItem implements IBaseItem, Serializable {
    @SerializedName("IsParent")
    private boolean IsParent;
    @SerializedName("MISACode")
    private String MISACode;
    /**
     * The unit id is an int but ParentID is a String, so linking a child to its parent needs a
     * conversion between the two.
     */
    @SerializedName("OrganizationUnitID")
    private int OrganizationUnitID;
    @SerializedName("OrganizationUnitName")
    private String OrganizationUnitName;
    @SerializedName("ParentID")
    private String ParentID;
    @SerializedName("SortOrder")
    private int SortOrder;
    /**
     * isSelected has no SerializedName, so Gson maps it, if at all, by its own field name; it
     * starts false.
     */
    private boolean isSelected;

    public OrganizationItem() {
    }

    public String getMISACode() {
        return MISACode;
    }

    public int getOrganizationUnitID() {
        return OrganizationUnitID;
    }

    public String getOrganizationUnitName() {
        return OrganizationUnitName;
    }

    public String getParentID() {
        return ParentID;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    /**
     * The boolean IsParent is read with isParent and written with setParent.
     */
    public boolean isParent() {
        return IsParent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMISACode(String MISACode) {
        this.MISACode = MISACode;
    }

    public void setOrganizationUnitID(int organizationUnitID) {
        OrganizationUnitID = organizationUnitID;
    }

    public void setOrganizationUnitName(String organizationUnitName) {
        OrganizationUnitName = organizationUnitName;
    }

    public void setParent(boolean parent) {
        IsParent = parent;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    /**
     * Returns 1, the same fixed type that Participate reports.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
