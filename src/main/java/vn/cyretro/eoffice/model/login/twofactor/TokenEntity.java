/*
 * Gson-mapped holder for a single Token string under the JSON key Token.
 */
package vn.cyretro.eoffice.model.login.twofactor;

import com.google.gson.annotations.SerializedName;

public class TokenEntity {
    @SerializedName("Token")
    public String Token;
}
