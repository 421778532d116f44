/*
 * Defines the fixed code sets the app uses for weekdays, months, edit modes, login results, date
 * display settings, room booking, recruitment items and notifications, each as an enum nested in
 * one holder class. Most enums pair each constant with an int or String code, and many offer a
 * static lookup that turns a code back into a constant, usually falling back to a default for
 * unknown input. Some constants also carry Android string, color or drawable resource ids, which
 * are resolved through a passed Context or the application class's static context. Outside the
 * constants themselves, the only static mutable state is TypePopup.resTitle.
 */
package vn.cyretro.eoffice.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;

/**
 * Holds no state or methods of its own; it only groups the nested enums so callers reach them as
 * CommonEnum.X.
 */
public class CommonEnum {

    /**
     * Codes run 1 to 7 starting at Sunday, the same numbering as java.util.Calendar's DAY_OF_WEEK
     * field, so a Calendar reading can go straight to getDayOfWeek. titleId is a string resource
     * id that the caller resolves through a Context.
     */
    public enum DayOfWeek {
        SUNDAY(1, R.string.weekday_sunday),
        MONDAY(2, R.string.weekday_monday),
        TUESDAY(3, R.string.weekday_tuesday),
        WEDNESDAY(4, R.string.weekday_wednesday),
        THURSDAY(5, R.string.weekday_thursday),
        FRIDAY(6, R.string.weekday_friday),
        SATURDAY(7, R.string.weekday_saturday);
        DayOfWeek(int value, int titleId) {
            this.value = value;
            this.titleId = titleId;
        }

        public int value;
        public int titleId;

        public int getTitleId() {
            return titleId;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup from a code. Any value outside 1..7, such as 0 or 8, falls back to SUNDAY
         * instead of failing.
         */
        public static DayOfWeek getDayOfWeek(int value) {
            switch (value) {
                case 1:
                    return SUNDAY;
                case 2:
                    return MONDAY;
                case 3:
                    return TUESDAY;
                case 4:
                    return WEDNESDAY;
                case 5:
                    return THURSDAY;
                case 6:
                    return FRIDAY;
                case 7:
                    return SATURDAY;
            }
            return SUNDAY;
        }

    }

    public enum ImageEnum {
        ImageAttach(0),
        Avatar(1);

        public int value;

        ImageEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes, such as 2 or -1, map to ImageAttach.
         */
        public static ImageEnum getImage(int value) {
            switch (value) {
                case 0:
                    return ImageAttach;
                case 1:
                    return Avatar;
            }
            return ImageAttach;
        }

    }

    /**
     * Codes skip 2 (Add 0, Edit 1, Clone 3), so a code is not the constant's ordinal: Clone has
     * ordinal 2 but value 3. Persist and compare these through value.
     */
    public enum EditMode {
        Add(0),
        Edit(1),
        Clone(3),
        Delete(4),
        HistotyAccount(5);

        EditMode(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

        /**
         * getEditMode(2), like any other unlisted code, returns Add.
         */
        public static EditMode getEditMode(int value) {
            switch (value) {
                case 0:
                    return Add;
                case 1:
                    return Edit;
                case 3:
                    return Clone;
                case 4:
                    return Delete;
                case 5:
                    return HistotyAccount;

            }
            return Add;
        }

    }
    /**
     * Codes run from -1 to 11 with no reverse lookup here. Success is 0, and Failed is the only
     * negative code.
     */
    public enum MembershipCreateStatus {
        Failed(-1),
        Success(0),
        InvalidUserName(1),
        InvalidPassword(2),
        InvalidQuestion(3),
        InvalidAnswer(4),
        InvalidEmail(5),
        DuplicateUserName(6),
        DuplicateEmail(7),
        UserRejected(8),
        InvalidProviderUserKey(9),
        DuplicateProviderUserKey(10),
        ProviderError(11);

        public int value;

        MembershipCreateStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }
    /**
     * Success is 1 and Failed is 0, the reverse of MembershipCreateStatus where Success is 0. Raw
     * codes from the two enums therefore cannot be compared with each other.
     */
    public enum LoginStatus {
        Success(1),
        Failed(0),
        Register(2);

