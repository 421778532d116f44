/*
 * Holds the Data of a TernantResponse: a multi-tenant flag, false when absent, and the user.
 * Unlike most login models it is not Serializable.
 */
package vn.cyretro.eoffice.model.login;

import com.google.gson.annotations.SerializedName;

public class TernantData {
    @SerializedName("IsMultiTenants")
    private boolean isMultiTenants;
    @SerializedName("User")
    private User user;

    public User getUser() {
        return user;
    }

    public boolean isIsMultiTenants() {
        return isMultiTenants;
    }

    public void setIsMultiTenants(boolean isMultiTenants) {
        this.isMultiTenants = isMultiTenants;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
