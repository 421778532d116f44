/*
 * Holds the server addresses as static fields, plus a singleton that carries a cookie value.
 * setUpEnvironment moves these addresses to a new domain and resets the Retrofit clients so that
 * later calls use it.
 */
package vn.cyretro.eoffice.service;

public class AuthenticationService {

    /**
     * Endpoint service
     */
    private static final String WSDL_TARGET_NAMESPACE = "http://asp.net/ApplicationServices/v200";
    private static final String LOGIN_SOAP_ACTION = "http://asp.net/ApplicationServices/v200/AuthenticationService/Login";
    private static final String LOGIN_OPERATION_NAME = "Login";
    private static final String LOGINEXTERNAL_OPERATION_NAME = "LoginExternal";
    private static final String LOGINEXTERNAL_SOAP_ACTION = "http://asp.net/ApplicationServices/v200/AuthenticationService/LoginExternal";
    private static final String LOGOUT_OPERATION_NAME = "Logout";
    private static final String LOGOUT_SOAP_ACTION = "http://asp.net/ApplicationServices/v200/AuthenticationService/Logout";
    private static String svcAddress;
    private static AuthenticationService shared;
    private String cookieValue;
    public static final boolean IS_RELEASE = true;
    public static final String RELEASE_DOMAIN = "https://portal.example";
    /**
     * Mutable: setUpEnvironment replaces it, and getShared reads it on each call.
     */
    public static String Server = RELEASE_DOMAIN;

    /**
     * Same prefix as the absolute room booking paths in APIService.
     */
    public static final String PathRoomBooking = "/APIS/RoomBookingAPI/api/";
    public static final String PathNotification = "/APIS/NotificationAPI/api/";

    /* Authen server*/
    public static String Authen_Server = Server + "/APIS/AuthenAPI/";
    /**
     * setUpEnvironment does not change it, so it keeps this value after a domain switch.
     */
    public static String HOST_AVATAR_SERVER = "https://id.example";
    /**
     * Computed once when the class loads, as the text after the last '/', which for a
     * scheme-plus-host value is the host. Because it is final, it does not follow later changes to
     * Server.
     */
    public static final String ServerToExport = Server.substring(Server.lastIndexOf("/") + 1, Server.length());


    /**
     * Store links to download the app
     */
    public static final String linkDownloadIOS = "https://itunes.apple.com/vn/app/so-thu-chi/id865818973?l=vi&mt=8";
    public static final String linkDownloadAndroid = "https://play.google.com/store/apps/details?id=%s";

    /**
     * Constructor for class
     */
    private AuthenticationService() {
    }

    /**
     * Creates the singleton on first use, but recomputes svcAddress from the current Server on
     * every call, so it reflects a domain set after creation.
     */
    public static AuthenticationService getShared() {
        if (shared == null) {
            shared = new AuthenticationService();
        }
        svcAddress = Server + "/authenticationservice.svc";
        return shared;
    }

    public static void setUpEnvironment(String domain) {
        Server = domain.contains("://") ? domain : "https://" + domain;
        Authen_Server = Server + "/APIS/AuthenAPI/";
        // AuthenServiceRetrofit holds a client built with the old base URL, so it is rebuilt here;
        // ServiceRetrofit is reset alongside it.
        AuthenServiceRetrofit.resetInstance();
        ServiceRetrofit.resetInstance();
    }

    /**
     * A plain in-memory value on the shared instance; nothing in this class stores it anywhere
     * else.
     */
    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
