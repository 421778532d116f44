/*
 * Gson-mapped holder binding the integer SendType and the Token string to same-named JSON keys.
 */
package vn.cyretro.eoffice.model.login.twofactor;

import com.google.gson.annotations.SerializedName;

public class ResendOTPEntity {
    @SerializedName("SendType")
    public int SendType;

    @SerializedName("Token")
    public String Token;
}
