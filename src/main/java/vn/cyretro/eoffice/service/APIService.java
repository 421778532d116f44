/*
 * Declares the HTTP endpoints as Retrofit methods; each call is turned into a request whose reply
 * is emitted as an RxJava Observable. A path that starts with '/' replaces the whole path of the
 * base URL and keeps only its scheme and host, while a path without it is appended to the base
 * URL. Most methods return the body parsed into BaseEntityResult or BaseResult. The login methods
 * return Response<ResponseBody> so callers can read the status, the headers and the raw JSON.
 */
package vn.cyretro.eoffice.service;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import vn.cyretro.eoffice.model.AddFavoriteRoomParam;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.BaseResult;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.BrowseEventParam;
import vn.cyretro.eoffice.model.BrowseScheduleResponseV2;
import vn.cyretro.eoffice.model.CheckRequireUpdateParamEntity;
import vn.cyretro.eoffice.model.DateEvent;
import vn.cyretro.eoffice.model.DeviceParamEntity;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.EventStateParam;
import vn.cyretro.eoffice.model.GetAllRoomParam;
import vn.cyretro.eoffice.model.GetAllRoomResponse;
import vn.cyretro.eoffice.model.GetNotificationRes;
import vn.cyretro.eoffice.model.InitDataResponse;
import vn.cyretro.eoffice.model.LicenseEntity;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.MyEventBrowseParam;
import vn.cyretro.eoffice.model.MyEventBrowseResponse;
import vn.cyretro.eoffice.model.ObjectLogin;
import vn.cyretro.eoffice.model.OrganizationItem;
import vn.cyretro.eoffice.model.Participate;
import vn.cyretro.eoffice.model.ReadNotificationParam;
import vn.cyretro.eoffice.model.RequestGetPermission;
import vn.cyretro.eoffice.model.ResponseBookingPermission;
import vn.cyretro.eoffice.model.ResponseDuplicate;
import vn.cyretro.eoffice.model.ResponseSearchUser;
import vn.cyretro.eoffice.model.SearchUserParam;
import vn.cyretro.eoffice.model.TernantSetting;
import vn.cyretro.eoffice.model.login.RequestTenantLogin;
import vn.cyretro.eoffice.model.login.twofactor.LoginWithOTPAnotherWay;
import vn.cyretro.eoffice.model.login.twofactor.OTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.ResendOTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.TokenEntity;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;

public interface APIService {
    /**
     * The int argument replaces {locationID}, so 12 gives .../area/getBylocation/12.
     */
    @GET("/APIS/RoomBookingAPI/api/area/getBylocation/{locationID}")
    Observable<BaseEntityResult<AreaItem>> getBylocation(@Path("locationID") int locationID);

    @GET("/APIS/RoomBookingAPI/api/room/getAllInitData/2")
    Observable<BaseEntityResult<InitDataResponse>> getAllRooms();

    @GET("/APIS/RoomBookingAPI/api/Location/GetLocationHaveRoom")
    Observable<BaseResult<LocationItem>> getLocation();

    /**
     * Fills two path segments: the event detail id as a long and the timezone as an int, both
     * written as decimal text.
     */
    @GET("/APIS/RoomBookingAPI/api/event/detail/{eventdetailsID}/{timezone}")
    Observable<BaseEntityResult<EventDetail>> getEventDetail(@Path("eventdetailsID") long eventdetailsID, @Path("timezone") int timezone);

    @GET("/APIS/RoomBookingAPI/api/event/{eventdetailsID}/{timezone}")
    Observable<BaseEntityResult<EventDetail>> getEventMaster(@Path("eventdetailsID") int eventdetailsID, @Path("timezone") int timezone);

    @GET("/APIS/RoomBookingAPI/api/User")
    Observable<BaseResult<Participate>> getAllUser();

    @POST("/APIS/RoomBookingAPI/api/UserDevice/registerdevice")
    Observable<BaseEntityResult<Object>> registerDevice(@Body DeviceParamEntity deviceParamEntity);

