package vn.cyretro.eoffice.event;

/**
 * Two-factor login error: the server's message text (shown as is) and its sub code.
 */
public class OnErrorTwoFactorAuthEvent {
    private String subCode;
    private int errorCode;

    public OnErrorTwoFactorAuthEvent(String subCode, int errorCode) {
        this.subCode = subCode;
        this.errorCode = errorCode;
    }

    public String getSubCode() {
        return subCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
