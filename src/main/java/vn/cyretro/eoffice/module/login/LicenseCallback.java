/*
 * Passes the result of the license subscription check back to the tenant-choice screen, which it
 * reaches through the permission callback's tenant login callback.
 */
package vn.cyretro.eoffice.module.login;

import vn.cyretro.eoffice.Interface.ILicenseCallBack;
import vn.cyretro.eoffice.model.LicenseEntity;

public class LicenseCallback implements ILicenseCallBack {

    private final PermissionCallback permissionCallback;

    public LicenseCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void checkLicenseFailed() {
        // A failed license check still goes on to the main screen; it does not block the login.
        permissionCallback.tenantLoginCallback.activity.directToMainActivity();
    }

    @Override
    public void checkLicenseSuccess(LicenseEntity licenseEntity) {
        permissionCallback.tenantLoginCallback.activity.checkLicenseSuccess(licenseEntity);
    }
}
