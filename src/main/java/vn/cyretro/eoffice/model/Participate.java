/*
 * Holds one selectable participant with identity, name, group, organization unit, state, status
 * and contact fields, and shows in a list with the fixed item type 1. Several constructors fill
 * just the email, the user id or the selection flag, leaving every other field null, 0 or false
 * until a setter runs. Every accessor stores or returns its value unchanged. No field carries a
 * SerializedName, so any JSON mapping would rely on the field names as written.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;

/**
 * Đối tượng Particitant
 */
public class Participate implements IBaseItem {
    private String Applications;
    private String EditVersion;
    private String FirstName;
    private String FullName;
    private String GroupID;
    private String GroupName;
    private String LastName;
    private String MISAID;
    private String Mobile;
    private String OrganizationUnitID;
    private String OrganizationUnitName;
    /**
     * State and Status are two separate ints declared on one line; both start at 0 and have their
     * own accessors.
     */
    private int State,Status;
    private String TenantID;
    private String UserName;
    private String Email;
    private String UserID;
    /**
     * Starts false unless a constructor taking a boolean sets it.
     */
    private boolean isSelected;

    /**
     * Sets only Email; UserID stays null.
     */
    public Participate(String email) {
        Email = email;
    }

    public String getApplications() {
        return Applications;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getFullName() {
        return FullName;
    }

    public String getGroupID() {
        return GroupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMISAID() {
        return MISAID;
    }

    public String getMobile() {
        return Mobile;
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

    public int getStatus() {
        return Status;
    }

    public String getTenantID() {
        return TenantID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setApplications(String applications) {
        Applications = applications;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setOrganizationUnitID(String organizationUnitID) {
        OrganizationUnitID = organizationUnitID;
    }

    public void setOrganizationUnitName(String organizationUnitName) {
        OrganizationUnitName = organizationUnitName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setState(int state) {
        State = state;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * The boolean overload sets Email and selection; do not mix it up with the two-string overload
     * that follows.
     */
    public Participate(String email, boolean isSelected) {
        Email = email;
        this.isSelected = isSelected;
    }

    /**
     * The first string is the user id and the second the email, so new Participate("u1", "a@b")
     * gives UserID "u1" and Email "a@b", while new Participate("a@b") sets only Email.
     */
    public Participate(String userID, String email) {
        UserID = userID;
        Email = email;
    }

    public Participate(String userID, String email, boolean isSelected) {
        UserID = userID;
        Email = email;
        this.isSelected = isSelected;
    }


    /**
     * Leaves every field at its default for callers that fill it through setters.
     */
    public Participate() {

    }

    /**
     * Returns 1, the same fixed type that OrganizationItem reports.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
