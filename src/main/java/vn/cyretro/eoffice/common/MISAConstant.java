package vn.cyretro.eoffice.common;

/**
 *
 * class chứa các trường khai báo chung
 *
 */
public class MISAConstant {

    /**
     * Ngôn ngữ Việt Nam
     */
    public static String Locale_Vietnam = "vi-VN";

    /**
     * Language part of Locale_Vietnam. Keep it in step with the full tag.
     */
    public static String Locale_Vietnam_Language = "vi";

    /**
     * Country part of Locale_Vietnam.
     */
    public static String Locale_Vietnam_Country = "VN";

    /**
     * Ngôn ngữ tiếng anh
     */
    public static String Locale_English = "en-US";

    /**
     * Country and language parts of Locale_English.
     */
    public static String Locale_English_Country = "US";

    public static String Locale_English_Language = "en";

    /**
     * Ngôn ngữ Campuchia
     */
    public static String Locale_Cambodia = "km-KH";

    /**
     * Country and language parts of Locale_Cambodia.
     */
    public static String Locale_Cambodia_Country = "KH";

    public static String Locale_Cambodia_Language = "km";

    /**
     * Ngôn ngữ lào
     */
    public static String Locale_Laos = "lo-LA";

    /**
     * Country and language parts of Locale_Laos.
     */
    public static String Locale_Laos_Country = "LA";

    public static String Locale_Laos_Language = "lo";

    /*****************************************************************************************/
    public static String Locale_China = "zh-CHS";

    /**
     * The country part is the tag suffix "CHS", not a two-letter region code.
     */
    public static String Locale_China_Country = "CHS";

    public static String Locale_China_Language = "zh";

    public static String Locale_Taiwan = "zh-CHT";

    /**
     * Taiwan and China share the language "zh", so only the country part tells them apart.
     */
    public static String Locale_Taiwan_Language = "zh";

    public static String Locale_Taiwan_Country = "CHT";

    public static String Locale_India = "hi-IN";

    /**
     * Language and country parts of Locale_India.
     */
    public static String Locale_India_Language = "hi";

    public static String Locale_India_Country = "IN";

    public static final int NUMBER_AVATAR = 9;

    /**
     * The string values below are the names actually stored. Changing a value, not just the field
     * name, leaves data saved under the old name unreadable.
     */
    public static String IS_LOGIN = "IS_LOGIN";

    public static String IS_RELOGIN = "IS_RELOGIN";

    public static String LOGIN_DATA = "LOGIN_DATA";

    public static String CACHE_TOKEN = "CACHE_TOKEN";

    public static String CACHE_COOKIE = "CACHE_COOKIE";

    /**
     * HTTP header names are case-insensitive, so the lowercase spelling matches any casing sent by
     * the server.
     */
    public static String SESSION_ID = "x-sessionid";

    /**
     * The response header that carries cookies.
     */
    public static String HEADER_COOKIE = "Set-Cookie";

    public static String ANDROID = "Android";

    public static String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public static String LIST_JOINER = "LIST_JOINER";

    public static String COMPANY_CODE = "COMPANY_CODE";

    public static String COMPANY_TAX_CODE = "COMPANY_TAX_CODE";

    public static String COMPANY_NAME = "COMPANY_NAME";

    public static final String EmailSupport = "support@mail.example";

    /**
     * Used by setArea and getArea, both of which use the ISO-date Gson.
     */
    public static String AREA = "AREA";

    /**
     * Used by setListArea and getListAreas with the ISO-date Gson.
     */
    public static String LIST_AREAS = "LIST_AREAS";

    /**
     * Used by setRoom and getRoom with the ISO-date Gson.
     */
    public static String ROOM = "ROOM";

    /**
     * Used by setLocation and getLocation. The stored name must stay spelled as it is.
     */
    public static String LOCALTION = "LOCALTION";

    public static long TIME_SHOW_CLICK = 1500;

    public static String firstcolor_pref_key = "firstcolor_pref_key";

    public static String secondcolor_pref_key = "secondcolor_pref_key";

    public static String thirdcolor_pref_key = "thirdcolor_pref_key";

    public static String fourthcolor_pref_key = "fourthcolor_pref_key";

    /**
     * Same values as Locale_Vietnam and Locale_Vietnam_Language, but these are separate fields, so
     * changing one pair leaves the other unchanged.
     */
    public static String locale_MainCurrency_Publish = "vi-VN";

    public static String locale_Language_Publish = "vi";

    public static final int LOAD_MORE = 123456789;