        public int value;

        LoginStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }
    /**
     * Codes 0 to 2 follow declaration order, so value equals ordinal() for every constant.
     */
    public enum CustomFont {
        Regular(0),
        Medium(1),
        Bold(2);

        public int value;

        CustomFont(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }    public enum AuthenStatus {
        /**
         * Success (1) and Register (2) are the only positive codes, and every failure is negative
         * from -1 to -9. A test of value < 0 therefore separates all failures from those two
         * outcomes.
         */
        Success(1),
        Register(2),
        UserPassIncorrect(-1),
        UrlIncorrect(-2),
        LessConnection(-3),
        TimeOut(-4),
        Error(-5),
        NotExist(-6),
        Failed(-7),
        SocialFailed(-8),
        NormalFailed(-9);
        public int value;

        AuthenStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Codes 0 to 3 follow declaration order, so value equals ordinal().
     */
    public enum ActionType {
        Add(0),
        Edit(1),
        Delete(2),
        Change(3);

        public int value;

        ActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes start at 1, so a code of 0 matches neither constant.
     */
    public enum ExportType {
        Excel(1),
        Pdf(2);

        public int value;

        ExportType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 2 follow declaration order; Success is 0, unlike ExportType, which starts at 1.
     */
    public enum ExportResult {
        Success(0),
        False(1),
        Empty(2);

        public int value;

        ExportResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SortAccount {
        Sort(0),
        Done(1),
        Cancel(2);

        public int value;

        SortAccount(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unlike most enums here, value is private, so callers must read it through getValue.
     */
    public enum CropImageEnum {
        CROP_AVATAR(1),
        CROP_COVER(2);

        private int value;

        CropImageEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * value is private here as well; CLICK_BUTTON_LEFT is 1 and CLICK_BUTTON_RIGHT is 2.
     */
    public enum ToolbarActionEnum {
        CLICK_BUTTON_LEFT(1),
        CLICK_BUTTON_RIGHT(2);

        private int value;

        ToolbarActionEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Uses the same Sunday-first 1..7 numbering as DayOfWeek but is a separate type, so constants
     * of the two enums are never equal even when their codes match.
     */
    public enum WeekDayEnum {
        sunDay(1),
        monDay(2),
        tuesDay(3),
        wednesDay(4),
        thursDay(5),
        friDay(6),
        saturDay(7);

        public int value;

        WeekDayEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Falls back to monDay, whereas DayOfWeek.getDayOfWeek falls back to Sunday. For example,
         * getWeekDay(0) gives monDay while DayOfWeek.getDayOfWeek(0) gives SUNDAY.
         */
        public static WeekDayEnum getWeekDay(int value) {
            switch (value) {
                case 1:
                    return sunDay;
                case 2:
                    return monDay;
                case 3:
                    return tuesDay;
                case 4:
                    return wednesDay;
                case 5:
                    return thursDay;
                case 6:
                    return friDay;
                case 7:
                    return saturDay;
            }
            return monDay;
        }

        /**
         * Goes straight from a code to a string resource id without building a constant. The ids
         * match DayOfWeek's titles, and unknown codes give the Monday string, consistent with
         * getWeekDay's fallback.
         */
        public static int getStrWeekDay(int value) {
            switch (value) {
                case 1:
                    return R.string.weekday_sunday;
                case 2:
                    return R.string.weekday_monday;
                case 3:
                    return R.string.weekday_tuesday;
                case 4:
                    return R.string.weekday_wednesday;
                case 5:
                    return R.string.weekday_thursday;
                case 6:
                    return R.string.weekday_friday;
                case 7:
                    return R.string.weekday_saturday;
            }
            return R.string.weekday_monday;
        }
    }


    /**
     * Codes are 1-based (january 1 to december 12), while java.util.Calendar.MONTH is 0-based.
     * getMonthOfYearEnumFromSystem and getMonthOfYearSystem convert between the two numberings.
     */
    public enum MonthOfYearEnum {
        january(1),
        february(2),
        march(3),
        april(4),
        may(5),
        june(6),
        july(7),
        august(8),
        september(9),
        octorber(10),
        november(11),
        december(12);

        public int value;

        MonthOfYearEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Takes a 1-based code. Values such as 0, 13 or any negative number map to january.
         */
        public static MonthOfYearEnum getMonthOfYearEnum(int value) {
            switch (value) {
                case 1:
                    return january;
                case 2:
                    return february;
                case 3:
                    return march;
                case 4:
                    return april;
                case 5:
                    return may;
                case 6:
                    return june;
                case 7:
                    return july;
                case 8:
                    return august;
                case 9:
                    return september;
                case 10:
                    return octorber;
                case 11:
                    return november;
                case 12:
                    return december;
            }
            return january;
        }

        /**
         * Takes Calendar's 0-based MONTH value: 0 gives january and 11 gives december. Values such
         * as 12 or -1 fall back to january.
         */
        public static MonthOfYearEnum getMonthOfYearEnumFromSystem(int value) {
            switch (value) {
                case 0:
                    return january;
                case 1:
                    return february;
                case 2:
                    return march;
                case 3:
                    return april;
                case 4:
                    return may;
                case 5:
                    return june;
                case 6:
                    return july;
                case 7:
                    return august;
                case 8:
                    return september;
                case 9:
                    return octorber;
                case 10:
                    return november;
                case 11:
                    return december;
            }
            return january;
        }

        /*
        *  chuyen trang thang tu enum ra dang so de lay ra month trong calendar
        * */
        public static int getMonthOfYearSystem(int value) {
            // Converts through the 1-based lookup first, so out-of-range input becomes january and
            // returns 0. For example, 10 becomes octorber, which returns 9, the index Calendar
            // uses for its tenth month.
            MonthOfYearEnum e = MonthOfYearEnum.getMonthOfYearEnum(value);
            switch (e) {
                case january:
                    return 0;
                case february:
                    return 1;
                case march:
                    return 2;
                case april:
                    return 3;
                case may:
                    return 4;
                case june:
                    return 5;
                case july:
                    return 6;
                case august:
                    return 7;
                case september:
                    return 8;
                case octorber:
                    return 9;
                case november:
                    return 10;
                case december:
                    return 11;
                // Never reached, because the cases above handle all twelve constants.
                default:
                    return 0;
            }
        }

        /**
         * Resolves the title through the given Context. The first nine months read resources whose
         * names end in "With0", while octorber, november and december read plain-named resources.
         * The final return is only there to satisfy the compiler, since the switch handles every
         * constant.
         */
        public String getStringTitle(Context context) {
            switch (this) {
                case january:
                    return context.getResources().getString(R.string.januaryWith0);
                case february:
                    return context.getResources().getString(R.string.februaryWith0);
                case march:
                    return context.getResources().getString(R.string.marchWith0);
                case april:
                    return context.getResources().getString(R.string.aprilWith0);
                case may:
                    return context.getResources().getString(R.string.mayWith0);
                case june:
                    return context.getResources().getString(R.string.juneWith0);
                case july:
                    return context.getResources().getString(R.string.julyWith0);
                case august:
                    return context.getResources().getString(R.string.augustWith0);
                case september:
                    return context.getResources().getString(R.string.septemberWith0);
                case octorber:
                    return context.getResources().getString(R.string.october);
                case november:
                    return context.getResources().getString(R.string.november);
                case december:
                    return context.getResources().getString(R.string.december);
            }
            return context.getResources().getString(R.string.january);
        }

        public String getTitle() {
            // Loads the array from the application class's static context on every call rather
            // than from a passed Context. The array must hold at least twelve entries, or later
            // months throw ArrayIndexOutOfBoundsException. The index is the code minus one, so
            // march (3) reads months[2].
            String[] months = MISAApplication.getMISAApplicationContext().getResources().
                    getStringArray(R.array.month_of_year);
            switch (this) {
                case january:
                    return months[0];
                case february:
                    return months[1];
                case march:
                    return months[2];
                case april:
                    return months[3];
                case may:
                    return months[4];
                case june:
                    return months[5];
                case july:
                    return months[6];
                case august:
                    return months[7];
                case september:
                    return months[8];
                case octorber:
                    return months[9];
                case november:
                    return months[10];
                case december:
                    return months[11];
            }
            return months[0];
        }
    }

    /**
     * value holds the setting name, not a SimpleDateFormat pattern; getFormat supplies the
     * matching pattern, and the trailing comments show each layout.
     */
    public enum DateDisplaySettingEnum {
        DDMMYYYY("DDMMYYYY"), // 30/10/2018
        MMDDYYYY("MMDDYYYY"), // 10/30/2018
        YYYYMMDD("YYYYMMDD"); // 2018/10/30

        public String value;

        DateDisplaySettingEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getValueSample() {
            Calendar c = Calendar.getInstance();
            // Calendar months are 0-based, so 9 selects the tenth month. Only year, month and day
            // are set; the time of day stays current, which these date-only patterns do not print.
            c.set(2018, 9, 30);
            // Starts from the day-first pattern. The switch covers every constant, so one case
            // always replaces this value.
            String format = "dd/MM/yyyy";
            switch (this) {
                case DDMMYYYY:
                    format = "dd/MM/yyyy";
                    break;
                case MMDDYYYY:
                    format = "MM/dd/yyyy";
                    break;
                case YYYYMMDD:
                    format = "yyyy/MM/dd";
                    break;
            }
            // Formats with the default locale. A new formatter is built on each call, so no
            // formatter instance is shared between calls or threads.
            return new SimpleDateFormat(format).format(c.getTime());
        }

        /**
         * Reverse lookup from a SimpleDateFormat pattern, as returned by getFormat, not from
         * value. For example, "MM/dd/yyyy" maps to MMDDYYYY. Any other string, including the
         * setting name "DDMMYYYY", yields the day-first sample, and a null argument throws
         * NullPointerException because a String switch calls hashCode.
         */
        public static String getValueSample(String format) {
            DateDisplaySettingEnum value = DateDisplaySettingEnum.DDMMYYYY;
            switch (format) {
                case "dd/MM/yyyy":
                    value = DateDisplaySettingEnum.DDMMYYYY;
                    break;
                case "MM/dd/yyyy":
                    value = DateDisplaySettingEnum.MMDDYYYY;
                    break;
                case "yyyy/MM/dd":
                    value = DateDisplaySettingEnum.YYYYMMDD;
                    break;
            }
            return value.getValueSample();
        }

        /**
         * These three patterns must match the strings in getValueSample's switches; otherwise a
         * pattern from here would not map back to its constant in the static lookup.
         */
        public String getFormat() {
            switch (this) {
                case DDMMYYYY:
                    return "dd/MM/yyyy";
                case MMDDYYYY:
                    return "MM/dd/yyyy";
                case YYYYMMDD:
                    return "yyyy/MM/dd";
            }
            return "dd/MM/yyyy";
        }
    }

    /**
     * Codes 0 to 3 equal the ordinals, with NONE as both the first constant and the lookup
     * fallback.
     */
    public enum EditModeEntity {
        NONE(0),
        ADD(1),
        EDIT(2),
        DELETED(3);

        EditModeEntity(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes, such as 4 or -1, map to NONE.
         */
        public static EditModeEntity getEditModeEntity(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return ADD;
                case 2:
                    return EDIT;
                case 3:
                    return DELETED;

            }
            return NONE;
        }

    }

    /**
     * Codes 0 to 4 equal the ordinals.
     */
    public enum TypeRecyclerView {
        Area(0),
        Room(1),
        Nodata(2),
        Address(3),
        NOROOM(4);

        TypeRecyclerView(int value) {
            this.value = value;
        }
        public int value;

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to Area, the first constant.
         */
        public static TypeRecyclerView getTypeRecyclerView(int value) {
            switch (value) {
                case 0:
                    return Area;
                case 1:
                    return Room;
                case 2:
                    return Nodata;
                case 3:
                    return Address;
                case 4:
                    return NOROOM;

            }
            return Area;
        }

    }

    /**
     * Has no reverse lookup; callers hold constants directly or compare value.
     */
    public enum TypeAddRoom {
        BOOKING_LOOP(0),
        JOINNER(1),
        ROOM(2);

        TypeAddRoom(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

    }

    public enum TypeLoop {
        NEVER(0),
        DAILY(1),
        WEEKLY(2),
        MONTHLY(3),
        YEARLY(4);


        /**
         * Derives the string resource from the code while each constant is built. Every existing
         * constant passes a code from 0 to 4, so one case always runs. A new constant with any
         * other code would keep resource at 0.
         */
        TypeLoop(int value) {
            this.value = value;
            switch (this.value) {
                case 0:
                    this.resource = R.string.never;
                    break;
                case 1:
                    this.resource = R.string.daily;
                    break;
                case 2:
                    this.resource = R.string.weekly;
                    break;
                case 3:
                    this.resource = R.string.monthly;
                    break;
                case 4:
                    this.resource = R.string.yearly;
                    break;
            }
        }

        public int value;
        public int resource;

        public int getResource() {
            return resource;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes map to NEVER.
         */
        public static TypeLoop getType(int value) {
            switch (value) {
                case 0:
                    return NEVER;
                case 1:
                    return DAILY;
                case 2:
                    return WEEKLY;
                case 3:
                    return MONTHLY;
                case 4:
                    return YEARLY;
            }
            return NEVER;
        }


    }

    public enum TypeChooseRoom {
        TYPE_PLACE(0),
        TYPE_FLOOR(1),
        TYPE_NODATA(2),
        TYPE_ROOM(3);

        TypeChooseRoom(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

        /**
         * Unlike most lookups here, this returns null for an unknown code such as 4, so callers
         * must null-check the result.
         */
        public static TypeChooseRoom getItemType(int value) {
            switch (value) {
                case 0:
                    return TypeChooseRoom.TYPE_PLACE;
                case 1:
                    return TypeChooseRoom.TYPE_FLOOR;
                case 2:
                    return TypeChooseRoom.TYPE_NODATA;
                case 3:
                    return TypeChooseRoom.TYPE_ROOM;
            }
            return null;
        }

    }



    /**
     * Constants are declared with 1 before 0, so ordinal and value differ: TYPE_Repeat has ordinal
     * 0 but value 1.
     */
    public enum Repeat {
        TYPE_Repeat(1),
        TYPE_NoRepeat(0);

        Repeat(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

    }

    /**
     * A 0/1 flag pair whose value equals its ordinal.
     */
    public enum SendMail {
        NO_Send(0),
        SEND_MAIL(1);

        SendMail(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

    }

    /**
     * A 0/1 flag pair whose value equals its ordinal.
     */
    public enum ServiceRequired {
        NO_Required(0),
        Required(1);

        ServiceRequired(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * Each code string equals its constant's name.
     */
    public enum AppUsing {
        Apps("Apps"),
        Platform("Platform"),
        BookingRoom("BookingRoom"),
        Recruitment("Recruitment");

        AppUsing(String value) {
            this.value = value;
            // Only BookingRoom and Recruitment get resources, and both use the same drawable. Apps
            // and Platform keep the int default of 0 for resource and appName, so a 0 there means
            // no icon or title.
            switch (value) {
                case "BookingRoom":
                    this.resource = R.drawable.app_roombooking;
                    this.appName = R.string.meeting_room;
                    break;
                case "Recruitment":
                    this.resource = R.drawable.app_roombooking;
                    this.appName = R.string.recruitment;
                    break;
            }
        }

        public int appName;

        public int getAppName() {
            return appName;
        }

        public int getResource() {
            return resource;
        }

        public int resource;
        public String value;

        public String getValue() {
            return value;
        }



        /**
         * Exact, case-sensitive match on the code string. Returns null for any other text, and a
         * null argument throws NullPointerException because a String switch calls hashCode.
         */
        public static AppUsing getItemType(String value) {
            switch (value) {
                case "Apps":
                    return AppUsing.Apps;
                case "Platform":
                    return AppUsing.Platform;
                case "BookingRoom":
                    return AppUsing.BookingRoom;
                case "Recruitment":
                    return AppUsing.Recruitment;
            }
            return null;
        }

    }

    /**
     * String codes equal the constant names, and there is no reverse lookup here.
     */
    public enum PermissionBookingRoomApp {
        INSERT("INSERT"),
        WATCH("WATCH"),
        DELETE("DELETE"),
        EDIT("EDIT");

        PermissionBookingRoomApp(String value) {
            this.value = value;
        }

        public String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 3 equal the ordinals.
     */
    public enum TypeChangeDataBookingRoom {
        INSERT(0),
        UPDATE(1),
        DELETE(2),
        COPY(3);

        TypeChangeDataBookingRoom(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * MASTER is 0 and DETAIL is 1, equal to their ordinals.
     */
    public enum TypeDeleteBookingRoom {
        MASTER(0),
        DETAIL(1);

        TypeDeleteBookingRoom(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes start at 1, so 0 matches no constant, and there is no reverse lookup.
     */
    public enum OutOfDate {
        OutOfDetailDate(1),
        OutOfMasterDate(2),
        NotOutOfDate(3);

        OutOfDate(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * Setting keys 1 to 4 with no reverse lookup; the matching value enums follow below.
     */
    public enum TenantSettingEnum {
        TimeFormat(1),
        EventDuration(2),
        TimeInDropdown(3),
        Timezone(4);

        TenantSettingEnum(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

    }

    /**
     * The leading underscore is needed because a Java identifier cannot start with a digit.
     */
    public enum TimeFormatSettingEnum {
        _12Hour(1),
        _24Hour(2);

        TimeFormatSettingEnum(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

    }

    /**
     * For every constant, duration in minutes times numberEvent equals 1440: 30×48, 60×24, 90×16
     * and 120×12. numberEvent is therefore the number of slots of that length in 24 hours. A new
     * or changed duration needs its numberEvent recomputed the same way.
     */
    public enum EventDurationEnum {
        Minute30(1, 30, 48),
        Hour1(2, 60, 24),
        Hour1Minute30(3, 90, 16),
        Hour2(4, 120, 12);

        public int value;
        public int duration;
        public int numberEvent;

        EventDurationEnum(int value, int duration, int numberEvent) {
            this.value = value;
            this.duration = duration;
            this.numberEvent = numberEvent;
        }

        public int getDuration() {
            return duration;
        }

        public int getNumberEvent() {
            return numberEvent;
        }

        /**
         * Returns the int code widened to double, unlike the other getValue methods here;
         * comparing it with an int code still works after numeric promotion.
         */
        public double getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to Minute30.
         */
        public static EventDurationEnum getItemType(int value) {
            switch (value) {
                case 1:
                    return EventDurationEnum.Minute30;
                case 2:
                    return EventDurationEnum.Hour1;
                case 3:
                    return EventDurationEnum.Hour1Minute30;
                case 4:
                    return EventDurationEnum.Hour2;
            }
            return EventDurationEnum.Minute30;
        }
    }

    /**
     * Codes run 1 to 19 with no gaps, so each code is the ordinal plus one.
     */
    public enum CandidateEnum {
        TITLE_DETAIL(1),// Tiêu đề Detail cv
        TITLE_LEVEL(2), // Tiêu đề cấp bậc, học vấn
        TITLE_EXPERIENCE(3), // Tiêu đề quá trình công tác, Khả năng và sở thích, kỹ năng reviews
        TITLE_RESULT(4), // Tiêu đề Kết quả mong muốn
        TITLE_CONFIRM(5), // Tiêu đề Hiện đã là ứng viên chưa
        NOMINEE(6), // Ứng viên
        CONTACT(7), // Người liên hệ
        TAG(8),
        CANDIDATE_CV(9), // detail cv
        CANDIDATE_DETAIL(10), // detailt ứng viên
        OPTION_RATE(11), // tùy chọn đánh giá
        RATE_DETAIL(12), // item cho phần đánh giá
        CHAT_EMAIL(13),
        REPLY_EMAIL(14),
        NODATA(15),
        DOCUMENT(16),
        MISSION(17),
        ACTIVITY_HISTORY(18),
        COMMENT(19);
        public int value;

        CandidateEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code outside 1..19 maps to NODATA, not to the first constant.
         */
        public static CandidateEnum getItemType(int value) {
            switch (value) {
                case 1:
                    return TITLE_DETAIL;
                case 2:
                    return TITLE_LEVEL;
                case 3:
                    return TITLE_EXPERIENCE;
                case 4:
                    return TITLE_RESULT;
                case 5:
                    return TITLE_CONFIRM;
                case 6:
                    return NOMINEE;
                case 7:
                    return CONTACT;
                case 8:
                    return TAG;
                case 9:
                    return CANDIDATE_CV;
                case 10:
                    return CANDIDATE_DETAIL;
                case 11:
                    return OPTION_RATE;
                case 12:
                    return RATE_DETAIL;
                case 13:
                    return CHAT_EMAIL;
                case 14:
                    return REPLY_EMAIL;
                case 15:
                    return NODATA;
                case 16:
                    return DOCUMENT;
                case 17:
                    return MISSION;
                case 18:
                    return ACTIVITY_HISTORY;
                case 19:
                    return COMMENT;

            }
            return CandidateEnum.NODATA;
        }

    }

    public enum PersonApproved {
        APPROVED(1),
        RESPONSITIVE(2);

        PersonApproved(int value) {
            this.value = value;
        }

        public int value;

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes map to APPROVED.
         */
        public static PersonApproved getItemType(int value) {
            switch (value) {
                case 1:
                    return PersonApproved.APPROVED;
                case 2:
                    return PersonApproved.RESPONSITIVE;
            }
            return PersonApproved.APPROVED;
        }

    }


    public enum TypePopup {
        Booking(0);
        public int value;
        /**
         * A single static field shared by all callers. Only getIconType writes it, so it stays 0
         * until that method has run once, and each call overwrites it.
         */
        public static int resTitle;

        TypePopup(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Every input, listed or not, sets resTitle to app_name and returns Booking, so the value
         * argument does not change the result.
         */
        public static TypePopup getIconType(int value) {
            switch (value) {
                case 0:
                    TypePopup.resTitle = R.string.app_name;
                    return TypePopup.Booking;

            }
            TypePopup.resTitle = R.string.app_name;
            return TypePopup.Booking;
        }
    }

    /**
     * Codes 2 to 5 are declared out of numeric order and there is no code 1, so ordinal and
     * codeInt never match. titleId is a string resource id.
     */
    public enum MyBookingFilterType {
        BOOKING_RELATED_TO_ME(3, R.string.booking_relate_to_me),
        BOOKING_BY_ME(2, R.string.booking_by_me),
        WAITING_BROWSE(4, R.string.waiting_browse),
        BROWSE_HISTORY(5, R.string.browse_history);

        MyBookingFilterType(int codeInt, int titleId) {
            this.codeInt = codeInt;
            this.titleId = titleId;
        }

        public int codeInt;
        public int titleId;

        /**
         * Unknown codes, including 1, map to BOOKING_RELATED_TO_ME.
         */
        public static MyBookingFilterType enumOf(int value) {
            switch (value) {
                case 3:
                    return BOOKING_RELATED_TO_ME;
                case 2:
                    return BOOKING_BY_ME;
                case 4:
                    return WAITING_BROWSE;
                case 5:
                    return BROWSE_HISTORY;
            }
            return BOOKING_RELATED_TO_ME;
        }
    }

    /**
     * Each constant bundles its code (type) with a string, two colors and a drawable resource id.
     * Approved and NoNeedApproved carry identical resources, so only type tells them apart.
     */
    public enum MeetingState {
        Pending(1, R.string.waiting, R.color.orange, R.color.light_orange, R.drawable.ic_group_30753_2),
        Approved(2, R.string.approved, R.color.textPurple, R.color.light_purple, R.drawable.ic_thongbao_huylichhop),
        NoNeedApproved(0, R.string.approved, R.color.textPurple, R.color.light_purple, R.drawable.ic_thongbao_huylichhop),
        Rejected(3, R.string.rejected, R.color.red, R.color.light_red, R.drawable.ic_group_30768_2);

        MeetingState(int type, int text, int textColor, int backgroundColor, int icon) {
            this.type = type;
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.icon = icon;
        }

        public int type;
        public int text;
        public int textColor;
        public int backgroundColor;
        public int icon;

        /**
         * Unknown codes map to Pending.
         */
        public static MeetingState enumOf(int value) {
            switch (value) {
                case 1:
                    return Pending;
                case 2:
                    return Approved;
                case 0:
                    return NoNeedApproved;
                case 3:
                    return Rejected;
            }
            return Pending;
        }

        /**
         * Works on raw codes rather than constants. Codes 0 and 2 share the approved selector and
         * 3 gets the reject selector; 1 and any unknown code get the not-approved selector.
         */
        public static int getBackGround(int value) {
            switch (value) {
                case 0:
                    return R.drawable.bg_approved_radius_medium_selector;
                case 2:
                    return R.drawable.bg_approved_radius_medium_selector;
                case 3:
                    return R.drawable.bg_reject_radius_medium_selector;
            }
            return R.drawable.bg_not_approved_radius_medium_selector;
        }

        /**
         * Codes 0 and 2 give purple and 1 gives orange. The red fallback covers 3 and every
         * unknown code, so 7 gives red even though enumOf(7) returns Pending.
         */
        public static int getBackGroundCircle(int value) {
            switch (value) {
                case 0:
                    return R.drawable.circle_light_purple;
                case 2:
                    return R.drawable.circle_light_purple;
                case 1:
                    return R.drawable.circle_light_orange;
            }
            return R.drawable.circle_light_red;
        }
    }

    /**
     * Each constant can be found by an int code or by typeText, which equals the constant's name.
     * Booking and BookingApprove share an icon, and so do BookingDestroy and BookingReject.
     */
    public enum NotificationType {
        Booking(1, "Booking", R.string.notify_booking, R.drawable.ic_thongbao_lichhopcanduyet),
        BookingUpdate(2, "BookingUpdate", R.string.notify_edit_booking, R.drawable.ic_thongbao_lichhopthaydoi),
        BookingDestroy(3, "BookingDestroy", R.string.notify_cancel_booking, R.drawable.ic_thongbao_tuchoilichhop),
        BookingApprove(4, "BookingApprove", R.string.notify_browse, R.drawable.ic_thongbao_lichhopcanduyet),
        BookingReject(5, "BookingReject", R.string.notify_reject, R.drawable.ic_thongbao_tuchoilichhop),
        RequestBookingApprove(6, "RequestBookingApprove", R.string.notify_request_booking, R.drawable.ic_thongbao_pheduyetlichhop);

        public int type;
        public String typeText;
        public int text;
        public int icon;

        NotificationType(int type, String typeText, int text, int icon) {
            this.type = type;
            this.typeText = typeText;
            this.text = text;
            this.icon = icon;
        }

        /**
         * Unknown int codes map to Booking.
         */
        public static NotificationType enumOf(int type) {
            switch (type) {
                case 1:
                    return Booking;
                case 2:
                    return BookingUpdate;
                case 3:
                    return BookingDestroy;
                case 4:
                    return BookingApprove;
                case 5:
                    return BookingReject;
                case 6:
                    return RequestBookingApprove;
            }
            return Booking;
        }

        /**
         * Case-sensitive match on typeText. A differently cased "bookingupdate" falls back to
         * Booking, not BookingUpdate, and null throws NullPointerException because a String switch
         * calls hashCode.
         */
        public static NotificationType enumOf(String type) {
            switch (type) {
                case "Booking":
                    return Booking;
                case "BookingUpdate":
                    return BookingUpdate;
                case "BookingDestroy":
                    return BookingDestroy;
                case "BookingApprove":
                    return BookingApprove;
                case "BookingReject":
                    return BookingReject;
                case "RequestBookingApprove":
                    return RequestBookingApprove;
            }
            return Booking;
        }
    }
}
