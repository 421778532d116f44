/*
 * Common result envelope without data: Code, SubCode, SystemMessage, UserMessage, a Success flag
 * and ServerTime, each a private field with a getter and setter. BaseEntityResult extends it and
 * adds a Data field of type T. Fields start at Java defaults, so an instance never filled in
 * reports isSuccess false, Code and SubCode 0 and null strings.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

/**
 * @Describe: model chứa kết quả trả về chung (không có data)
 */
public class BaseResponse implements Serializable {

    /**
     * Code
     */
    private int Code;
    /**
     * SubCode
     */
    private int SubCode;

    /**
     * SystemMessage
     */
    private String SystemMessage;

    /**
     * UserMessage
     */
    private String UserMessage;

    /**
     * Success
     */
    private boolean Success;

    /**
     * ServerTime
     */
    private String ServerTime;

    public int getCode() {
        return this.Code;
    }

    /**
     * ServerTime is kept as raw text; nothing in this class parses it into a date.
     */
    public String getServerTime() {
        return this.ServerTime;
    }

    public int getSubCode() {
        return this.SubCode;
    }

    public String getSystemMessage() {
        return this.SystemMessage;
    }

    public String getUserMessage() {
        return this.UserMessage;
    }

    /**
     * False unless setSuccess(true) was called, so an unfilled response reads as a failure.
     */
    public boolean isSuccess() {
        return this.Success;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setServerTime(String ServerTime) {
        this.ServerTime = ServerTime;
    }

    public void setSubCode(int SubCode) {
        this.SubCode = SubCode;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public void setSystemMessage(String SystemMessage) {
        this.SystemMessage = SystemMessage;
    }

    public void setUserMessage(String UserMessage) {
        this.UserMessage = UserMessage;
    }
}
