/*
 * Device token parameters held in public fields; the two-argument constructor leaves DeviceTokenID
 * null, while the three-argument constructor also sets it.
 */
package vn.cyretro.eoffice.model;

public class DeviceParamEntity {
    public int DeviceType;
    public String DeviceToken;
    public String DeviceTokenID;

    public DeviceParamEntity(String deviceTokenID, int deviceType, String deviceToken) {
        DeviceTokenID = deviceTokenID;
        DeviceType = deviceType;
        DeviceToken = deviceToken;
    }

    public DeviceParamEntity(int deviceType, String deviceToken) {
        DeviceType = deviceType;
        DeviceToken = deviceToken;
    }
}
