/*
 * Pairs a user name and password with a display name and a selection flag for one login entry.
 */
package vn.cyretro.eoffice.model;

public class ObjectLogin {
    private String UserName;

    private String Password;

    /**
     * isSelected is a boxed Boolean starting false, so a fresh object reports false, but after
     * setSelected(null) getSelected returns null and unboxing it would throw.
     */
    private Boolean isSelected = false;

    private String FullName;

    /**
     * FullName stays null here until setFullName is called.
     */
    public ObjectLogin(String userName, String password) {
        UserName = userName;
        Password = password;
    }

    public ObjectLogin() {

    }

    public String getFullName() {
        return FullName;
    }

    public String getPassword() {
        return Password;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getUserName() {
        return UserName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
