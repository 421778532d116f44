/*
 * Holds the user, notification, app and tenant ids used to mark a notification as read.
 */
package vn.cyretro.eoffice.model;

public class ReadNotificationParam {
    public String userID;
    public String NotiID;
    public String appCode;
    public String tenantID;

    public ReadNotificationParam(String userID, String notiID, String appCode, String tenantID) {
        this.userID = userID;
        NotiID = notiID;
        this.appCode = appCode;
        this.tenantID = tenantID;
    }

    /**
     * Only userID has a getter; the other fields are reached directly, as all four are public.
     */
    public String getUserID() {
        return userID;
    }
}
