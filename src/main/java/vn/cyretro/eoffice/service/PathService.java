/*
 * Holds the endpoint strings the API layer uses. Segments in braces such as {timezone} or
 * {eventdetailsID} are Retrofit path placeholders that a caller fills in per request. Avatar
 * entries instead carry %s for String.format. Under Retrofit's URL rules, a path with a leading
 * slash resolves from the host root of the base URL and drops any path the base URL has. A path
 * without one, like the login paths, is appended under the base URL's own path.
 */
package vn.cyretro.eoffice.service;

/**
 * MỤC ĐÍCH: Chứa các Uri để gọi API
 *
 */
public class PathService {

    /**
     * Like most RoomBookingAPI paths here, this starts with a slash, so it is resolved against the
     * host only.
     */
    public static final String Path_CheckLicense = "/APIS/RoomBookingAPI/api/License/checklicensesubscription";
    /**
     * These account paths have no leading slash, so they resolve relative to the configured base
     * URL's path rather than the host root.
     */
    public static final String PATH_LoginWithTenant = "api/Account/loginwithtenant";
    public static final String PATH_LoginWithOTP = "api/Account/loginwithotp";
    public static final String PATH_ResendOTP = "api/Account/resendotp";
    public static final String PATH_Login = "api/account/login";
    public static final String PATH_LoginWithOTPAnotherWay = "api/Account/loginwithotpanotherway";

    public static final String PATH_GetLocation = "/APIS/RoomBookingAPI/api/Location/GetLocationHaveRoom";
    /**
     * {locationID} must be supplied as a path argument; an unfilled placeholder makes Retrofit
     * reject the call.
     */
    public static final String PATH_GetBylocation = "/APIS/RoomBookingAPI/api/area/getBylocation/{locationID}";

    /**
     * The last segment is fixed as 2 in the path rather than passed as a parameter.
     */
    public static final String PATH_AllRooms = "/APIS/RoomBookingAPI/api/room/getAllInitData/2";
    public static final String PATH_getByAreaId = "/APIS/RoomBookingAPI/api/getByAreaId/{AreaId}";
    public static final String PATH_CheckDuplicateEventDetails = "/APIS/RoomBookingAPI/api/Event/CheckDuplicateEventDetails";
    public static final String PATH_BrowseSchedule = "/APIS/RoomBookingAPI/api/event/UpdateRefuseAgreeSeries";
    public static final String PATH_checkDuplicateEvent = "/APIS/RoomBookingAPI/api/Event/CheckDuplicateEvent";
    /**
     * Shares its prefix with PATH_DeleteBookingRoom, which has two placeholders instead of one, so
     * the two differ only in segment count.
     */
    public static final String PATH_Insert_event = "/APIS/RoomBookingAPI/api/Event/{timezone}";
    public static final String PATH_GetMasterByID = "/APIS/RoomBookingAPI/api/event/{eventdetailsID}/{timezone}";
    public static final String PATH_GetEventDetail = "/APIS/RoomBookingAPI/api/event/detail/{eventdetailsID}/{timezone}";
    public static final String PATH_GetTernantSetting = "/APIS/RoomBookingAPI/api/TenantSetting";
    public static final String PATH_GetAllUser = "/APIS/RoomBookingAPI/api/User";
    public static final String PATH_EditBookingMaster = "/APIS/RoomBookingAPI/api/Event/UpdateEvent/{timezone}";
    public static final String PATH_EditBookingDetail = "/APIS/RoomBookingAPI/api/Event/UpdateEventDetail";
    /**
     * Takes both the event ID and a type segment; both placeholders must be filled.
     */
    public static final String PATH_DeleteBookingRoom = "/APIS/RoomBookingAPI/api/Event/{eventID}/{type}";
    public static final String PATH_GetMyBrowseEvent = "/APIS/RoomBookingAPI/api/event/EventApprove";
    public static final String PATH_GetMyHistoryBrowseEvent = "/APIS/RoomBookingAPI/api/event/EventHistoryApprove";
    public static final String PATH_ConfirmRefuseEvent = "/APIS/RoomBookingAPI/api/event/UpdateRefuseAgreeSeriesMobile";
    public static final String PATH_GetAllPermission = "/APIS/RoomBookingAPI/api/User/GetAllPermission";
    public static final String PATH_SetUserOption = "/APIS/RoomBookingAPI/api/room/UserOption";
    public static final String PATH_GetRoomPaging = "/APIS/RoomBookingAPI/api/room/getRoomPaging";
    public static final String PATH_GetListOrganizationUnit = "/APIS/RoomBookingAPI/api/location/GetListOrgUnitByRootMisaCode";
    public static final String PATH_Register_Device = "/APIS/RoomBookingAPI/api/UserDevice/registerdevice";
    public static final String PATH_Unregister_Device = "/APIS/RoomBookingAPI/api/UserDevice/unregisterdevice";
    /**
     * %s is replaced with the avatar ID through String.format, and the size is fixed at 100 by 100
     * in the query string.
     */
    public static final String PATH_Avatar = "/apis/PlatformAPI/api/Avatar?avatarID=%s&height=100&width=100";
    public static final String PATH_Avatar_V2 = "/apis/TasgovAPI/api/Avatar?avatarID=%s&height=100&width=100";
    /**
     * Unlike the other avatar paths, this one begins with the avatar host constant, so the
     * formatted result is a full address and not a path under the API server.
     */
    public static final String PATH_Avatar_V3 = AuthenticationService.HOST_AVATAR_SERVER + "/image/getavatar?userId=%s&width=100&height=100";

    public static final String PATH_GetEventByParam = "/APIS/RoomBookingAPI/api/Event/GetEventByParam/{timezone}";
    public static final String PATH_GetEventByParamMobile = "/APIS/RoomBookingAPI/api/Event/GetEventByParamMobile/{timezone}";
    public static final String PATH_GetNotification = "/APIS/RoomBookingAPI/api/Noti/get-notis-mobile";

    public static final String Path_GetEmailByKeyword = "/APIS/PlatformAPI/api/user/GetAllEmailByKeyword/{keyword}";
    public static final String Path_GetEventUser = "/APIS/RoomBookingAPI/api/user/geteventuser/{year}";

    /**
     * The last segment is a literal value, unlike the other event queries that take a {timezone}
     * placeholder.
     */
    public static final String PATH_GetEventByDate = "/APIS/RoomBookingAPI/api/event/GetEventByDate/-420";
    public static final String Path_GetUserByKeyword = "/APIS/RoomBookingAPI/api/User/searchuser";

    public static final String PATH_GetApiUnreadNotification = "/APIS/NotificationAPI/api/Notification/getTotalNotificationCount";
    public static final String PATH_GetNotificationGeneral = "/APIS/NotificationAPI/api/Notification/list";
    public static final String PATH_ReadNotification = "/APIS/NotificationAPI/api/Notification/updateisviewed/{id}";
    /**
     * No leading slash and a lowercase prefix, so it resolves relative to the base URL path like
     * the login endpoints.
     */
    public static final String PATH_CheckRequireUpdate = "apis/AuthenAPI/api/Account/checkupdate";

}
