/*
 * Describes a person with an email, full name, mobile, job title, MISAID, organization names,
 * organization unit ID and user ID, and extends BaseEntity. Each field carries an @SerializedName,
 * so Gson reads and writes it under the listed key. The fields are public and also have getters
 * and setters, so callers can use either.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.annotations.SerializedName;

public class ResponsibilityPerson extends BaseEntity {

    @SerializedName("Email")
    public String Email;

    @SerializedName("FullName")
    public String FullName;

    /**
     * The JSON key stays "Mobile" through the annotation even though the field is lower-case;
     * renaming the field leaves the key alone, but editing the annotation changes it.
     */
    @SerializedName("Mobile")
    public String mobile;

    @SerializedName("JobTitleName")
    public String JobTitleName;

    @SerializedName("MISAID")
    public String MISAID;

    @SerializedName("OrganizationName")
    public String OrganizationName;

    /**
     * A primitive int, so it stays 0 when the key is missing from the JSON that Gson reads.
     */
    @SerializedName("OrganizationUnitID")
    public int OrganizationUnitID;

    @SerializedName("OrganizationUnitName")
    public String OrganizationUnitName;

    @SerializedName("UserID")
    public String UserID;

    /**
     * The empty no-argument constructor gives Gson a constructor to call when it builds instances.
     */
    public ResponsibilityPerson() {

    }

    public String getEmail() {
        return Email;
    }

    public String getFullName() {
        return FullName;
    }

    public String getJobTitleName() {
        return JobTitleName;
    }

    public String getMISAID() {
        return MISAID;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public int getOrganizationUnitID() {
        return OrganizationUnitID;
    }

    public String getOrganizationUnitName() {
        return OrganizationUnitName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setJobTitleName(String jobTitleName) {
        JobTitleName = jobTitleName;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public void setOrganizationUnitID(int organizationUnitID) {
        OrganizationUnitID = organizationUnitID;
    }

    public void setOrganizationUnitName(String organizationUnitName) {
        OrganizationUnitName = organizationUnitName;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