    /**
     * The Gson converter serializes the EventStateParam body to JSON, and the timezone goes into
     * the path.
     */
    @POST("/APIS/RoomBookingAPI/api/Event/GetEventByParamMobile/{timezone}")
    Observable<BaseResult<EventResposon>> getEventByParamMobile(@Body EventStateParam eventParamEntity, @Path("timezone") int timeZone);

    @POST("/APIS/RoomBookingAPI/api/Event/GetEventByParam/{timezone}")
    Observable<BaseResult<EventResposon>> getEventByParam(@Body EventParam eventParamEntity, @Path("timezone") int timeZone);

    @GET("/APIS/RoomBookingAPI/api/TenantSetting")
    Observable<BaseResult<TernantSetting>> getTernantSEtting();

    @GET("/APIS/RoomBookingAPI/api/user/geteventuser/{year}")
    Observable<BaseEntityResult<List<DateEvent>>> getYearEvent(@Path("year") int year);

    /**
     * The last segment is fixed in the path, so unlike the other event queries this call takes no
     * timezone argument.
     */
    @POST("/APIS/RoomBookingAPI/api/event/GetEventByDate/-420")
    Observable<BaseEntityResult<List<EventResposon>>> getEventByDate(@Body EventModel.DateObject param);

    @POST("/APIS/RoomBookingAPI/api/User/searchuser")
    Observable<BaseEntityResult<ResponseSearchUser>> getUserByKeyword(@Body SearchUserParam keyword);

    @POST("/APIS/RoomBookingAPI/api/Event/CheckDuplicateEventDetails")
    Observable<BaseEntityResult<ResponseDuplicate>> CheckDuplicateEventDetails(@Body BookingRoomParam paramBooking);

    @POST("/APIS/RoomBookingAPI/api/Event/{timezone}")
    Observable<BaseEntityResult<ResponseDuplicate>> postEvent(@Body BookingRoomParam paramBooking, @Path("timezone") int timezone);

    /**
     * The body is typed Object, so Gson serializes whatever runtime type the caller passes.
     */
    @POST("/APIS/RoomBookingAPI/api/Event/UpdateEvent/{timezone}")
    Observable<BaseEntityResult<ResponseDuplicate>> editBookingMaster(@Body Object param, @Path("timezone") int timezone);

    @POST("/APIS/RoomBookingAPI/api/Event/UpdateEventDetail")
    Observable<BaseEntityResult<Integer>> editBookingDetail(@Body Object param);

    /**
     * Both ids go into the path; this DELETE sends no body.
     */
    @DELETE("/APIS/RoomBookingAPI/api/Event/{eventID}/{type}")
    Observable<BaseEntityResult<Boolean>> deleteBookingRoom(@Path("eventID") long eventID, @Path("type") int type);

    @POST("apis/AuthenAPI/api/Account/checkupdate")
    Observable<BaseEntityResult<Object>> checkRequireUpdate(@Body CheckRequireUpdateParamEntity checkRequireUpdateParamEntity);

    @POST("/APIS/RoomBookingAPI/api/event/EventApprove")
    Observable<BaseEntityResult<MyEventBrowseResponse>> getMyEventBrowse(@Body MyEventBrowseParam myEventBrowseParam);

    @POST("/APIS/RoomBookingAPI/api/event/EventHistoryApprove")
    Observable<BaseEntityResult<MyEventBrowseResponse>> getMyHistoryBrowse(@Body MyEventBrowseParam myEventBrowseParam);

    /**
     * Retrofit appends the values as query parameters named userID, offset and limit, and leaves
     * out any that are null.
     */
    @GET("/APIS/RoomBookingAPI/api/Noti/get-notis-mobile")
    Observable<BaseEntityResult<List<GetNotificationRes>>> getNotification(@Query("userID") String userID, @Query("offset") int offset, @Query("limit") int limit);

    @POST("/APIS/RoomBookingAPI/api/UserDevice/unregisterdevice")
    Observable<BaseEntityResult<Object>> unRegisterDevice(@Body DeviceParamEntity deviceParamEntity);

    @GET("/APIS/RoomBookingAPI/api/License/checklicensesubscription")
    Observable<BaseEntityResult<LicenseEntity>> checkLicense();

