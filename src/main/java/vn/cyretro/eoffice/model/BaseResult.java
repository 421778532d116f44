package vn.cyretro.eoffice.model;

import java.util.List;

/**
 *
 * Immanent result được sử dụng cho tất cả các API
 */

public class BaseResult<T> {


    /**
     *
     * success {boolean}: kết quả thành công hay thất bại
     */
    public boolean Success;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    /**
     *
     * data {Array}: dữ liệu trả về từ server
     */

    public List<T> Data;

    /**
     * Data is a list of T here, while BaseEntityResult holds a single T.
     */
    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> data) {
        Data = data;
    }

    /**
     *
     * code: status code của kết quả
     */

    public Integer Code;

    /**
     * Boxed Integer: null when never set, and unboxing a null to int throws.
     */
    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer code) {
        Code = code;
    }

    /**
     *
     * subcode : sub code của kết quả
     */
    public Integer SubCode;

    /**
     * Boxed like Code, so check for null before comparing.
     */
    public Integer getSubCode() {
        return SubCode;
    }

    public void setSubCode(Integer subCode) {
        SubCode = subCode;
    }

    /**
     *
     * message: message trả về của server
     */
    public String message;

    /**
     * Lowercase field name, so the JSON key is lowercase message, unlike the capitalised keys
     * beside it.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * system message: message của server dành cho kỹ thuật
     */

    public String SystemMessage;


    public String getSystemMessage() {
        return SystemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        SystemMessage = systemMessage;
    }

    /**
     *
     * user message: message cho người dùng xem
     */
    public String UserMessage;

    public String getUserMessage() {
        return UserMessage;
    }

    public void setUserMessage(String userMessage) {
        UserMessage = userMessage;
    }
}