    /**
     * The stored key is spelled differently from the field name. Always refer to it through the
     * field rather than retyping it.
     */
    public static String RATEAPP = "RATEEAPP";

    public static String SHAREAPP = "SHAREAPP";

    public static String APP_VERSION = "1.7";

    public static String QUICK_SUPPORT_VERSION = "QUICK_SUPPORT_VERSION";

    public static String APPUSECOUNT = "APPUSECOUNT";

    public static String IS_HAS_QUICK_SUPPORT = "IS_HAS_QUICK_SUPPORT";

    public static String PLATFORM_PACKAGE_NAME = "vn.com.misa.amis.platform";

    /**
     * This is also the preferences file name opened by the cache. Changing it points the cache at
     * a new, empty file.
     */
    public static String ROOM_BOOKING_PACKAGE_NAME = "vn.com.misa.roombooking";

    public static String RECRUITMENT_PACKAGE_NAME = "vn.com.misa.amisrecuitment";

    public static String TMS_PACKAGE_NAME = "vn.com.misa.tms";

    /**
     * Khai báo biến IS_STC_V2
     */
    public static boolean IS_STC_V2 = true;

    //==========================================================================================
    // Commont Header
    //==========================================================================================
    /**
     * Khai báo Content Type
     */
    public static String CONTENT_TYPE = "Content-Type";

    /**
     * Khai báo giá trị mặc định của Content Type
     */
    public static String DEFAULT_CONTENT_TYPE = "application/json";

    /**
     * Khai báo DeviceOS
     */
    public static String DEVICE_OS = "DeviceOS";

    /**
     * Khai báo DeviceId
     */
    public static String DEVICE_ID = "DeviceId";

    /**
     * Khai báo DeviceName
     */
    public static String DEVICE_NAME = "DeviceName";

    /**
     * Khai báo DeviceType
     */
    public static String DEVICE_TYPE = "DeviceType";

    /**
     * Khai báo Permission
     */
    public static String PERMISSION = "Permission";
    //==========================================================================================

    //==========================================================================================
    // Service code: Khai báo mã service được gọi
    //==========================================================================================
    /**
     * Khai báo mã app service
     */
    public static String APP_CODE = "AppCode";

    /**
     * Khai báo mã app đặt phòng
     */
    public static String APP_CODE_ROOM_BOOKING = "BOOKINGROOM";
    //==========================================================================================

    //==========================================================================================
    // Header
    //==========================================================================================
    /**
     * Lưu username
     */
    public static String CACHE_MISA_ID = "CACHE_MISA_ID";

    /**
     * Lưu password
     */
    public static String CACHE_PASSWORD = "CACHE_PASSWORD";

    /**
     * Lưu TENANT ID
     */
    public static String CACHE_TENANT_ID = "CACHE_TENANT_ID";
    public static String TENANT_ID = "TENANT_ID";
    public static String FIRST_TIME_DATE_CACHE = "FIRST_TIME_DATE_CACHE";
    public static String Icon_Category_Folder_Name = "IconCategory";
    public static String Icon_Category_Default = "Default";
    public static String Icon_Expense_Category_StartWith = "Expense";
    public static String Icon_Income_Category_StartWith = "Income";
    public static String Icon_Category_Purchase_StartWith = "Purchase";


    //==========================================================================================


    //==========================================================================================
    // Share preference
    //==========================================================================================

    /**
     * Lưu bundle cho service
     */
    public static String BUNDLE_LOGIN = "BUNDLE_LOGIN";

    /**
     * cho biết device đã đăng ký lên server hay chưa
     */
    public static String CACHE_REGISTERED_DEVICE = "CACHE_REGISTERED_DEVICE";

    /**
     * Lưu cài đặt tổ chức
     */
    public static String CACHE_TERNANT_SETTING = "CACHE_TERNANT_SETTING";

    /**
     * Lưu thông tin người dùng
     */
    public static String CACHE_USER = "CACHE_USER";


    /**
     * lưu loại filter sau cùng của màn hình lịch đặt phòng
     */
    public static String CACHE_My_BOOKING_FILTER_TYPE = "CACHE_My_BOOKING_FILTER_TYPE";

    /**
     * lưu cờ kiểm tra hiển thị cảnh báo khi dưới 30 ngày
     */
    public static String CACHE_SHOW_LICENSE_5_T0_30_DAYS = "CACHE_SHOW_LICENSE_5_T0_30_DAYS";

    /**
     * lưu permission of towner/operator
     */
    public static String ResponseBookingPermission = "ResponseBookingPermission";

    /**
     *  key static của value  check version cập nhật
     */
    public static String CACHE_CHECK_UPDATE = "CACHE_CHECK_UPDATE";

