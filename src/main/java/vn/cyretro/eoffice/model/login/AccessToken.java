/*
 * Carries the token returned at login; Gson fills each field from the JSON key in its annotation,
 * leaving it null when absent.
 */
package vn.cyretro.eoffice.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * kieu du lieu de nhan token tu api
 */
public class AccessToken implements Serializable {
    @SerializedName("Token")
    private String token;
    /**
     * Kept as the raw server string; nothing here parses it into a time.
     */
    @SerializedName("TokenExpired")
    private String tokenExpired;

    public String getToken() {
        return token;
    }

    public String getTokenExpired() {
        return tokenExpired;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpired(String tokenExpired) {
        this.tokenExpired = tokenExpired;
    }
}
