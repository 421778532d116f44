/*
 * Holds a user's account data: first, last and full names, login and user names, email, mobile,
 * password, tenant and user IDs, an applications string and an AccessTokenForApps object, plus a
 * selection flag. It is a serializable bean with plain accessors and no logic, so every value is
 * stored and returned exactly as given.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

public class User implements Serializable {

    private AccessTokenForApps AccessTokenForApps;

    private String Applications;

    private String Email;

    private String FirstName;

    private String FullName;

    private String LastName;

    private String LoginName;

    private String Mobile;

    /**
     * Held in a plain String field that is not transient, so it is included whenever the object is
     * serialized.
     */
    private String Password;

    /**
     * TenantID and UserID are Strings, while Tenant also carries an int ID; nothing here links the
     * two.
     */
    private String TenantID;

    private String UserID;

    private String UserName;
    /**
     * A boxed Boolean that starts false; setSelected accepts null, after which getSelected returns
     * null and unboxing it into a boolean throws a NullPointerException.
     */
    private Boolean isSelected = false;

    public vn.cyretro.eoffice.model.AccessTokenForApps getAccessTokenForApps() {
        return AccessTokenForApps;
    }

    public String getApplications() {
        return Applications;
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

    public String getLastName() {
        return LastName;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public Boolean getSelected() {
        return isSelected;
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

    public void setAccessTokenForApps(vn.cyretro.eoffice.model.AccessTokenForApps accessTokenForApps) {
        AccessTokenForApps = accessTokenForApps;
    }

    public void setApplications(String applications) {
        Applications = applications;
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

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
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

}
