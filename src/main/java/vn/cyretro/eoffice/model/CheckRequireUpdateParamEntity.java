/*
 * Holds three request values prefilled with MISAConstant.APP_VERSION, the app code "BookingRoom"
 * and the OS name "Android", each replaceable through its setter. The fields carry no
 * @SerializedName, so under Gson's default naming the JSON keys are the field names as written.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.common.MISAConstant;

public class CheckRequireUpdateParamEntity {
    private String AppVersion = MISAConstant.APP_VERSION;
    private String AppCode = "BookingRoom";
    private String DeviceOS = "Android";

    public String getAppCode() {
        return AppCode;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getDeviceOS() {
        return DeviceOS;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setDeviceOS(String deviceOS) {
        DeviceOS = deviceOS;
    }
}
