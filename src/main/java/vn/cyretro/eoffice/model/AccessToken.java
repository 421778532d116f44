package vn.cyretro.eoffice.model;

import java.io.Serializable;

/**
 * object chứa access code
 */
public class AccessToken implements Serializable {
    /**
     *{
     *     "Success": true,
     *     "Data": [
     *         {
     *             "Token": "<token>",
     *             "TokenExpired": "<token-expired>"
     *         }
     *     ],
     *     "Code": 0,
     *     "SubCode": 0,
     *     "SystemMessage": "Phiên đăng nhập hết hạn",
     *     "UserMessage": "Vui lòng đăng nhập lại",
     *     "message": "Phiên đăng nhập hết hạn"
     * }
     */

    private String Token;
    private String TokenExpired;

    public String getToken(){
        return Token;
    }

    /**
     * Returned as sent; no date parsing is done here.
     */
    public String getTokenExpired(){
        return TokenExpired;
    }

    public void setToken(String Token){
        this.Token = Token;
    }


    public void setTokenExpired(String TokenExpired){
        this.TokenExpired = TokenExpired;
    }

}
