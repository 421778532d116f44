package vn.cyretro.eoffice.Interface;

import vn.cyretro.eoffice.model.LicenseEntity;

/**
 * Result of the licence check.
 */
public interface ILicenseCallBack {
    void checkLicenseSuccess(LicenseEntity licenseEntity);

    void checkLicenseFailed();
}
