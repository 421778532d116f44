/*
 * Groups a login payload: the token, the user, the tenant list and flags. With no annotations,
 * Gson's default naming matches each JSON key spelled exactly like its field, capitals included.
 */
package vn.cyretro.eoffice.model.login;

import java.io.Serializable;
import java.util.List;

/**
 * kieu du lieu de chua data tra ve tu api
 */
public class LoginData implements Serializable {
    /**
     * Inside this class the bare names AccessToken and User in the setters denote these fields,
     * not the types of the same name.
     */
    private AccessToken AccessToken;
    private User User;
    private String MISAID;
    private boolean IsMultiTenants;
    private List<ListTenantItem> ListTenant;
    /**
     * These three flags are public and have no accessors, so callers read them directly.
     */
    public boolean UseAppAuthenticator;
    public boolean UseEmail;
    public boolean UsePhoneNumber;

    public AccessToken getAccessToken() {
        return AccessToken;
    }

    public List<ListTenantItem> getListTenant() {
        return ListTenant;
    }

    public String getMISAID() {
        return MISAID;
    }

    public User getUser() {
        return User;
    }

    public boolean isMultiTenants() {
        return IsMultiTenants;
    }

    public void setAccessToken(AccessToken accessToken) {
        AccessToken = accessToken;
    }

    public void setListTenant(List<ListTenantItem> listTenant) {
        ListTenant = listTenant;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    public void setMultiTenants(boolean multiTenants) {
        IsMultiTenants = multiTenants;
    }

    public void setUser(User user) {
        User = user;
    }
}
