/*
 * Holds two permission values, SUBADMIN and ROOMBOOKING, as strings that start null and are set
 * and read unchanged.
 */
package vn.cyretro.eoffice.model;

public class PermissionDetail {
    /**
     * Both are strings, not flags, so a permission test has to compare text.
     */
    private String SUBADMIN;
    private String ROOMBOOKING;

    public String getROOMBOOKING() {
        return ROOMBOOKING;
    }

    public String getSUBADMIN() {
        return SUBADMIN;
    }

    public void setROOMBOOKING(String ROOMBOOKING) {
        this.ROOMBOOKING = ROOMBOOKING;
    }

    public void setSUBADMIN(String SUBADMIN) {
        this.SUBADMIN = SUBADMIN;
    }
}