    @POST("/APIS/RoomBookingAPI/api/event/UpdateRefuseAgreeSeriesMobile")
    Observable<BaseEntityResult<List<BrowseScheduleResponseV2>>> confirmRefuseEvent(@Body BrowseEventParam browseEventParam);

    @POST("/APIS/RoomBookingAPI/api/User/GetAllPermission")
    Observable<BaseEntityResult<ResponseBookingPermission>> getAllPermission(@Body RequestGetPermission requestGetPermission);

    @GET("/APIS/NotificationAPI/api/Notification/getTotalNotificationCount")
    Observable<BaseEntityResult<Integer>> getApiUnreadNotification(@Query("userID") String userID, @Query("tenantID") String tenant,@Query("isView") String isView,@Query("AppCode") String AppCode);

    /**
     * The Java parameters offset and limit are sent under the query names skip and take, unlike
     * getNotification, which uses offset and limit.
     */
    @GET("/APIS/NotificationAPI/api/Notification/list")
    Observable<BaseEntityResult<List<GetNotificationRes>>> getNotificationGeneral(@Query("userID") String userID,@Query("appCode") String appCode,@Query("tenantID") String tenantID, @Query("skip") int offset, @Query("take") int limit);

    @GET("/APIS/RoomBookingAPI/api/location/GetListOrgUnitByRootMisaCode")
    Observable<BaseEntityResult<List<OrganizationItem>>> getListOrganizationUnit();

    /**
     * The id goes into the path, and the ReadNotificationParam is sent as the JSON body of the
     * same POST.
     */
    @POST("/APIS/NotificationAPI/api/Notification/updateisviewed/{id}")
    Observable<BaseEntityResult<Boolean>> readNotification(@Path("id") String id, @Body ReadNotificationParam readNotificationParam);

    /**
     * Returns the raw reply instead of a parsed wrapper, as the other login calls below do, so the
     * headers and error bodies stay readable.
     */
    @POST("api/account/login")
    Observable<Response<ResponseBody>> login(@Body ObjectLogin objectLogin);

    @POST("/APIS/RoomBookingAPI/api/room/UserOption")
    Observable<BaseEntityResult<Object>> setUserOption(@Body AddFavoriteRoomParam addFavoriteRoomParam);

    @POST("/APIS/RoomBookingAPI/api/room/getRoomPaging")
    Observable<BaseEntityResult<GetAllRoomResponse>> getRoomPaging(@Body GetAllRoomParam getAllRoomParam);

    /**
     * Retrofit percent-encodes the keyword by default before placing it in the path.
     */
    @GET("/APIS/PlatformAPI/api/user/GetAllEmailByKeyword/{keyword}")
    Observable<BaseResult<Participate>> getEmailByKeyword(@Path("keyword") String keyword);

    @POST("api/Account/loginwithtenant")
    Observable<Response<ResponseBody>> loginWithTenant(@Body RequestTenantLogin requestTenantLogin);

    /**
     * Relative path, so with the base URL Server + "/APIS/AuthenAPI/" from AuthenServiceRetrofit
     * it resolves to Server + "/APIS/AuthenAPI/api/Account/loginwithotp". The raw Response lets
     * the model read Set-Cookie and parse the body even on a non-2xx status.
     */
    @POST("api/Account/loginwithotp")
    Observable<Response<ResponseBody>> loginWithOTP(@Body OTPEntity otpEntity);

    /**
     * Returns a parsed BaseEntityResult, so a non-2xx status arrives as an error instead of a
     * value.
     */
    @POST("api/Account/loginwithotpanotherway")
    Observable<BaseEntityResult<LoginWithOTPAnotherWay>> loginWithOTPAnotherWay(@Body TokenEntity tokenEntity);

    /**
     * Declared with the raw BaseEntityResult type, so Gson has no type argument for the wrapper's
     * generic payload.
     */
    @POST("api/Account/resendotp")
    Observable<BaseEntityResult> resendOTP(@Body ResendOTPEntity tokenEntity);
}
