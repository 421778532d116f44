/*
 * Receives the result of logging in to one chosen tenant and carries the activity and tenant item
 * forward. On success it requests all permissions with a PermissionCallback built from this
 * object, and on error it resets the tenant screen. Both fields are package-visible so the later
 * callbacks in the chain can read them.
 */
package vn.cyretro.eoffice.module.login;

import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.login.ListTenantItem;
import vn.cyretro.eoffice.model.login.LoginResponse;

public class TenantLoginCallback implements LoginModel.ILoginCallback {
    final TernantCompanyActivity activity;
    final ListTenantItem item;

    public TenantLoginCallback(TernantCompanyActivity activity, ListTenantItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void loginSuccess(boolean isTenantLogin, LoginResponse responseLogin) {
        MISACommon.getAllPermission(activity, new PermissionCallback(this));
    }

    @Override
    public void loginError(String errorMessage) {
        try {
            // Any exception raised while restoring the screen is caught and reported, so an error
            // here is not thrown out of the login callback.
            TernantCompanyActivity.onChooseCompanyFailed(activity);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity loginError");
        }
    }

    @Override
    public void navigateTwoFactor() {
        LoginModel.ILoginCallback.super.navigateTwoFactor();
    }
}
