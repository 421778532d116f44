package vn.cyretro.eoffice.model;

/**
 * Message with a title, body and one button, and Type says which license case it shows. Fields are
 * public and also have getters and setters, so both paths read and write the same value.
 */
public class LicenseEntity {

    /**
     * còn dùng thử
     */
    public static final int STILL_HAVE_A_TRIAL_PERIOD = 1;

    /**
     * thời hạn dùng thử.  Dùng cho trường hợp user là admin
     */
    public static final int TRIAL_DURATION_FOR_USER_IS_ADMIN = 2;

    /**
     * thời hạn dùng thử.  Dùng cho trường hợp user không phải là admin
     */
    public static final int TRIAL_DURATION_FOR_NON_ADMIN_USER = 3;

    /**
     * hạn mua chính thức 4
     */
    public static final int OFFICIAL_SUBSCRIPTION_SHELF_LIFE_4 = 4;

    /**
     * hạn mua chính thức 5
     */
    public static final int OFFICIAL_SUBSCRIPTION_SHELF_LIFE_5 = 5;

    /**
     * hạn mua chính thức 6
     */
    public static final int OFFICIAL_SUBSCRIPTION_SHELF_LIFE_6 = 6;

    /**
     * hạn mua chính thức 7
     */
    public static final int OFFICIAL_SUBSCRIPTION_SHELF_LIFE_7 = 7;

    /**
     * hạn mua chính thức 8
     */
    public static final int OFFICIAL_SUBSCRIPTION_SHELF_LIFE_8 = 8;

    /**
     * ko có quyền truy cập app
     */
    public static final int NO_RIGHT_TO_ACCESS_THE_APP = 9;
    public String Title;
    public String Body;
    public String TextButton;
    public String LinkButton;
    /**
     * Should hold one of the constants 1 to 9 above. A new instance starts at 0, which matches
     * none of them.
     */
    public int Type;


    public LicenseEntity() {

    }

    public String getBody() {
        return Body;
    }

    public String getLinkButton() {
        return LinkButton;
    }

    public String getTextButton() {
        return TextButton;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setLinkButton(String linkButton) {
        LinkButton = linkButton;
    }

    public void setTextButton(String textButton) {
        TextButton = textButton;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }
}
