/*
 * Holds the token, MISAID and tenant id for a tenant login request; since all fields are Strings,
 * the object can go through Java serialization.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

public class RequestTenantLogin implements Serializable {
    private String MISAID;
    private String TenantID;
    private String Token;

    /**
     * Arguments come in the order token, MISAID, tenant id, which differs from the field order
     * above, so callers must follow this signature.
     */
    public RequestTenantLogin(String token, String misaid, String tenantId) {
        Token = token;
        MISAID = misaid;
        TenantID = tenantId;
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