    /**
     * cache danh sách quyền đặt phòng của người dùng
     */
    public static String CACHE_BOOKING_ROOM_PERMISSION = "CACHE_BOOKING_ROOM_PERMISSION";

    /**
     * Danh sách email invited đã lưu giá trị rồi
     */
    public static String EMAIL_INVITED = "EMAIL_INVITED";

    //==========================================================================================
    // Cache
    //==========================================================================================
    /**
     * Lưu chuỗi danh sách thông báo
     */
    public static String CACHE_LIST_NOTIFY = "CACHE_LIST_NOTIFY";

    /**
     * Lưu thông tin quyền của người dùng
     */
    public static String CACHE_ROOM_PERMISSION_DETAIL = "CACHE_ROOM_PERMISSION_DETAIL";

    /**
     * token app
     */
    public static String APP_PERMISSION_TOKEN = "APP_PERMISSION_TOKEN";

    /**
     * token app
     */
    public static String APP_JSON_TOKEN = "APP_JSON_TOKEN";

    /**
     * APP MẶC ĐỊNH CHO ĐẶT PHÒNG
     */
    public static String APP_BOOKING_ROOM_CODE = "BookingRoom";
    //==========================================================================================

    //==========================================================================================
    // Cache
    //==========================================================================================
    /**
     * Lưu chuỗi danh sách app có thể sử dụng được
     */
    public static String LIST_APP_ENABLE = "LIST_APP_ENABLE";
    //==========================================================================================

    //==========================================================================================
    // Notification
    //==========================================================================================

    /**
     * loại notification đặt phòng
     */
    public static String Key_Local_Notify_Type = "Key_Local_Notify_Type";
    //==========================================================================================
    /**
     * Đường dẫn lấy lại mật khẩu
     */
    public static String LINK_FORGOT_PASSWORD = "https://id.account.example/account/forgotpassword?returnUrl=%2Fconnect&username=";

    public static String Key_PushNotifyRemote = "Key_PushNotifyRemote";

    public static String Key_PushNotifyRemoteBoDy = "Key_PushNotifyRemoteBoDy";

    //==========================================================================================
    // Website
    //==========================================================================================

    /**
     * chính sách bảo mật app
     */
    public static String Website_PrivacyPolicy_App = "http://www.portal.example/chinh-sach-bao-mat";

    //==========================================================================================
    // SERVICE RESPONSE CODE
    //==========================================================================================
    public class ServiceResponse {

        /**
         * Lỗi chung
         */
        public static final int SLIPPED = 502;

        /**
         * lỗi trong quá trình thực thi service
         */
        public static final int SLIPPED_3 = 503;

        /**
         * Lỗi validate trong quá trình thực hiện services
         */
        public static final int VALIDATE = 501;

        /**
         * Bổ xung 3 trường hợp xảy ra khi config mail:
         * 1. Tên mail chưa tồn tại
         * 2. Tên mail đã tồn tại, nhưng password sai
         * 3. Tên mail đã tồn tại, connection (internet) failed
         */
        public static final int CONFIG_EMAIL_1 = 601, CONFIG_EMAIL_2 = 602, CONFIG_EMAIL_3 = 603;

        /**
         * Bổ xung trường hợp get danh sách approve cho device
         * trường hợp chưa được approve
         */
        public static final int APPROVE = 700;

        /**
         * trạng thái thành công
         */
        public static final int SUCCESS = 200;
    }


    // SERVICE RESPONSE CODE - END

    public class DateFormat {

        /**
         * định dạng thời gian theo ISo
         */
        public final static String ISO = "MM/dd/yyyy hh:mm:ss a";

        /**
         * kiểu thời gian ISO_V1
         */
        public final static String ISO_V1 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

        /**
         * định dạng thời gian MM/dd/yyyy HH:mm:ss
         */
        public final static String MMDDYYYY_HHMMSS = "MM/dd/yyyy HH:mm:ss";


        /**
         * định dạng thời gian dd/MM/yyyy HH:mm:ss
         */
        public final static String DDMMYYYY_HHMMSS = "dd/MM/yyyy HH:mm:ss";
        /**
         * Kiểu ngày tháng năm theo kiểu tây
         * Thứ ... ngày tháng năm
         */
        public final static String DATE_MONTH_DAY_YEAR = "EEEE, MM/dd/yyyy";

        /**
         * Kiểu ngày tháng năm theo kiểu việt nam: dd/MM/yyyy
         * Thứ ... ngày tháng năm
         */
        public final static String DATE_DAY_MONTH_YEAR = "EEEE, dd/MM/yyyy";

