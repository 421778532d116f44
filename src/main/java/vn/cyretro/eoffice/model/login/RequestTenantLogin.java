/*
 * Bundles a token, MISAID and tenant ID for a tenant login request, set together through the
 * constructor.
 */
package vn.cyretro.eoffice.model.login;

import java.io.Serializable;

public class RequestTenantLogin implements Serializable {
    private String MISAID;
    private String Token;
    private String TenantID;

    /**
     * Arguments come as token, misaId, tenantId, not in field order; all three are Strings, so a
     * swap compiles silently.
     */
    public RequestTenantLogin(String token, String misaId, String tenantId) {
        this.Token = token;
        this.MISAID = misaId;
        this.TenantID = tenantId;
    }

    public String getMISAID() {
        return MISAID;
    }

    public String getTenantID() {
        return TenantID;
    }

    public String getToken() {
        return Token;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setToken(String token) {
        Token = token;
    }
}
