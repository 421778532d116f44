/*
 * Handles the reply to the permission request made after a tenant login. On a reply it hides the
 * loading dialog, records the chosen tenant on the activity and starts the license check. On
 * failure it rolls the screen back through the activity's failure handler.
 */
package vn.cyretro.eoffice.module.login;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vn.cyretro.eoffice.common.MISACommon;

public class PermissionCallback implements LoginModel.ICallbackResponse {
    final TenantLoginCallback tenantLoginCallback;

    public PermissionCallback(TenantLoginCallback tenantLoginCallback) {
        this.tenantLoginCallback = tenantLoginCallback;
    }

    @Override
    public void iCallbackResponse(Response<ResponseBody> response) {
        tenantLoginCallback.activity.hideDialogLoading();
        // The tenant must be recorded before the license check, because directToMainActivity
        // caches tenant details only when one is set.
        TernantCompanyActivity.setItemSelected(tenantLoginCallback.activity, tenantLoginCallback.item);
        MISACommon.checkLicenseSubScription(new LicenseCallback(this));
    }

    @Override
    public void iCallbackFail() {
        TernantCompanyActivity.onChooseCompanyFailed(tenantLoginCallback.activity);
    }
}
