/*
 * Gson-mapped holder that reads and writes OTP, Remember, Token and UseAppAuthenticator under JSON
 * keys of the same names.
 */
package vn.cyretro.eoffice.model.login.twofactor;

import com.google.gson.annotations.SerializedName;

public class OTPEntity {
    @SerializedName("OTP")
    public String OTP;

    @SerializedName("Remember")
    public boolean Remember;

    @SerializedName("Token")
    public String Token;

    @SerializedName("UseAppAuthenticator")
    public boolean UseAppAuthenticator;
}
