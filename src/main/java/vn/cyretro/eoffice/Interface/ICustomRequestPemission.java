package vn.cyretro.eoffice.Interface;

/**
 * A runtime permission request and what to do once it is granted.
 */
public interface ICustomRequestPemission {
    String getPermissionNotifyString();

    String[] getPermisstion();

    int getRequestCode();

    void onContinuteAfterRequest();
}
