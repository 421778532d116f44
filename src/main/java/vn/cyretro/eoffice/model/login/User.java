/*
 * Describes the signed-in user as the server returns it, plus two unannotated fields. Annotated
 * fields take the named JSON keys, while LoginName and Password only match keys spelled exactly
 * that way under Gson's default naming. Every value is a String, and absent keys leave null.
 */
package vn.cyretro.eoffice.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Kieu du lieu cua user tra ve tu api
 */
public class User implements Serializable {
    /**
     * SessionID and UserID start with capitals while the other fields do not; the annotation, not
     * the field name, decides the JSON key.
     */
    @SerializedName("SessionID")
    private String SessionID;
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("TenantID")
    private String tenantID;
    @SerializedName("TenantName")
    private String tenantName;
    @SerializedName("Email")
    private String email;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Tax")
    private String tax;
    /**
     * Backs three getter and setter pairs (getISACode, getMISACode and getmISACode with matching
     * setters), so a value set through any one is read back through all of them.
     */
    @SerializedName("MISACode")
    private String mISACode;
    @SerializedName("TenantCode")
    private String tenantCode;
    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    @SerializedName("AvatarURL")
    private String AvatarURL;
    /**
     * A String, so Gson fails the parse if the server sends a JSON array or object under
     * Applications.
     */
    @SerializedName("Applications")
    private String applications;
    @SerializedName("TransactionName")
    private String TransactionName;

    /**
     * Without annotations these two map, under Gson's default naming, to the keys LoginName and
     * Password; both are also part of the object's Java serialized form.
     */
    private String LoginName;
    private String Password;

    public String getApplications() {
        return applications;
    }

    public String getAvatarURL() {
        return AvatarURL;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Returns the same field as getMISACode and getmISACode.
     */
    public String getISACode() {
        return mISACode;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getMISACode() {
        return mISACode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return Password;
    }

    public String getSessionID() {
        return SessionID;
    }

    public String getTax() {
        return tax;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getTenantID() {
        return tenantID;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTransactionName() {
        return TransactionName;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return userName;
    }

    public String getmISACode() {
        return mISACode;
    }

    public void setApplications(String applications) {
        this.applications = applications;
    }

    public void setAvatarURL(String avatarURL) {
        AvatarURL = avatarURL;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Writes the same field as setMISACode and setmISACode; the last call among them wins.
     */
    public void setISACode(String ISACode) {
        mISACode = ISACode;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setMISACode(String MISACode) {
        this.mISACode = MISACode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTenantID(String tenantID) {
        this.tenantID = tenantID;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTransactionName(String transactionName) {
        TransactionName = transactionName;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setmISACode(String mISACode) {
        this.mISACode = mISACode;
    }
}
