/*
 * Wraps a reply with the same envelope as LoginResponse (code, subcode, success flag and messages)
 * but with a TernantData payload in Data. Neither this class nor its payload implements
 * Serializable, so it cannot be passed on through Java serialization as the login reply can.
 */
package vn.cyretro.eoffice.model.login;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TernantResponse {
    @SerializedName("Code")
    private int code;
    /**
     * Null when Data is absent or null in the JSON, so the result of getTernantData needs a null
     * check.
     */
    @SerializedName("Data")
    private TernantData ternantData;
    @SerializedName("ServerTime")
    private String serverTime;
    @SerializedName("SubCode")
    private int subCode;
    /**
     * A primitive boolean: a missing Success key reads as false.
     */
    @SerializedName("Success")
    private boolean success ;
    /**
     * Typed Object, unlike the String in LoginResponse, so any JSON shape parses; a string arrives
     * as String, an object as a map.
     */
    @SerializedName("SystemMessage")
    private Object systemMessage;
    @SerializedName("UserMessage")
    private Object userMessage;
    @SerializedName("ValidateInfo")
    private List<Object> validateInfo;

    public int getCode() {
        return code;
    }

    public String getServerTime() {
        return serverTime;
    }

    public int getSubCode() {
        return subCode;
    }

    public Object getSystemMessage() {
        return systemMessage;
    }

    public TernantData getTernantData() {
        return ternantData;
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

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSystemMessage(Object systemMessage) {
        this.systemMessage = systemMessage;
    }

    public void setTernantData(TernantData ternantData) {
        this.ternantData = ternantData;
    }

    public void setUserMessage(Object userMessage) {
        this.userMessage = userMessage;
    }

    public void setValidateInfo(List<Object> validateInfo) {
        this.validateInfo = validateInfo;
    }
}