        /**
         * Kiểu ngày tháng năm: yyyy-MM-dd
         * Thứ ... ngày tháng năm
         */
        public final static String DATE_YEAR_MONTH_DAY = "EEEE, yyy-MM-dd";

        /**
         * Định dạng gửi lên của ngày tháng năm
         */
        public static final String SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

        /**
         * Định dạng gửi lên của ngày tháng năm
         */
        public static final String SERVER_DATE_TIME_PATTERN_V2 = "yyyy-MM-dd HH:mm:ss";

        /**
         * Định dạng thời gian dd/MM/yyyy HH:mm
         */
        public final static String DAY_MONTH_YEAR_HHMM = "dd/MM/yyyy HH:mm";

        /**
         * Định dạng thời gian HH:mm - dd/MM/yyyy
         */
        public final static String HHMM_DAY_MONTH_YEAR = "HH:mm - dd/MM/yyyy";

        /**
         * Kiểu thời gian SQL
         */
        public final static String SQL = "yyyy-MM-dd HH:mm:ss";

        /**
         * In SimpleDateFormat, "yyyy" and the "yyy" of YEAR_MONTH_DAY print the same four-digit
         * year. Only "yy" truncates to two digits.
         */
        public final static String SQL_DATE = "yyyy-MM-dd";
        /**
         * Kiểu ngày tháng năm: dd/MM/yyyy
         */
        public final static String DAY_MONTH_YEAR = "dd/MM/yyyy";

        /**
         * kiểu ngày tháng năm: dd-MM-yyyy
         */
        public final static String DAY_MONTH_YEAR_V2 = "dd-MM-yyyy";

        /**
         * Uses only digits and hyphens, so the output has no slash or colon. HH is 24-hour, so 2
         * pm prints as 14, whereas the hh in ISO prints 02 with an AM/PM marker.
         */
        public final static String DAY_MONTH_YEAR_MINUS = "dd-MM-yyyy-HH-mm-ss";

        /**
         * Kiểu ngày tháng :MM/dd
         */
        public final static String MONTH_DAY = "MM/dd";

        /**
         * Kiểu ngày tháng :dd/MM
         */
        public final static String DAY_MONTH = "dd/MM";

        /**
         * Kiểu ngày tháng năm:yyyy/MM/dd
         */
        public final static String YEAR_MONTH_DAY_V2 = "yyyy/MM/dd";

        /**
         * Kiểu ngày tháng năm: yyyy-MM-dd
         */
        public final static String YEAR_MONTH_DAY = "yyy-MM-dd";

        /**
         * Định dạng ngày: yyyyMMdd
         */
        public final static String CONTACT_LIST_BIRTHDATE_FORMAT = "yyyyMMdd";

        /**
         * Tuần : Thứ: Monday
         */
        public final static String WEEKDAY = "EEEE";

        /**
         * Kiểu tháng, năm: LLLL, yyyy
         */
        public final static String MONTH_YEAR = "LLLL, yyyy";

        /**
         * Kiểu tháng theo tiếng Việt: tháng 1/năm
         */
        public final static String LONGMONTH_YEAR_VN = "MMMM/yyyy";

        /**
         * Kiểu tháng theo tiếng Anh: MMMM yyyy
         */
        public final static String LONGMONTH_YEAR_EN = "MMMM yyyy";

        /**
         * định dạng thời gian giờ phút theo kiểu 12 giờ
         */
        public final static String HHMM_12 = "hh:mm a";

        /**
         * ngày tháng năm theo ISO ....
         */
        public final static String ISO_V2 = "yyyy-MM-dd'T'HH:mm:ss.SSS";

        /**
         * Kiểu thời gian HHmm
         */
        public final static String HHMM = "HH:mm";

        /**
         * Kiểu thời gian : HHmmss
         */
        public final static String HHMMSS = "HH:mm:ss";

        /**
         * Kiểu năm tháng: yyyy/MM
         */
        public final static String YEAR_MONTH = "yyyy/MM";

        /**
         * Kiểu ngày tháng năm: dd
         */
        public final static String DAY = "dd";

        /**
         * Kiểu ngày tháng năm: MM
         */
        public final static String MONTH = "MM";

        /**
         * Kiểu ngày tháng năm: yyyy
         */
        public final static String YEAR = "yyyy";

        /**
         * YEAR_MONTH_DAY_INTEGER: yyyyMMdd
         */
        public final static String YEAR_MONTH_DAY_INT = "yyyyMMdd";
    }
}
