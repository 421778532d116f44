/*
 * Gson-mapped data holder with no behaviour of its own; its public fields bind to the JSON keys
 * Email, PhoneNumber, AccessToken and HasAuthenticatorApp.
 */
package vn.cyretro.eoffice.model.login.twofactor;

import com.google.gson.annotations.SerializedName;

import vn.cyretro.eoffice.model.login.AccessToken;

public class LoginWithOTPAnotherWay {
    @SerializedName("Email")
    public String Email;

    @SerializedName("PhoneNumber")
    public String PhoneNumber;

    @SerializedName("AccessToken")
    public AccessToken AccessToken;

    @SerializedName("HasAuthenticatorApp")
    public boolean HasAuthenticatorApp;
}
