/*
 * Wraps one encrypted token string for a permission request.
 */
package vn.cyretro.eoffice.model;

public class RequestGetPermission {
    public String getEncyptedToken() {
        return EncyptedToken;
    }

    private String EncyptedToken;

    /**
     * Stores the token unchanged; a null is kept as null.
     */
    public RequestGetPermission(String encyptedToken) {
        EncyptedToken = encyptedToken;
    }

    public void setEncyptedToken(String encyptedToken) {
        EncyptedToken = encyptedToken;
    }
}
