/*
 * Holds the result of a login: an access token, a User, a MISAID string, a tenant list and a
 * boolean IsMultiTenants flag. It is a serializable holder with plain accessors and no logic of
 * its own.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;
import java.util.List;

public class ResponseLogin implements Serializable {

    private AccessToken AccessToken;
    private List<Tenant> ListTenant;
    private String MISAID;
    private boolean IsMultiTenants;
    private User User;

    public ResponseLogin() {
    }

    public AccessToken getAccessToken() {
        return AccessToken;
    }

    public List<Tenant> getListTenant() {
        return ListTenant;
    }

    public String getMISAID() {
        return MISAID;
    }

    public User getUser() {
        return User;
    }

    /**
     * The accessor pair is named isMultiTenants and setMultiTenants, while the field keeps its
     * capitalised IsMultiTenants name.
     */
    public boolean isMultiTenants() {
        return IsMultiTenants;
    }

    public void setAccessToken(AccessToken accessToken) {
        AccessToken = accessToken;
    }

    public void setListTenant(List<Tenant> listTenant) {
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
