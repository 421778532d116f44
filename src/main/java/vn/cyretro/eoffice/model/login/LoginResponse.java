/*
 * Wraps the full reply to a login call: a status envelope of code, subcode, success flag and
 * messages around a LoginData payload in Data. Gson maps each field to the JSON key named in its
 * annotation.
 */
package vn.cyretro.eoffice.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Lop nhan du lieu tra ve tu api khi dang nhap
 */
public class LoginResponse implements Serializable {
    @SerializedName("Code")
    private int code;
    /**
     * Null when the reply has no Data key or carries null there; callers must handle that case.
     */
    @SerializedName("Data")
    private LoginData data;
    @SerializedName("ServerTime")
    private String serverTime;
    @SerializedName("SubCode")
    private int subCode;
    /**
     * Declared String, so Gson accepts a string or null here but fails the parse if the server
     * sends an object or array.
     */
    @SerializedName("SystemMessage")
    private String systemMessage;
    /**
     * A primitive boolean, so a missing Success key reads as false, the same as an explicit
     * failure.
     */
    @SerializedName("Success")
    private boolean success;
    @SerializedName("UserMessage")
    private Object userMessage;
    @SerializedName("ValidateInfo")
    private List<Object> validateInfo;

    public int getCode() {
        return code;
    }

    public LoginData getData() {
        return data;
    }

    public String getServerTime() {
        return serverTime;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    public Object getUserMessage() {
        return userMessage;
    }

    public List<Object> getValidateInfo() {
        return validateInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSystemMessage(String systemMessage) {
        this.systemMessage = systemMessage;
    }

    public void setUserMessage(Object userMessage) {
        this.userMessage = userMessage;
    }

    public void setValidateInfo(List<Object> validateInfo) {
        this.validateInfo = validateInfo;
    }
}
