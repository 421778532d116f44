/*
 * Provides static helpers for an Android room-booking client: date parsing, formatting and
 * arithmetic with a fixed minimum date as the floor, accent stripping and SQL IN-list builders for
 * strings, view sizing, keyboard, status-bar and notification handling, and network checks. The
 * login data flow is chained through MISACache: getAllPermission caches permissions with
 * saveCachePermissionApp and only then calls callServiceGetTenantSetting, so tenant settings are
 * stored before the caller's callback runs. reLogin may hand off to loginWithTenant, and both
 * store the x-sessionid cookie and the cached user. Shared static state is the minimum date, built
 * once in the static initializer, and a per-user avatar-colour map that fills lazily. Many helpers
 * catch their own exceptions, print the stack trace through handleException and return a fallback
 * such as an empty string, zero, null or the minimum date instead of throwing.
 */
package vn.cyretro.eoffice.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.multidots.fingerprintauth.FingerPrintUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.Collator;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.ResponseBody;

import vn.cyretro.eoffice.Interface.ILicenseCallBack;
import vn.cyretro.eoffice.IntroActivity;
import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.SplashActivity;
import vn.cyretro.eoffice.customview.DialogProgress;
import vn.cyretro.eoffice.customview.MISAToast;
import vn.cyretro.eoffice.event.ICallbackResponse;
import vn.cyretro.eoffice.listeners.ICallbackRequest;
import vn.cyretro.eoffice.model.BookingRoomPermission;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventStateParam;
import vn.cyretro.eoffice.model.FileAttachment;
import vn.cyretro.eoffice.model.GetAllRoomParam;
import vn.cyretro.eoffice.model.GetAllRoomResponse;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.ObjectLogin;
import vn.cyretro.eoffice.model.PermissionDetail;
import vn.cyretro.eoffice.model.QuickSearchRoom;
import vn.cyretro.eoffice.model.RequestGetPermission;
import vn.cyretro.eoffice.model.ResponseBookingPermission;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.model.TernantSetting;
import vn.cyretro.eoffice.model.WeekViewEvent;
import vn.cyretro.eoffice.model.login.LoginData;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.model.login.RequestTenantLogin;
import vn.cyretro.eoffice.model.login.TernantResponse;
import vn.cyretro.eoffice.model.login.User;
import vn.cyretro.eoffice.module.login.LoginModel;
import vn.cyretro.eoffice.module.login.MainLoginActivity;
import vn.cyretro.eoffice.module.login.twofactor.TwoFactorAuthActivity;
import vn.cyretro.eoffice.service.AuthenServiceRetrofit;
import vn.cyretro.eoffice.service.AuthenticationService;
import vn.cyretro.eoffice.service.PathService;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class MISACommon {

    /**
     * Seconds in a day. getTimeAgoLabel multiplies these constants by 1000 to compare them with
     * millisecond differences, so SECOND_IN_DAY * 1000 is 86,400,000 ms and SECOND_IN_WEEK * 1000
     * is seven times that.
     */
    private static final long SECOND_IN_DAY = 24 * 60 * 60;
    private static final long SECOND_IN_WEEK = SECOND_IN_DAY * 7;
    private static final long SECOND_IN_HOUR = 60 * 60;
    private static final long SECOND_IN_MIN = 60;
    private static final String FILE_ANDROID_ASSET = "file:///android_asset/";
    private static final String HEX = "0123456789ABCDEF";
    public static final int DigitCountNumber = 2;
    public static final String CurrencyCodeVND = "VND";

    /**
     * Raw map from user ID to the colour first drawn for that user. getUserAvatarColor reads it,
     * so a user keeps the same colour for the life of the process. Nothing in this class ever
     * removes an entry.
     */
    private static Map memberAvatarColor = new HashMap<>();
    /**
     * Floor date, set once in the static block at local midnight. The date converters raise
     * earlier dates to it and put it in place of null or empty input, so callers rarely receive a
     * null date.
     */
    private static Date _MINDATE;
    private static MessageDigest digester;
    public static boolean isShowIntroduceFirst = false;
    /**
     * One character class per base letter, holding its lowercase accented Vietnamese forms.
     * Uppercase forms are not in the classes, so text must be lower-cased before it can match.
     */
    public static Pattern
            accentedAPattern = Pattern.compile("[àáãạảăằắẵặẳâầấẫậẩ]"),
            accentedDPattern = Pattern.compile("[đ]"),
            accentedEPattern = Pattern.compile("[èéẽẹẻêềếễệể]"),
            accentedIPattern = Pattern.compile("[ìíĩịỉ]"),
            accentedOPattern = Pattern.compile("[òóõọỏôồốỗộổơờớỡợở]"),
            accentedUPattern = Pattern.compile("[ùúũụủưừứữựử]"),
            accentedYPattern = Pattern.compile("[ỳýỹỵỷ]");

    static {
        // Builds the minimum date. Calendar.set(year, month, day) keeps the current time of day,
        // so removeTimeForcalendar zeroes it and the stored value is a stable midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1753, 0, 1);
        MISACommon.removeTimeForcalendar(calendar);
        _MINDATE = calendar.getTime();

        try {
            digester = MessageDigest.getInstance("MD5");
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the platform-default-charset bytes with NO_WRAP, so the output has no line breaks.
     * Null, empty and whitespace-only input all return an empty string; the spaces are never
     * encoded.
     */
    public static String EncodeBase64(String data) {
        if (data != null && data.trim().length() > 0) {
            byte[] byteEncodedIDs = Base64.encode(data.getBytes(), Base64.NO_WRAP);
            return (new String(byteEncodedIDs));

        } else
            return ("");
    }

    /**
     * hàm chuyển mã ngôn ngữ
     *
     * @param languageCode
     */
    public static String Usedlanguage(String languageCode) {
        String result = "";
        String languageLocale = isNullOrEmpty(languageCode) ? MISAConstant.locale_Language_Publish : languageCode;

        if (languageLocale.equalsIgnoreCase(MISAConstant.Locale_Vietnam_Language))
            result = MISAConstant.Locale_Vietnam;
        else
            result = MISAConstant.Locale_English;

        return result;
    }


    /**
     * lấy date hiện tại cộng thêm days
     *
     * @param add là giá trị muốn thêm dv là ngày
     * @return
     */
    public static Date addDays(int add) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, add);
        return calendar.getTime();
    }

    /**
     * cấu hình ssl mặc định cho HttpsURLConnection
     */
    public static void allowAllSSL() {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Log.e("allowAllSSL", e.toString());
        }

        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /**
     * tạo build link download
     *
     * @param fileAttachment
     * @return
     */
    public static String buildLinkDownload(FileAttachment fileAttachment) {
        User userLogin = MISACache.getInstance().getCacheUser();
        String linkDownLoad = "";
        linkDownLoad = String.format(AuthenticationService.Server + "/APIS/RoomBookingAPI/api" + "/download/Anonymous/%s/%s/%s?temp=false", userLogin.getTenantCode(), "110", fileAttachment.getAttachmentID());
        return linkDownLoad;
    }

    /**
     * xử lý dãy string truyền vào thành dãy string để truy vấn dạng WhereInSQl
     *
     * @param list
     * @return
     */
    public static String buildListStringIDToSql(List<String> list) {
        StringBuilder listResult = new StringBuilder();
        try {
            if (list != null) {

                if (list.size() > 0) {
                    for (String id : list
                    ) {
                        listResult.append("'").append(id).append("',");
                    }
                    //bỏ dấu phẩy cuối
                    if (!isNullOrEmpty(listResult.toString()) && listResult.toString().endsWith(","))
                        listResult = new StringBuilder(listResult.substring(0, listResult.length() - 1));
                }
            }
        } catch (Exception e) {
            handleException(e, "SQLiteReport BuildListAccountIDToSql");
            listResult = new StringBuilder();
        }
        return listResult.toString();
    }

    /**
     * xử lý dãy string truyền vào thành dãy string để truy vấn dạng WhereInSQl
     *
     * @param list
     * @return
     */
    public static String buildListStringToWHEREINSQLFULL(List<String> list) {
        StringBuilder listResult = new StringBuilder();
        try {
            if (list != null) {

                if (list.size() > 0) {
                    for (String id : list
                    ) {
                        listResult.append("'").append(id).append("',");
                    }
                    //bỏ dấu phẩy cuối
                    if (!isNullOrEmpty(listResult.toString()) && listResult.toString().endsWith(","))
                        listResult = new StringBuilder(listResult.substring(0, listResult.length() - 1));
                }
            }
        } catch (Exception e) {
            handleException(e, "SQLiteReport BuildListAccountIDToSql");
            listResult = new StringBuilder();
        }
        String strIDB = listResult.toString();
        strIDB = String.format("(%s)", isNullOrEmpty(strIDB) ? " '' " : strIDB);

        return strIDB;
    }


    /**
     * Hàm xây dựng chuỗi tạo điều kiện  where trong sql
     *
     * @param stringList
     */
    public static String buildStringListToWhereSQL(String stringList) {
        String param = "";
        try {
            // bỏ dấu phẩy ở đầu và cuối chuỗi
            if (stringList.startsWith(","))
                stringList = stringList.substring(1, stringList.length());
            if (stringList.endsWith(","))
                stringList = stringList.substring(0, stringList.length() - 1);

            // xoá dấu phẩy thừa
            stringList = stringList.replace(",,", ",");

            // bao từng phần tử bằng dấu '
            param = stringList.replace(",", "','");

            // đưa 2 dấu ' lên 2 đầu chuỗi
            param = "'" + param + "'";

        } catch (Exception e) {
            handleException(e, "MISACommon  buildStringListToWhereSQL");
        }
        return param;

    }

    /**
     * xây dựng đường dẫn cho file provider
     *
     * @param authority
     * @return
     */
    public static String buildUriSharedProvider(String authority) {
        return "content://" + authority + "/" + "cte";
    }

    /**
     * mở calendar
     *
     * @param activity
     */
    public static void callCalendar(Context activity) {
        Intent intent = new Intent();
        ComponentName cName = new ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity");
        intent.setComponent(new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity"));
        activity.startActivity(intent);
    }

    /**
     * call lấy danh sách tenant setting
     * @param context
     * @param iCallbackResponse
     */
    private static void callServiceGetTenantSetting(Context context, LoginModel.ICallbackResponse iCallbackResponse) {
        try {
            ServiceRetrofit.newIntance().getTernantSEtting()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        if (response != null) {
                            MISACache.getInstance().setTernantSetting(response.getData());
                            if (iCallbackResponse != null)
                                iCallbackResponse.iCallbackResponse(null);

                        } else {
                            if (iCallbackResponse != null)
                                iCallbackResponse.iCallbackFail();
                        }
                    }, throwable -> {
                        if (iCallbackResponse != null)
                            iCallbackResponse.iCallbackFail();
                    });

        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment callServiceGetAllPermission");
        }
    }

    /**
     * có mất kết nối vs server hay không
     *
     * @param ex
     * @return
     */
    public static boolean canNotConnectSoThuChiServer(Exception ex) {
        return ex != null && !isNullOrEmpty(ex.getMessage()) && !TextUtils.isEmpty(ex.getMessage()) && (ex.getMessage().contains("HTTP request failed, HTTP status: 500")
                || ex.getMessage().contains("No address associated with hostname")
                || ex.getMessage().contains(String.format("Connection to %s refused", AuthenticationService.Server)));
    }


    /**
     * Replaces the whole background of the layout with the drawable resource, using the
     * Resources.getDrawable overload that takes no theme.
     */
    public static void changeBackgroundInputField(LinearLayout view, int resDrawable) {
        view.setBackground(view.getContext().getResources().getDrawable(resDrawable));
    }

    /**
     * thay đổi ngôn ngữ
     *
     * @param context
     */
    public static void changeLanguage(String context) {
        localizeLanguage();
    }

    /**
     * kiểm tra app có đang chạy ở foreground hay không
     *
     * @param mContext
     * @return
     */
    public static boolean checkAppIsRun(Context mContext) {

        boolean isRun = false;
        ActivityManager activityManager = null;
        try {
            activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
                String pName = MISAApplication.getMISAApplicationContext().getPackageName();
                if (procInfos != null) {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcess : procInfos) {
                        if (runningAppProcess.processName.equalsIgnoreCase(pName) && runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            isRun = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            handleException(e, "MISACommon checkAppIsRun");
        }
        return isRun;
    }

    /**
     * kiểm tra kết nối
     *
     * @param context
     * @return
     */
    public static boolean checkConnection(Context context) {
        if (context == null) return false;
        try {
            final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final boolean mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
            final boolean wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
            final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                activeNetwork.isAvailable();
            }
            return mobile || wifi;
        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon checkConnection");
            return false;
        }
    }

    /**
     * Same pattern as checkHasReadSMS and checkHasReceiveSMS. checkCallingOrSelfPermission tests
     * the IPC caller or this app; called from app code, it reports this app's own grant.
     */
    public static boolean checkHasReadContactsPermission(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;

        }
        return false;
    }

    public static boolean checkHasReadSMS(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;

        }
        return false;
    }

    public static boolean checkHasReceiveSMS(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;

        }
        return false;
    }

    /**
     * kiểm tra xem chuỗi có khớp biểu thức hay không
     *
     * @param data
     * @param regrex
     */
    public static boolean checkHasRegrex(String data, String regrex) {
        try {
            Pattern pattern = Pattern.compile(regrex);
            Matcher matcher = pattern.matcher(data);
            if (matcher.find()) {
                return true;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon checkHasRegrex");
        }
        return false;
    }

    /**
     * check trang thai dang ki su dung
     */
    @SuppressLint("CheckResult")
    public static void checkLicenseSubScription(ILicenseCallBack license) {
        try {
            license.checkLicenseSuccess(null);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * kiem tra ket noi
     * @return
     */
    public static boolean checkNetwork() {

        ConnectivityManager cm = (ConnectivityManager) MISAApplication.getMISAApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        return isConnected;
    }

    /**
     * kiem tra quyen doc thong tin calendar
     *
     * @param activity
     * @return
     */
    public static Observable<Boolean> checkReadCalendar(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        Observable<Boolean> observable = rxPermissions.request(Manifest.permission.READ_CALENDAR);
        return observable;

    }

    /**
     * kiem tra wifi
     * @return
     */
    public static boolean checkWifiConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) MISAApplication.getMISAApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected())
            return true;
        else
            return false;
    }

    /**
     * xoá các cache khi đăng xuất hoặc khi ra màn hình login
     */
    public static void clearCache() {
        try {
            // xoá hết các phần cache
            MISACache.getInstance().clearAll();

            // xoá thông tin đăng nhập
            MISACache.deleteUserLogin();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon clearCache");
        }
    }

    /**
     * sao chép đối tượng qua json
     *
     * @param object
     * @return
     */
    @SuppressWarnings("unchecked")
    public static Object cloneObj(Object object) {
        Object objec = null;
        try {
            Gson gson = MISACommon.createGsonFormatDate();
            objec = gson.fromJson(gson.toJson(object), object.getClass());
        } catch (Exception e) {
            handleException(e, "MISACommon cloneObj");
        }
        return objec;
    }

    /**
     * sao chép đối tượng qua json
     *
     * @param object
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> Object cloneObjectJson(Object object) {
        Object objec = null;
        try {
            Gson gson = MISACommon.createGsonFormatDate();
            objec = gson.fromJson(gson.toJson(object), object.getClass());

        } catch (Exception e) {
            handleException(e, "MISACommon cloneObj");
        }
        return objec;
    }


    /**
     * đưa app về background (mở màn hình home)
     *
     * @param activity
     */
    public static void closeAppToBackground(Activity activity) {
        try {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(startMain);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "TransactionAdd_Fragment closeApp");
        }
    }

    /**
     * so sanh 2 ngay voi nhau
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int compareDate(Date date1, Date date2) {
        if (date2 == null && date1 == null) {
            return 0;
        } else if (date1 == null) {
            return -1;
        } else if (date2 == null) {
            return 1;
        }

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(getStartOfDate(date1));
        calendar2.setTime(getStartOfDate(date2));
        long difference = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();

        //date2 is smaller
        if (difference > 0) {
            return 1;
        }
        //date1 < date2
        else if (difference < 0) {
            return -1;
        }
        return 0;
    }


    /**
     * chuyển chuỗi giờ HH:mm:ss thành Calendar
     *
     * @param dateStrig
     * @return
     */
    public static Calendar compareFisrtTimBooking(String dateStrig) {
        try {
            Date currentDate = convertStringToDate("HH:mm:ss", dateStrig);
            Calendar c = Calendar.getInstance();


            c.setTime(currentDate);
            return c;
        } catch (Exception ex) {
            handleException(ex, "MISACommon compareFisrtTimBooking");
        }
        return Calendar.getInstance();
    }

    /**
     * so sanh string dang khong dau
     *
     * @param first
     * @param second
     */
    public static int compareStringNonUnicode(String first, String second) {
        first = first.toLowerCase();
        second = second.toLowerCase();

        first = replaceUnicode(first);
        second = replaceUnicode(second);

        return first.compareToIgnoreCase(second);
    }

    /**
     * nén chuỗi
     *
     * @param str
     * @return
     * @throws IOException
     */
    public static String compress(String str) throws IOException {
        int length = str.length();
        byte[] intBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(length).array();

        ByteArrayOutputStream compressedOut = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzip = new GZIPOutputStream(compressedOut);
        gzip.write(str.getBytes());
        // Closing the GZIP stream writes its trailer. compressedOut has to be read after this
        // point, or the copied bytes would miss the end of the stream.
        gzip.close();
        compressedOut.close();

        byte[] gzipBytes = new byte[4 + compressedOut.toByteArray().length];

        System.arraycopy(intBytes, 0, gzipBytes, 0, 4);
        System.arraycopy(compressedOut.toByteArray(), 0, gzipBytes, 4, compressedOut.toByteArray().length);



        return Base64.encodeToString(gzipBytes, 0);
    }


    /***
     * hàm cấu hình lại đa ngô ngữ
     *
     * @param locale
     * @param context
     */
    private static void configLocale(Locale locale, Context context) {
        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
                configuration.setLocale(locale);
                context.createConfigurationContext(configuration);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                configuration.setLocale(locale);
                Locale.setDefault(locale);
                context.createConfigurationContext(configuration);
            } else {
                //using deprecate version
                Locale.setDefault(locale);
                configuration.locale = locale;
            }
            //override content
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        } catch (Exception e) {
            handleException(e, "MISACommon configLocale");
        }
    }


    /***
     * hàm so sánh chuỗi truyền vào với chuỗi không dấu
     *
     * @param mInput
     * @param mName
     * @return
     */
    public static boolean containsStringNonUnicode(String mInput, String mName) {
        mName = mName.toLowerCase().trim();
        mInput = mInput.toLowerCase();

        mName = replaceUnicode(mName);
        mInput = replaceUnicode(mInput);

        if (mName.contains(mInput))
            return true;
        else
            return false;
    }

    /**
     * chuyển date thj trả về dạng yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String convertDateNoTimeToSQLString(Date date) {
        return convertDateToString("yyyy-MM-dd", date, Locale.ENGLISH);
    }



    /**
     * chuyển date thành dạng ISO (dùng chung cho json khi parse tranh lỗi với min_sql)
     *
     * @param date
     * @return
     */
    public static String convertDateToISOString(Date date) {
        if (date != null) {
            if (date.compareTo(getMinDate()) < 0)
                date = getMinDate();
        } else {
            date = getStartOfDate(getMinDate());
        }
        return convertDateToString("MM/dd/yyyy hh:mm:ss a", date, Locale.ENGLISH);
    }


    /**
     * date to String dạng yyyy-MM-dd HH:mm:ss
     * format for sql
     *
     * @param date
     * @return
     */
    private static String convertDateToSQLString(Date date) {
        return MISACommon.convertDateToString("yyyy-MM-dd HH:mm:ss", date, Locale.ENGLISH);
    }

    /**
     * chuyển từ date sang dạng MM/dd/yyyy HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String convertDateToString(Date date) {
        if (date != null) {
            if (date.compareTo(getMinDate()) < 0)
                date = getMinDate();
        } else
            date = getStartOfDate(getMinDate());
        return convertDateToString("MM/dd/yyyy HH:mm:ss", date, Locale.getDefault());
    }

    /**
     * Scales by densityDpi / 160 and truncates. 10 dp at 480 dpi gives 30 px; 10 dp at 420 dpi
     * gives 26.25, which is cut down to 26.
     */
    public static int convertDpToPixcel(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        int result = (int) (dp * density / 160f);
        return result;
    }

    /**
     * chuyển đổi kích thước từ DP sang pixcel
     *
     * @param context
     * @param dp
     */
    public static float convertDpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * cắt lấy giờ phút
     *
     * @param sTime
     * */
    public static String convertHour(String sTime) {
        String resultTime = "";
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            Date date = inputFormat.parse(sTime);

            resultTime = convertDateToString("HH:mm", date);
        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon convertStringToInt");
        }
        return resultTime;
    }

    /**
     * chuỗi ngày ISO sang date
     *
     * @param date
     * @return
     */
    public static Date convertISOStringToDate(String date) {
        Date result = MISACommon.convertStringToDate("MM/dd/yyyy hh:mm:ss a", date, Locale.ENGLISH);
        if (result == null || result.compareTo(getMinDate()) < 0)
            result = getMinDate();

        return result;
    }

    /**
     * Uses a plain Gson with none of the custom date formats, so Date fields must be in Gson's
     * default form. Null or empty json yields null.
     */
    public static <T> T convertJsonToObject(String json, Class<T> objClass) {
        Gson gson = new Gson();
        return gson.fromJson(json, objClass);
    }

    /**
     * convert giá trị dưới dạng Double sang string và neú nó ở dạng nguyên thì sẽ trả về dạng int
     * @param valueNumber
     * @return
     */
    public static String convertNumberValueToStringForEditText(double valueNumber) {
        int ins = (int) valueNumber;
        double subValue = valueNumber - ins;
        //giá trị có phần thập phân
        if (subValue != 0) {
            return valueNumber + "";
        }
        return ins + "";

    }

    /**
     * chuyển object sang json string
     *
     * @param obj
     * @return
     */
    public static String convertObjectToJsonString(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * Inverse of convertDpToPixcel: 30 px at 480 dpi gives 10 dp. The result is truncated.
     */
    public static int convertPixcelToDb(int pixcel, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        int result = (int) (pixcel * 160f / density);
        return result;
    }

    private static Date convertSQLStringToDate(String date) {
        if (!isNullOrEmpty(date) && date.trim().length() <= 10) {
            return convertStringToDate("yyyy-MM-dd", date, Locale.ENGLISH);
        }
        return convertStringToDate("yyyy-MM-dd HH:mm:ss", date, Locale.ENGLISH);
    }

    /**
     * lấy ra tên viết tắt của user
     * @param fullName
     * @return
     */
    public static String convertShortName(String fullName) {
        StringBuilder shortName = new StringBuilder();

        List<String> listSplit = Arrays.asList(fullName.split("\\s+"));

        // lấy ký tự đâu của tên
        if (listSplit.size() > 0) {
            String firstName = listSplit.get(0);
            if (!isNullOrEmpty(firstName)) {
                shortName.append(firstName.charAt(0));
            }
        }

        // lấy ký tự đầu của họ
        if (listSplit.size() >= 2) {
            String lastName = listSplit.get(listSplit.size() - 1);
            if (!isNullOrEmpty(lastName)) {
                shortName.append(lastName.charAt(0));
            }
        }

        return shortName.toString();
    }

    /**
     * hàm convert từ format thời gian này sang thời gian khác
     *
     * @param time
     * @return
     */
    public static String convertStringDate(String time, String type) {
        String strDate = "";
        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            SimpleDateFormat fomat = new SimpleDateFormat(type);
            strDate = fomat.format(date1);
        } catch (Exception e) {
            handleException(e, "MISACommon.java");
        }
        return strDate;
    }

    /**
     * convert string to date
     *
     * @param strFormat
     * @param strDate
     * @param mlocal    nếu null sẽ mặc định là english
     * @return
     */
    public static Date convertStringToDate(String strFormat, String strDate, Locale mlocal) {
        SimpleDateFormat formatter;
        Date date = null;
        try {
            if (mlocal != null) {
                formatter = new SimpleDateFormat(strFormat, mlocal);
            } else {
                formatter = new SimpleDateFormat(strFormat, Locale.ENGLISH);

            }
            if (!isNullOrEmpty(strDate))
                date = formatter.parse(strDate);
            else
                date = getMinDate();
        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon convertStringToDate");
        }
        return date;
    }

    /**
     * Returns 0 for null or text that cannot be parsed. Double.valueOf trims surrounding spaces
     * and accepts forms such as "1e3".
     */
    public static double convertStringToDouble(String str) {
        double value = 0;
        try {
            value = Double.valueOf(str);
        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon convertStringToDate");
        }
        return value;
    }

    /**
     * Extracts the hour from a "date time" string. The second space-separated token is split on
     * ':' and its first part is parsed, so "x 09:30:00" gives 9. A missing token or a non-numeric
     * hour returns 0.
     */
    public static int convertStringToInt(String date) {
        int hour = 0;
        try {
            String[] arrDate = date.split("\\ ");
            hour = Integer.parseInt(arrDate[1].split("\\:")[0]);

        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon convertStringToInt");
        }
        return hour;
    }

    /**
     * Same fallback rules as convertISOStringToDate: empty input, text that cannot be parsed, or a
     * date before the floor all give the minimum date.
     */
    public static Date convertYMDStringToDate(String date) {
        Date result = MISACommon.convertStringToDate("yyy-MM-dd", date, Locale.ENGLISH);
        if (result == null || result.compareTo(getMinDate()) < 0)
            result = getMinDate();

        return result;
    }

    /**
     * Hàm copy file từ input stream và output stream
     *
     * @param inputStream
     * @param outputStream
     */
    public static void copyFile(InputStream inputStream, OutputStream outputStream) {
        try {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon copyFile");
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * hàm copy text vào clip board
     *
     * @param mCtx
     */
    public static void copyTextToClipBoard(Context mCtx, String key, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(key, text);
            clipboard.setPrimaryClip(clip);

        } catch (Exception e) {
            handleException(e, "MISACommon copyTextToClipBoard");
        }
    }

    /**
     * tạo gson với định dạng ngày yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static Gson createGsonFormatDate() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder.create();
    }

    /**
     * tạo gson về dạng ISO
     *
     * @return
     */
    public static Gson createGsonISODate() {
        return createGsonFormatDate("MM/dd/yyyy hh:mm:ss a");
    }

    /**
     * tạo gson về dạng ISO
     *
     * @return
     */
    public static Gson createGsonISODateV1() {
        return createGsonFormatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * tạo gson trước khi insert vào queue
     *
     * @return
     */
    public static Gson createGsonReadQueue() {
        GsonBuilder gson = new GsonBuilder();
        gson.setDateFormat("MM/dd/yyyy hh:mm:ss a");
        gson.setExclusionStrategies(new JsonSerializeQueueStategy());
        return gson.serializeNulls().create();
    }

    /**
     * khoi tao dialog create progress
     *
     * @param context
     * @return
     */
    public static DialogProgress createProgressDialog(Context context) {
        return new DialogProgress(context, "", true, false, null);
    }

    /**
     * tính khoảng ngày
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static double daysOfBudget(Date startDate, Date endDate) {
        double result = 0;
        try {
            // cau hinh cho start date
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);

            // cau hinh cho end date
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);

            //(end_milis - start_milis) / day_milis
            long dayTime = endCal.getTimeInMillis() - startCal.getTimeInMillis();
            result = (double) (dayTime / 86400000L) + 1;

        } catch (Exception ex) {
            MISACommon.handleException(ex, "MisaCommon daysOfBudget");
        }
        return result;
    }

    /**
     * hàm decode ảnh khi pick file về dung lượng phù hợp với imageview
     *
     * @param file     là file ảnh muốn decode
     * @param maxWidth là chỉ số lớn nhất của ảnh xong khi decode (vd ảnh gốc decode thành 200*200 thì max = 200)
     * @return
     */
    public static Bitmap decodeImageWithMaxSize(File file, int maxWidth) {
        Bitmap result = null;
        try {
            BitmapFactory.Options bitmapFactory = new BitmapFactory.Options();
            bitmapFactory.inJustDecodeBounds = true;
            FileInputStream fileInputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(fileInputStream, null, bitmapFactory);
            fileInputStream.close();

            // tính toán hệ số scale tối ưu
            int scale = 1;
            int lenghImage = bitmapFactory.outHeight > bitmapFactory.outWidth ? bitmapFactory.outHeight : bitmapFactory.outWidth;
            if (lenghImage > maxWidth) {
                scale = (int) Math.pow(2, (int) Math.ceil(Math.log(maxWidth / (double) Math.max(bitmapFactory.outHeight, bitmapFactory.outWidth)) / Math.log(0.5)));
            }

            // chỉ decode dữ liệu có được
            bitmapFactory = new BitmapFactory.Options();
            bitmapFactory.inJustDecodeBounds = false;
            bitmapFactory.inDither = false;

            //  dùng scale tối ưu decode vào bitmap
            bitmapFactory.inSampleSize = scale;
            bitmapFactory.inScaled = false;
            bitmapFactory.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // A new stream is opened because the bounds pass has already consumed the first one.
            fileInputStream = new FileInputStream(file);
            result = BitmapFactory.decodeStream(fileInputStream, null, bitmapFactory);
            fileInputStream.close();

        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon decodeImageWithMaxSize");
        }
        return result;
    }

    /**
     * hàm decode base 64
     *
     * @param text
     * @return
     */
    public static String decrypt(String text) {
        String result = "";
        try {

            if (!isNullOrEmpty(text)) {
                byte[] decodeBase64 = Base64.decode(text, Base64.DEFAULT);
                result = new String(decodeBase64, "UTF-8");
            }
        } catch (Exception ex) {
            handleException(ex, "MISACommon  decrypt");
        }
        return result;
    }

    /**
     * tạo runnable gọi back của activity
     *
     * @return
     */
    public static Runnable delayMillisBack(Activity activity) {

        return new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();


            }
        };
    }

    /**
     * làm tối nền phía sau popup khi xuất hiện
     *
     * @param popupWindow
     */
    public static void dimBehind(PopupWindow popupWindow) {
        View container;
        if (popupWindow.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = popupWindow.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);
    }

    /**
     * chuyển đổi dp sang pixel cho dịch màn hình
     *
     * @param dp
     * @param context
     * @return
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * getPixelScaleFactor(context));
    }

    /**
     * Khóa tất cả sự kiện trên view và tự động mở lại sau TIME_SHOW_CLICK
     *
     * @param view
     */
    public static void enableView(View view) {
        try {
            view.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, MISAConstant.TIME_SHOW_CLICK);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon  enableView");
        }
    }

    /**
     * Khóa tất cả sự kiện trên view và tự động mở lại sau 2s
     *
     * @param view
     */
    public static void enableViewSave(View view) {
        try {
            view.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 2000);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon  enableView");
        }
    }

    /**
     * encode base 64
     *
     * @param text
     * @return
     */
    public static String encrypt(String text) {
        String result = "";
        try {
            if (!isNullOrEmpty(text)) {
                byte[] data = text.getBytes("UTF-8");
                String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                result = base64;
            }
        } catch (Exception ex) {
            handleException(ex, "MISACommon  encrypt");
        }
        return result;
    }

    /**
     * mã hóa sang md5
     *
     * @param input
     * @return
     */
    private static String encryptMD5(String input) {
        if (input == null || input.length() == 0) {
            throw new IllegalArgumentException();
        }

        digester.update(input.getBytes());
        byte[] hash = digester.digest();
        StringBuilder hex = new StringBuilder();
        for (byte aHash : hash) {
            if ((aHash & 0xff) < 0x10) {
                hex.append("0");
                hex.append(Integer.toHexString((aHash & 0xFF)));
            } else {
                hex.append(Integer.toHexString(aHash & 0xFF));
            }
        }
        return hex.toString();
    }

    /**
     * check  event truyền vào có  map với gía trị year month
     *
     * @param event
     * @param year
     * @param month
     * @return
     */
    public static boolean eventMatches(WeekViewEvent event, int year, int month) {
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1) || (event.getEndTime().get(Calendar.YEAR) == year) && event.getEndTime().get(Calendar.MONTH) == month - 1;
    }

    /**
     * formatDate
     *
     * @param year
     * @param month
     * @param day
     */
    public static String formatDate(int year, int month, int day) {
        java.text.SimpleDateFormat simpleDateFormat
                = (java.text.SimpleDateFormat) DateFormat.getDateFormat(MISAApplication.getMISAApplicationContext());
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * với param pattern format date thành dạng hiển thị trong các dialog, spin
     *
     * @param date    là đối tượng data cần format
     * @param pattern là string patter cần format
     * @return
     */
    public static String formatDateToDisplay(Date date, String pattern) {
        String result = "";
        if (date != null) {
            try {
                SimpleDateFormat sdfDate = new SimpleDateFormat(pattern, Locale.getDefault());
                result = sdfDate.format(date);
            } catch (Exception ex) {
                MISACommon.handleException(ex, "MisaCommon formatDateToDisplay");
            }
        }
        return result;
    }

    /**
     * format date thành dạng MM yyyy
     *
     * @param date
     * @return
     */
    public static String formatDateToDisplay(Date date) {
        String result = "";
        if (date != null) {
            try {
                SimpleDateFormat sdfDate = new SimpleDateFormat("LLLL, yyyy", Locale.getDefault());
                result = sdfDate.format(date);
            } catch (Exception ex) {
                MISACommon.handleException(ex, "MisaCommon formatDateToDisplay");
            }
        }
        return result;
    }


    /**
     * format date kèm thứ trong tuần
     * @param date
     * @return
     */
    public static String formatDateToDisplayWithDay(Date date) {
        String result = "";
        try {
            String resultFormat = formatDateToDisplay(date);
            String dayOfWeek = convertDateToString("EEEE", date);
            result = dayOfWeek + " - " + resultFormat;
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon formatDateToDisplayWithDay");
        }
        return result;
    }

    /**
     * format lại mã code share
     *
     * @param misaShareCode
     * @return
     */
    public static String formatMisaShareCode(String misaShareCode) {
        try {
            if (!isNullOrEmpty(misaShareCode) && misaShareCode.length() > 3)
                return misaShareCode.substring(0, 3) + " " + misaShareCode.substring(3);
        } catch (Exception e) {
            handleException(e, "MISACommon formatMisaShareCode");
        }

        return misaShareCode;
    }

    /**
     * hàm giải chuỗi hex thành string
     *
     * @param message
     * @return
     */
    public static String fromHex(final String message) {
        return new String(toByte(message));
    }

    /**hàm lấy tất cả nhóm phòng lúc vào app
     *
     * */
    public static void getAllInitDataRooms(ICallbackRequest iCallbackRequest) {
        try {
           ServiceRetrofit.newIntance().getRoomPaging(new GetAllRoomParam(new QuickSearchRoom()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(
                            response -> {
                                GetAllRoomResponse getAllRoomResponse =  response.getData();
                                MISAApplication.setAllRooms(getAllRoomResponse.PageData);
                                if(iCallbackRequest !=null)
                                    iCallbackRequest.onSuccess();
                            },
                            throwable -> {
                                if(iCallbackRequest !=null)
                                    iCallbackRequest.onFailed();
                            });

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * call lấy tất cả permission của user khi login vào
     * @param context
     * @param iCallbackResponse
     */
    public static void getAllPermission(Context context, LoginModel.ICallbackResponse iCallbackResponse) {
        ServiceRetrofit.newIntance().getAllPermission(new RequestGetPermission(MISACache.getInstance().getAppPermissionToken()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response != null && response.getData() != null) {
                        MISACommon.saveCachePermissionApp(response.getData());
                        //call lấy tenant setting
                        callServiceGetTenantSetting(context, iCallbackResponse);
                    } else {
                        if (iCallbackResponse != null)
                            iCallbackResponse.iCallbackFail();
                    }
                }, throwable -> {
                    if (iCallbackResponse != null)
                        iCallbackResponse.iCallbackFail();
                });

    }

    /**
     * hàm lấy lên appName
     *
     * @return
     */
    public static String getAppName() {
        String app_name = MISAApplication.getMISAApplicationContext().getString(R.string.app_name);
        return app_name;
    }

    /**
     * lấy ra versionName của app
     * @param mCtx
     * @return
     */
    public static String getApplicationVersion(Context mCtx) {
        String version = "";
        try {
            version = mCtx.getPackageManager()
                    .getPackageInfo(mCtx.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            MISACommon.handleException(e, "MISACommon getApplicattionVersion");
        }
        return version;
    }

    /**
     * Binary megabytes with two decimals. The English locale makes the decimal separator always a
     * dot, so 1,572,864 bytes gives "1.50Mb".
     */
    private static String getBytesToMBString(long bytes) {
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }

    /**
     * lấy màu cho chart
     *
     * @param context
     * @return
     */
    public static int[] getChartColors(Context context) {
        int[] colors = null;
        try {
            colors = new int[]{
                    context.getResources().getColor(R.color.PieChartColor0_V2),
                    context.getResources().getColor(R.color.PieChartColor1_V2),
                    context.getResources().getColor(R.color.PieChartColor2_V2),
                    context.getResources().getColor(R.color.PieChartColor3_V2),
                    context.getResources().getColor(R.color.PieChartColor4_V2),
                    context.getResources().getColor(R.color.PieChartColor5_V2)
            };

        } catch (Exception e) {
            handleException(e, "MISACommon getChartColors");
        }
        return colors;
    }

    /**
     * tính số ngày giữa 2 khoảng thời gian
     *
     * @param paramFromDate
     * @param paramToDate
     * @return
     */
    public static int getCountOfDays(Date paramFromDate, Date paramToDate) {
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();
        fromDate.setTime(MISACommon.getStartOfDate(paramFromDate));
        toDate.setTime(MISACommon.getEndOfDate(paramToDate));

        return (int) ((toDate.getTimeInMillis() - fromDate.getTimeInMillis()) / (1000 * 60 * 60 * 24.0f));
    }

    /**
     * Prefers the SIM's ISO country and then, on phones that are not CDMA, the registered
     * network's country. Both come back as two-letter lower-case codes such as "vn". Returns null
     * when neither is available or on any error.
     */
    public static String getCountryBasedOnSimCardOrNetwork(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * lấy quốc gia theo vị trí người dùng hiện tại
     * @param context
     */
    public static String getCountryRegion(Context context) {
        String countryCode = "";
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return countryCode;
        }

        if (locationManager != null) {

            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                try {
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        countryCode = addresses.get(0).getCountryName();
                        if (countryCode != null)
                            return countryCode;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        countryCode = getCountryBasedOnSimCardOrNetwork(context);
        return countryCode;
    }

    /**
     * lấy ngày hiện tại
     *
     * @param removeTime nếu removeTime[0] == true thì bỏ phần giờ
     */
    public static Date getCurrentDate(boolean... removeTime) {
        Calendar calendar = Calendar.getInstance();
        if (removeTime != null && removeTime.length > 0) {
            if (removeTime[0] == true) {
                MISACommon.removeTimeForcalendar(calendar);
            }
        }
        return calendar.getTime();
    }

    /**
     * Looks the room up by ID in the app-wide list and returns the cached instance when found,
     * otherwise the argument itself. If the list is not loaded yet, it starts getAllInitDataRooms
     * with no callback and still returns the argument without waiting.
     */
    public static Rooms getCurrentRoom(Rooms room) {
        if (MISAApplication.getAllRooms() != null) {
            for (Rooms knownRoom : MISAApplication.getAllRooms()) {
                if (room.getID() == knownRoom.getID()) {
                    return knownRoom;
                }
            }
        } else {
            getAllInitDataRooms(null);
        }
        return room;
    }

    /**
     * lấy font chữ tùy chỉnh
     *
     * @param context
     * @param font
     */
    public static Typeface getCustomFont(Context context, CommonEnum.CustomFont font) {
        Typeface result = Typeface.DEFAULT;
        try {
            switch (font) {
                case Medium:

                    result = Typeface.createFromAsset(context.getAssets(), "Roboto_Medium.ttf");
                    break;
                case Bold:
                    result = Typeface.createFromAsset(context.getAssets(), "Roboto_Bold.ttf");
                    break;
                default:
                    // creating default font
                    result = Typeface.createFromAsset(context.getAssets(), "Roboto_Regular.ttf");
                    break;
            }
        } catch (Exception e) {
            handleException(e, "MISACommon getCustomFont");
        }

        return result;

    }

    /**
     * month is 0-based. Milliseconds keep their current value, so two calls with the same
     * arguments can differ by up to a second.
     */
    public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTime();
    }

    /**
     * trả về ngày sau khi cộng ngày
     *
     * @param date       là ngày truyền vào
     * @param day        là số ngày cộng thêm
     * @param removeTime là == True nếu muốn xoá thời gian hh:mm:ss
     * @return
     */
    public static Date getDateByAddingDays(Date date, int day, boolean removeTime) {
        Calendar caledar = Calendar.getInstance();
        caledar.setTime(date);
        caledar.add(Calendar.DAY_OF_MONTH, day);
        if (removeTime) removeTimeForcalendar(caledar);
        return caledar.getTime();
    }

    /**
     * trả về ngày sau khi cộng trừ tháng
     *
     * @param date       là ngày truyền vào
     * @param month      là số tháng cộng trừ
     * @param removeTime là == True nếu muốn xoá thời gian hh:mm:ss
     * @return
     */
    public static Date getDateByAddingMonths(Date date, int month, boolean removeTime) {
        Calendar caledar = Calendar.getInstance();
        caledar.setTime(date);
        caledar.add(Calendar.MONTH, month);
        if (removeTime) removeTimeForcalendar(caledar);
        return caledar.getTime();
    }

    /**
     * trả về ngày sau khi cộng trừ year
     *
     * @param date  là ngày truyền vào
     * @param year  là số năm cộng trừ
     * @param remeveHour
     * @return
     */
    public static Date getDateByAddingYears(Date date, int year, boolean remeveHour) {
        Calendar caledar = Calendar.getInstance();
        caledar.setTime(date);
        caledar.add(Calendar.YEAR, year);
        if (remeveHour) removeTimeForcalendar(caledar);
        return caledar.getTime();
    }

    /**
     * trả về date từ milisecond
     *
     * @param milisecond
     * @return
     */
    public static Date getDateByMilisecond(long milisecond) {
        Date date = new Date();
        date.setTime(milisecond);
        return date;
    }

    /**
     * Parses with the default locale. Unlike convertStringToDate, it returns null for empty input
     * as well as for a parse failure.
     */
    public static Date getDatebySimpleFormat(String dateString, String formatIncome) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatIncome);
            return sdf.parse(dateString);

        } catch (Exception e) {
            handleException(e, "MISACommon getDatebySimpleFormat");
        }

        return null;
    }

    /**
     * lấy ngày theo date
     *
     * @param date
     */
    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns six strings in the order day, month, year, hour, minute, second; index 2 is the
     * four-digit year. A null date gives the parts of the minimum date.
     */
    public static String[] getDayMonthYear(Date date) {
        String year = MISACommon.convertDateToString("dd-MM-yyyy-HH-mm-ss", date);
        return year.split("-");
    }

    /**
     * Lấy về thứ trong tuần của ngày so với chủ nhật đầu tuần
     *
     * @return
     */
    public static int getDayOfWeek() {
        try {
            switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                case 5:
                    return 4;
                case 6:
                    return 5;
                case 7:
                    return 6;
            }
        } catch (Exception e) {
            handleException(e, "MISACommon  getDayOfWeek");
        }
        return 0;
    }

    /**
     * lấy tên thứ trong tuần của ngày
     *
     * @param date
     */
    public static String getDayOfWeek(Date date, Activity activity) {
        try {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    return activity.getString(R.string.day_of_week_8);
                case 2:
                    return activity.getString(R.string.day_of_week_2);
                case 3:
                    return activity.getString(R.string.day_of_week_3);
                case 4:
                    return activity.getString(R.string.day_of_week_4);
                case 5:
                    return activity.getString(R.string.day_of_week_5);
                case 6:
                    return activity.getString(R.string.day_of_week_6);
                case 7:
                    return activity.getString(R.string.day_of_week_7);
            }
        } catch (Exception e) {
            handleException(e, "MISACommon  getDayOfWeek");
        }
        return "";
    }

    /**
     * hàm lấy mã riêng cho từng device (tiền tố Android_)
     *
     * @return
     */
    public static String getDeviceID() {
        String deviceId = "Android_" + Settings.Secure.getString(MISAApplication.getMISAApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        return deviceId;
    }

    /**
     * Hàm lấy ra deviceinfo
     *
     * @return
     */
    public static String getDeviceInfo(Context context) {
        String brand = Build.BRAND; //"samsung"
        String device = Build.DEVICE; //"mhsdd"
        String version = Build.VERSION.RELEASE; //"5.1.1"

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        String sizeScreen = Integer.toString(display.getWidth()) + "x" + Integer.toString(display.getHeight());
        return brand + " " + device + " (" + version + "," + sizeScreen + ")";
    }

    /**
     * hàm lấy về domain từ url
     *
     * @param url
     * @return
     */
    public static String getDomain(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                URI uri = new URI(url);
                String domain = uri.getHost();
                domain = domain.startsWith("www.") ? domain.substring(4) : domain;
                return domain.toLowerCase();
            }
        } catch (Exception e) {
            handleException(e, "MISACommon getDomain");
        }

        return "";
    }

    /**
     * trả về giờ kết thúc của ngày (đầu ngày hôm sau)
     *
     * @param date
     */
    public static Date getEndOfDate(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        removeTimeForcalendar(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }



    /**
     * lấy thời gian mặc định của 1 đặt phòng
     * @return
     */
    public static int getEventDuration() {
        int result = -1;
        try {
            List<TernantSetting> tenantSettings = MISACache.getInstance().getTernantSetting();
            if (tenantSettings != null && tenantSettings.size() > 0) {
                for (TernantSetting tenantSetting : tenantSettings) {
                    if (tenantSetting.getOptionType() == CommonEnum.TenantSettingEnum.EventDuration.getValue()) {
                        result = tenantSetting.getOptionValue();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            handleException(e, "MISACommon getEventDuration");
        }
        return result;
    }

    /**
     * hàm lấy ra chiều cao của statusBar
     *
     * @param context
     * @return
     */
    public static int getHeightStatusBar(Context context) {
        int result = 0;
        try {
            String packageName = "android";
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", packageName);
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception ex) {
            handleException(ex, "Can not get statusBar height");
        }
        return result;
    }

    /**
     * lấy format giờ theo setting
     */
    public static String getHourFormat() {
        String result = "HH:mm";
        List<TernantSetting> ternantSettings = MISACache.getInstance().getTernantSetting();
        if (ternantSettings != null && ternantSettings.size() > 0) {
            for (TernantSetting setting : ternantSettings) {
                if (setting.getOptionType() == CommonEnum.TenantSettingEnum.TimeFormat.value) {
                    if (setting.getOptionValue() == CommonEnum.TimeFormatSettingEnum._12Hour.value) {
                        result = "hh:mm a";
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Lấy vể ngôn ngữ
     *
     * @param language
     */
    public static String getLanguage(String language) {

        if (language == null) {
            language = Locale.getDefault().getLanguage();
            Locale locale = Locale.getDefault();
            if (locale.equals(Locale.SIMPLIFIED_CHINESE)) language = MISAConstant.Locale_China;
            else if (locale.equals(Locale.TRADITIONAL_CHINESE))
                language = MISAConstant.Locale_Taiwan;
        }
        language = getServerLanguageLocale(language);


        if (MISAConstant.Locale_Vietnam.equalsIgnoreCase(language)
                || MISAConstant.Locale_China.equalsIgnoreCase(language)
                || MISAConstant.Locale_Taiwan.equalsIgnoreCase(language)
                || MISAConstant.Locale_India.equalsIgnoreCase(language)
                || MISAConstant.Locale_Laos.equalsIgnoreCase(language)
                || MISAConstant.Locale_Cambodia.equalsIgnoreCase(language)) return language;
        else return MISAConstant.Locale_English;
    }

    /**
     * Lấy đường dẫn avatar nếu avartar = null trả về NULL hình sẽ được tự động sinh
     *
     * @param avatar là avatar id
     */
    public static String getLinkAvatar(String avatar) {
        if (isNullOrEmpty(avatar)) return null;
        return String.format(AuthenticationService.Server + "/apis/PlatformAPI/api/Avatar" + "?avatarID=%s&height=100&width=100", avatar);
    }

    /**
     * Lấy đường dẫn avatar nếu avartar = null trả về NULL hình sẽ được tự động sinh
     *
     * @param avatar là avatar id
     */
    public static String getLinkAvatarV2(String avatar) {
        if (isNullOrEmpty(avatar)) return null;
        return String.format(AuthenticationService.Server + "/apis/TasgovAPI/api/Avatar" + "?avatarID=%s&height=100&width=100", avatar);
    }

    /**
     * lấy đường dẫn ảnh đại diện
     * @param avatar
     * @return
     */
    public static String getLinkAvatarV3(String avatar) {
        if (isNullOrEmpty(avatar)) return null;
        return String.format(PathService.PATH_Avatar_V3, avatar);
    }

    /**
     * lấy phiên bản đang sử dụng
     *
     * @param context
     * @return
     */
    public static String getMISAVersionName(Context context, boolean isHojReportBug) {

        String versionName = "";
        try {
            if (MISACache.getInstance().getBoolean(MISAConstant.IS_HAS_QUICK_SUPPORT) && !isNullOrEmpty(MISACache.getInstance().getString(MISAConstant.QUICK_SUPPORT_VERSION))) {
                versionName = MISACache.getInstance().getString(MISAConstant.QUICK_SUPPORT_VERSION);
            } else {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // get the app version Name for display
                if (null != packageInfo) {
                    int version = packageInfo.versionCode;
                    versionName = packageInfo.versionName;
                    String pattern = "([0-9]{4}[0-9]{2}[0-9]{2})([0-9]{1})";
                    Matcher matcher = Pattern.compile(pattern).matcher(String.valueOf(version));
                    String[] arr = versionName.split("\\.[^\\.]*$");
                    String classMaddock = arr[0];
                    if (matcher.matches() && matcher.groupCount() == 2) {
                        int maddock = Integer.parseInt(matcher.group(2));
                        if (isHojReportBug)
                            versionName = String.format("%s", versionName);
                        else
                            versionName = String.format(Locale.getDefault(), "%s.0.%d", versionName, maddock, classMaddock);
                    } else
                        versionName = String.format("%s", versionName);
                }
            }
        } catch (Exception e) {
            handleException(e, "MISACommon  getMISAVersionName");
        }
        return versionName;
    }


    /**
     * lấy ngày lớn nhất
     */
    public static Date getMaxDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(9999, 0, 1);
        return calendar.getTime();
    }

    /**
     * lấy ngày nhỏ nhất của sql
     */
    public static Date getMinDate() {
        return _MINDATE;
    }

    /**
     * Converts the 0-based Calendar month through getMonthOfYearEnumFromSystem.
     */
    public static CommonEnum.MonthOfYearEnum getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return CommonEnum.MonthOfYearEnum.getMonthOfYearEnumFromSystem(calendar.get(Calendar.MONTH));
    }

    /**
     * Returns midnight of the first day and of the last day of the date's month. For the 17th, 16
     * days are subtracted to reach the 1st; adding a month and then subtracting a day gives the
     * last day, for example the 30th of a 30-day month. The end is at midnight, so times later on
     * that last day fall outside it.
     */
    public static Date[] getMonthRangeSystem(Date date) {
        Date[] result = new Date[2];
        Calendar caledar = Calendar.getInstance();
        caledar.setTime(date);
        MISACommon.removeTimeForcalendar(caledar);
        int currentDay = caledar.get(Calendar.DATE);
        //set first day of month
        caledar.add(Calendar.DATE, -(currentDay - 1));
        result[0] = caledar.getTime();

        //set last day of month
        caledar.add(Calendar.MONTH, 1);
        caledar.add(Calendar.DATE, -1);
        result[1] = caledar.getTime();
        return result;
    }

    /**
     * lấy về ngày sau ngày hiện tại
     *
     * @return
     */
    public static Date getNextDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 86400000L);
        return calendar.getTime();
    }


    /**
     * Lấy về giá trị số theo 1 edit text
     *
     * @param editText
     * @return
     */
    public static double getNumberValueFromEditText(EditText editText) {
        double result = 0;
        try {
            String strProx = editText.getText().toString();
            strProx = isNullOrEmpty(strProx) ? "0" : strProx;
            result = Double.parseDouble(strProx);

        } catch (Exception e) {
            handleException(e, "MISACommon.java  getInterestRateFromEditText");
        }
        return result;
    }

    /**
     * tạo ra một path của bitmap
     *
     * @param activity
     * @param bitmap
     * @param name
     */
    public static String getPathFromBitmap(Activity activity, Bitmap bitmap, String name) {
        try {
            File file = activity.getCacheDir();

            File tempFile = new File(file, name);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile = new File(file, name);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(tempFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception ex) {
                MISACommon.handleException(ex, "MISACommon FileOutputStream");
            }

            return tempFile.getAbsolutePath();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon getPathFromBitmap");
        }
        return null;
    }

    /**
     * lay duong dan icon mac dinh cua category
     *
     * @param iconCategory
     * @param isPrimary
     * @return
     */
    public static String getPathIconCategory(String iconCategory, boolean isPrimary) {

        String pathFile = MISAConstant.Icon_Category_Folder_Name;
        try {
            // xem đó có phải primary không
            if (isPrimary) pathFile = pathFile + "/" + MISAConstant.Icon_Category_Default;

            // nếu category truyền vào là null hoặc = default
            if (isNullOrEmpty(iconCategory) || iconCategory.equalsIgnoreCase(MISAConstant.Icon_Category_Default)) {
                pathFile = MISAConstant.Icon_Category_Folder_Name + "/" + MISAConstant.Icon_Category_Default;
            }
            // nếu là chi phí
            else if (iconCategory.startsWith(MISAConstant.Icon_Expense_Category_StartWith)) {
                pathFile = MISAConstant.Icon_Category_Folder_Name + "/" + MISAConstant.Icon_Expense_Category_StartWith + "/" + iconCategory;
            }
            // nếu là thu
            else if (iconCategory.startsWith(MISAConstant.Icon_Income_Category_StartWith)) {
                pathFile = MISAConstant.Icon_Category_Folder_Name + "/" + MISAConstant.Icon_Income_Category_StartWith + "/" + iconCategory;
            }
            // nếu là mua
            else if (iconCategory.startsWith(MISAConstant.Icon_Category_Purchase_StartWith)) {
                pathFile = MISAConstant.Icon_Category_Folder_Name + "/" + MISAConstant.Icon_Category_Purchase_StartWith + "/" + iconCategory;
            }

        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon  getPathIconCategory");
        }
        return pathFile;
    }

    /**
     * hàm chuyển từ kích thước màn hình từ dpi sang px
     *
     * @param context
     * @return
     */
    private static float getPixelScaleFactor(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * For example, 524,288 and 1,048,576 bytes give "0.50Mb/1.00Mb".
     */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }

    /**
     * lấy text quý theo tháng
     *
     * @param context
     * @param type    : số tháng trừ đi từ tháng hiện tại
     * @return
     */
    public static String getQuarter(Context context, int type) {
        String result = "";
        try {
            String[] arr = context.getResources().getStringArray(R.array.quarter_of_year);
            int quater = Calendar.getInstance().get(Calendar.MONTH) + 1;
            quater = quater - type;
            result = quater <= 3 ? arr[0] : (quater <= 6 ? arr[1] : quater <= 9 ? arr[2] : arr[3]);
        } catch (Exception ex) {
            handleException(ex, "MISACommon  getQuarter");
        }
        return result;
    }

    /**
     * Picks an entry from the color_random array using a random index from 0 to 99 modulo the
     * array length. Falls back to grey when the array does not exist.
     */
    public static int getRandomColor(Context context) {
        int color = Color.GRAY;
        int colorsId = context.getResources().getIdentifier("color_random", "array", MISAApplication.getMISAApplicationContext().getPackageName());
        if (colorsId != 0) {
            int index = (int) (Math.random() * 100);
            TypedArray ar = context.getResources().obtainTypedArray(colorsId);
            color = ar.getColor(index % ar.length(), color);
            ar.recycle();
        }
        return color;
    }

    /**
     * Draws from the range size minus the number of excluded values, then steps past each excluded
     * value at or below the draw. The excludes must be sorted ascending, distinct and inside [min,
     * max]. Example: min 1, max 5, excludes 2 and 4. nextInt(3) gives 0-2, so 1 stays 1, 2 becomes
     * 3, and 3 becomes 4 and then 5, giving 1, 3 and 5 with equal chance.
     */
    public static int getRandomInRangeWithExclusion(int min, int max, int... excludes) {
        int result = min + new Random().nextInt(max - min + 1 - excludes.length);
        try {
            for (int temp : excludes) {
                if (result < temp) {
                    break;
                }
                result++;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon getRandomInRangeWithExclusion");
        }
        return result;
    }

    /**
     * @param context
     * @return
     */
    public static String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0];
            return file.getAbsolutePath();
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Maps a language code to its locale constant with a case-insensitive match. An unknown
     * non-empty code is returned unchanged, and null or blank gives locale_MainCurrency_Publish.
     * There is no Chinese branch here; getLanguage handles Chinese before calling this.
     */
    public static String getServerLanguageLocale(String oldLocale) {
        String locale = oldLocale;
        if (!isNullOrEmpty(oldLocale)) {
            if (oldLocale.equalsIgnoreCase(MISAConstant.Locale_English_Language)) locale = MISAConstant.Locale_English;
            else if (oldLocale.equalsIgnoreCase(MISAConstant.Locale_Vietnam_Language))
                locale = MISAConstant.Locale_Vietnam;
            else if (oldLocale.equalsIgnoreCase(MISAConstant.Locale_Taiwan_Language))
                locale = MISAConstant.Locale_Taiwan;
            else if (oldLocale.equalsIgnoreCase(MISAConstant.Locale_India_Language))
                locale = MISAConstant.Locale_India;
            else if (oldLocale.equalsIgnoreCase(MISAConstant.Locale_Laos_Language))
                locale = MISAConstant.Locale_Laos;
            else if (oldLocale.equalsIgnoreCase(MISAConstant.Locale_Cambodia_Language))
                locale = MISAConstant.Locale_Cambodia;

        } else locale = MISAConstant.locale_MainCurrency_Publish;
        return locale;
    }

    /**
     * lấy chữ cái đầu của từ cuối trong tên để làm avatar
     *
     * @param fullname
     * @return
     */
    public static String getShortName(String fullname) {
        try {
            if (isNullOrEmpty(fullname.trim())) return "";
            fullname = " " + fullname.trim();
            String split[] = fullname.split(" ");
            return String.valueOf(split[split.length - 1].toCharArray()[0]).toUpperCase();
        } catch (Exception ex) {
            handleException(ex);
            return "";
        }

    }

    /**
     * Trả về giờ bắt đầu của ngày
     *
     * @param date truyền vào 1 date để lấy
     * @return
     */
    public static Date getStartOfDate(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        removeTimeForcalendar(calendar);
        return calendar.getTime();
    }


    /**
     * dùng cho việc kiểm tra rỗng string và trả ra empty
     *
     * @param value
     * @return
     */
    public static String getStringData(String value) {
        return isNullOrEmpty(value) ? "" : value;
    }

    /**
     * format text ngày
     *
     * @param context
     * @param date
     * @param DATE_FORMAT_SHORT
     * @return
     */
    public static String getTextFormatDate(Context context, Date date, String DATE_FORMAT_SHORT) {
        if (date == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        if (MISACommon.compareDate(date, Calendar.getInstance().getTime()) == 0) {
            return context.getString(R.string.today) + ", " + MISACommon.convertDateToString(DATE_FORMAT_SHORT, date);
        }
        return context.getString(CommonEnum.DayOfWeek.getDayOfWeek(c.get(Calendar.DAY_OF_WEEK)).getTitleId()) + ", " + MISACommon.convertDateToString(DATE_FORMAT_SHORT, date);
    }

    /**
     * lấy về day từ tuần theo thứ
     *
     * @param context
     * @param dayOfWeek là thứ cần match sang text
     * @return
     */
    public static String getTextFromWeek(Context context, int dayOfWeek) {
        String day = "";
        try {
            switch (dayOfWeek) {
                case 2:
                    day = context.getString(R.string.Mon);
                    break;
                case 3:
                    day = context.getString(R.string.Tue);
                    break;
                case 4:
                    day = context.getString(R.string.Wed);
                    break;
                case 5:
                    day = context.getString(R.string.Thu);
                    break;
                case 6:
                    day = context.getString(R.string.Fri);
                    break;
                case 7:
                    day = context.getString(R.string.Sat);
                    break;
                case 1:
                    day = context.getString(R.string.Sun);
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "FrequencyOptionFragment.java");
        }
        return day;
    }

    /**
     * A null time throws NullPointerException; nothing here catches it.
     */
    public static String getTimeAgoLabel(Context context, Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.getTime());
        return getTimeAgoLabel(context, calendar);
    }

    /**
     * Produces a relative label only for past times whose month or year matches now. Everything
     * else, future times included, falls back to dd/MM/yyyy. Within that, the same day-of-month or
     * a gap under 24 hours gives "just now" below 59 s, minutes below 59 min and hours below 24 h.
     * Otherwise the label is days below one week, then weeks below four weeks. Counts round up: 90
     * s gives ceil(1.5) = 2 minutes, and 2.5 days gives 3 days.
     */
    public static String getTimeAgoLabel(Context context, Calendar time) {
        String result = null;
        long nowTime = Calendar.getInstance().getTimeInMillis();
        long thenTime = time.getTimeInMillis();
        double dateDiff = nowTime - thenTime;
        if (dateDiff > 0) {
            if ((time.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) ||
                    (time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR))) {

                // A time with the same day-of-month a month or more earlier in the same year
                // enters this branch with a gap over 24 hours. It matches none of the inner cases,
                // so result stays null and the time is shown as a date.
                if (time.get(Calendar.DATE) == Calendar.getInstance().get(Calendar.DATE) || (dateDiff < SECOND_IN_DAY * 1000)) {
                    // Each threshold sits one unit below the boundary, 59 s instead of 60 s and 59
                    // minutes instead of 60, so a gap of 59.5 minutes is already shown as 1 hour.
                    if (dateDiff < SECOND_IN_MIN * 1000 - 1000) {
                        result = context.getString(R.string.common_label_time_just);
                    } else if (dateDiff < SECOND_IN_HOUR * 1000 - SECOND_IN_MIN * 1000) {
                        String timeAgo = "";
                        timeAgo = (int) Math.ceil((double) dateDiff / SECOND_IN_MIN / 1000) + "";
                        if ((int) Math.ceil((double) dateDiff / SECOND_IN_MIN / 1000) == 0)
                            timeAgo = context.getString(R.string.common_label_time_just);
                        result = context.getString(R.string.common_label_time_minute_ago, timeAgo);
                    } else if (dateDiff < SECOND_IN_DAY * 1000) {
                        String timeAgo = "";
                        timeAgo = (int) Math.ceil((double) dateDiff / SECOND_IN_HOUR / 1000) + "";
                        result = context.getString(R.string.comment_label_time_hour_ago, timeAgo);
                    }
                } else if (dateDiff < SECOND_IN_WEEK * 1000) {
                    String timeAgo = "";
                    timeAgo = (int) Math.ceil((double) dateDiff / SECOND_IN_DAY / 1000) + "";
                    if ((int) Math.ceil((double) dateDiff / SECOND_IN_DAY / 1000) == 0)
                        timeAgo = "1";
                    result = context.getString(R.string.comment_label_time_day_ago, timeAgo);
                } else if (dateDiff < 4 * SECOND_IN_WEEK * 1000) {
                    String timeAgo = "";
                    timeAgo = (int) Math.ceil((double) dateDiff / SECOND_IN_WEEK / 1000) + "";
                    if ((int) Math.ceil((double) dateDiff / SECOND_IN_WEEK / 1000) == 0)
                        timeAgo = "1";
                    result = context.getString(R.string.comment_label_time_week_ago, timeAgo);
                }
            }
        }
        return TextUtils.isEmpty(result) ? convertDateToString("dd/MM/yyyy", time.getTime()) : result;
    }

    /**
     * trả về độ lệch múi giờ theo phút (đảo dấu)
     *
     * @return
     */
    public static int getTimezone() {
        // Returns the minutes between local time and UTC with the sign flipped, taken at the
        // current instant so daylight saving counts. UTC+7 gives -420 and UTC-5 gives 300.
        Date now = new Date();
        return TimeZone.getDefault().getOffset(now.getTime()) / (60 * 1000) * -1;
    }

    /**
     * trả về ngày 2 ngày trước
     *
     * @return
     */
    public static Date getTwoDaysAgo() {
        // Exactly 48 hours earlier in milliseconds, not two calendar days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis() - 172800000L);
        return calendar.getTime();
    }

    /**
     * Builds a ParameterizedType such as List<Foo> from a raw class and one argument class, for
     * example getTypeGeneric(List.class, Foo.class), so Gson can read generic JSON. It supports a
     * single type argument and reports no owner type.
     */
    public static Type getTypeGeneric(final Class<?> rawClass, final Class<?> parameter) {
        return new ParameterizedType() {

            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{parameter};
            }

            @Override
            public Type getRawType() {
                return rawClass;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

        };
    }

    /**
     * A null ID gets a new random colour on every call. Any other ID gets a random colour once and
     * is served from memberAvatarColor after that, so each user keeps one colour until the process
     * ends.
     */
    public static int getUserAvatarColor(Context context, String mUserID) {
        if (mUserID == null) return getRandomColor(context);
        if (memberAvatarColor.containsKey(mUserID))
            return (int) memberAvatarColor.get(mUserID);
        else {
            int color = getRandomColor(context);
            memberAvatarColor.put(mUserID, color);
            return color;
        }
    }

    /**
     * Hàm lấy chiều ngang của màn hình đơn vị tính theo pixel
     *
     * @param activity
     * @return
     */
    public static int getDisplayWidth(Activity activity) {
        Point size = new Point();
        WindowManager w = activity.getWindowManager();

        if (Build.VERSION.SDK_INT >= 11) {
            w.getDefaultDisplay().getSize(size);
        } else {
            Display d = w.getDefaultDisplay();
            size.x = d.getWidth();
        }
        int width = size.x;
        return width;
    }

    /**
     * Hàm lấy một nửa chiều ngang của màn hình đơn vị tính theo pixel
     *
     * @param activity
     * @return
     */
    public static int getHalfDisplayWidth(Activity activity) {
        Point size = new Point();
        WindowManager w = activity.getWindowManager();

        int width;
        if (Build.VERSION.SDK_INT >= 11) {
            w.getDefaultDisplay().getSize(size);
            width = size.x / 2;
        } else {
            Display d = w.getDefaultDisplay();
            width = d.getWidth();
        }
        return width;
    }

    /**
     * lấy ra năm của date
     *
     * @param date
     * @return
     */
    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.YEAR);
    }

    /**
     * lấy range of Year
     *
     * @param date
     * @return
     */
    public static Date[] getYearRangeSystem(Date date) {
        Date[] result = new Date[2];
        Calendar caledar = Calendar.getInstance();
        caledar.setTime(date);
        MISACommon.removeTimeForcalendar(caledar);
        int currentDay = caledar.get(Calendar.DAY_OF_YEAR);
        caledar.add(Calendar.DATE, -(currentDay - 1));
        result[0] = caledar.getTime();

        caledar.add(Calendar.YEAR, 1);
        caledar.add(Calendar.DATE, -1);
        result[1] = caledar.getTime();
        return result;
    }

    /**
     * lấy về ngày hôm qua
     *
     * @return
     */
    public static Date getYesterDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis() - 86400000L);
        return calendar.getTime();
    }

    /**
     * quay về màn hình home
     *
     * @param mCtx
     */
    public static void goHome(Context mCtx) {
        try {
            Intent homeIntent = new Intent();
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            mCtx.startActivity(homeIntent);
            if (mCtx instanceof Activity) {
                ((Activity) mCtx).finish();
            }
        } catch (Exception e) {
            handleException(e, "MISACommon goHome");
        }
    }

    public static void gotoActivity(Activity activity, Class<?> cLass) {
        try {
            Intent intent = new Intent(activity, cLass);

            activity.startActivity(intent);

        } catch (Exception ex) {
            handleException(ex, "SettingUtilitiesFragmentV2  gotoActivity");
        }
    }

    /**
     * Quay lại màn hình đăng nhập
     *
     * @param activity
     */
    public static void gotoMainLogin(Context activity) {
        Intent intent = new Intent(activity, MainLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Only calls iResponse.iCallbackFail() when a callback is given.
     */
    public static void handleError(Context mCtx, Throwable ex, ICallbackResponse iResponse) {
        try {
            if (iResponse != null)
                iResponse.iCallbackFail();
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * in stack trace của lỗi
     *
     * @param ex
     * @param fileName
     */
    public static void handleException(Exception ex, final String fileName) {

        ex.printStackTrace();
    }

    /**
     * kiểm tra xem có quyền đặt phòng ko
     * @param permission
     * @return
     */
    public static boolean hasPermissionBookingRoom(String permission) {
        try {
            String permissionRoom = MISACache.getInstance().getPermissionBookingRoom();
            if (!isNullOrEmpty(permissionRoom) && permissionRoom.contains(permission))
                return true;
        } catch (Exception e) {
            handleException(e, "MISACommon hasPermissionBookingRoom");
        }
        return false;
    }

    /**
     * Ẩn bàn phím.
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            hideSoftKeyboard(activity, view);
        } catch (Exception ex) {
            handleException(ex, "MISACommon hideKeyboard");
        }
    }

    /**
     * hàm ẩn bàn phím theo view
     *
     * @param view
     */
    public static void hideKeyboardInputDevice(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * ẩn bàn phím theo window token của view
     *
     * @param view
     */
    public static void hideSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hàm Ẩn bàn phím.
     *
     * @param activity
     * @param view
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        try {
            if (view == null)
                return;

            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            handleException(ex, "MISACommon hideSoftKeyboard");
        }
    }

    /**
     * ẩn bàn phím khi touch tay ra ngoài edittext
     *
     * @param view
     */
    public static void hideSoftKeyboardWhenTouchOutSide(Activity activity, View view) {
        try {
            if (!(view instanceof EditText)) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        MISACommon.hideKeyboard(activity);
                        return false;
                    }

                });
            }

            // If a layout container, iterate over children and seed recursion.
            if (view instanceof ViewGroup) {
                for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                    View innerView = ((ViewGroup) view).getChildAt(index);
                    hideSoftKeyboardWhenTouchOutSide(activity, innerView);
                }
            }
        } catch (Exception ex) {
            handleException(ex);
        }
    }

    /**
     * thay đổi màu cho swipe refresh
     *
     * @param mSwipeRefreshLayout
     */
    public static void initColorSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
    }

    /**
     * khoi tao event param
     *
     * @param calendar
     * @param rooms
     */
    public static EventParam initEventParam(Calendar calendar, Rooms rooms, LocationItem locationItem) {
        EventParam eventParam = new EventParam();

        if (calendar == null || rooms == null) return eventParam;

        if (locationItem == null) return eventParam;

        Calendar fromDate = Calendar.getInstance();
        fromDate.setTime(calendar.getTime());
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        String startDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", fromDate.getTime());

        Calendar toDate = Calendar.getInstance();
        toDate.setTime(calendar.getTime());

        toDate.set(Calendar.HOUR_OF_DAY, 23);
        toDate.set(Calendar.MINUTE, 59);
        toDate.set(Calendar.SECOND, 59);
        String endDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", toDate.getTime());

        eventParam.setStartDate(startDate);
        eventParam.setEndDate(endDate);
        eventParam.setTypeOfRequest(3);

        eventParam.setIsAllEvent(1);
        eventParam.setFilterType(1);
        eventParam.setAreaID(rooms.getAreaID());
        eventParam.setRoomID(rooms.getID());
        eventParam.setLocationID(locationItem.getID());

        return eventParam;
    }

    /**
     * hàm check xem có phải activity top màn hình hay không
     *
     * @param context
     * @param cm
     * @return
     */
    public static <T> boolean isCheckActivityTop(Context context, Class<T> cm) {
        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            ComponentName topActivity = foregroundTaskInfo.topActivity;
            if (cm != null) {
                return topActivity.getClassName().equals(cm.getName());
            }
            return false;
        }
        return false;
    }

    /**
     * kiểm tra đúng region country hay không
     *
     * @param context
     * @return
     */
    public static boolean isCheckRegionCountry(Context context) {
        String regionCountry = MISACommon.getCountryRegion(context);
        if (TextUtils.isEmpty(regionCountry)) return true;

        // country name
        if (regionCountry.equalsIgnoreCase("Viet Nam")
                || regionCountry.equalsIgnoreCase("Việt Nam")) {
            return true;
        }

        // language code
        if (regionCountry.equalsIgnoreCase("vn")
                || regionCountry.equalsIgnoreCase("vi_VN")) {
            return true;
        }
        return false;
    }

    /**
     * kiểm tra thiết bị có hỗ trợ vân tay hay không
     * @param activity
     * @return
     */
    public static boolean isDeviceHasFingerPrint(Context activity) {
        boolean isAvailable = false;
        isAvailable = FingerPrintUtils.isSupportedHardware(activity);
        boolean response = Build.VERSION.SDK_INT >= 23;
        isAvailable = isAvailable && response;
        return isAvailable;
    }

    /**
     * Kiểm tra lịch đã quá hạn hay chưa
     *
     * @param eventDetail
     */
    public static int getOutOfDateState(EventDetail eventDetail) {
        try {
            Date currentDate = MISACommon.getCurrentDate();
            long samplDate = currentDate.getTime();
            if (eventDetail.getIsRepeat() == 1) {


                //nếu quá ngày trong master
                if (samplDate > eventDetail.getEndDateRepeat().getTime())
                    return CommonEnum.OutOfDate.OutOfMasterDate.getValue();

                //nếu quá ngày trong detail
                if (samplDate > eventDetail.getEndDate().getTime())
                    return CommonEnum.OutOfDate.OutOfDetailDate.getValue();


            } else {
                if (samplDate > eventDetail.getEndDate().getTime())
                    return CommonEnum.OutOfDate.OutOfMasterDate.getValue();
            }
            //Nếu không quá chu kì nào
            return CommonEnum.OutOfDate.NotOutOfDate.getValue();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailFragment checkScheduleNotOccur");
        }
        return CommonEnum.OutOfDate.NotOutOfDate.getValue();
    }

    /**
     * hàm check xem một số có phải là int hay không
     *
     * @param number
     * @return
     */
    public static boolean isInteger(Double number) {
        return number == Math.floor(number) && !Double.isInfinite(number);
    }


    /**
     * kiểm tra xem string có null hoặc empty hay không
     *
     * @param data
     * @return
     */
    public static boolean isNullOrEmpty(String data) {
        try {
            if (data == null)
                return true;

            else if (data.trim().isEmpty())
                return true;

            else
                return false;
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon isNullOrEmpty");
        }
        return true;
    }

    // hàm dùng để check bàn phím hiện hay không
    public static boolean isShowKeyboard(Context context) {
        InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (m.isAcceptingText()) {

            return true;
        } else {
            return false;
        }
    }

    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * kiểm tra chuỗi số tiền có parse được theo định dạng số hiện tại
     *
     * @param amountStr
     * @return
     */
    public static boolean isValidateNumberAmount(String amountStr) {
        try {
            String result = isNullOrEmpty(amountStr) ? "0" : amountStr;
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
            double value = Double.parseDouble(result.replaceAll("[" + symbols.getGroupingSeparator() + "]", "").replace(String.valueOf(symbols.getDecimalSeparator()), "."));
        } catch (Exception ex) {
            Log.i("ValidateNumber", ex.toString());
            return false;
        }
        return true;
    }

    public static void localizeLanguage() {
        setLocale(MISAApplication.getMISAApplicationContext());
    }

    /**
     * đăng nhập theo tenant
     * @param loginData
     * @param iCallbackRequest gọi onSuccess khi thành công, onFailed khi lỗi
     */
    public static void loginWithTenant(Context mCtx, LoginData loginData, ICallbackRequest<Boolean> iCallbackRequest) {
        try {
            RequestTenantLogin requestTenantLogin = new RequestTenantLogin(loginData.getAccessToken().getToken(), loginData.getMISAID(), MISACache.getInstance().getString(MISAConstant.TENANT_ID));

            AuthenServiceRetrofit.newIntance().loginWithTenant(requestTenantLogin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<retrofit2.Response<ResponseBody>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(retrofit2.Response<ResponseBody> response) {
                            TernantResponse ternantResponse = null;
                            try {
                                ternantResponse = MISACommon.convertJsonToObject((response.body() != null ? response.body() : response.errorBody()).string(), TernantResponse.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (ternantResponse != null && ternantResponse.isSuccess()) {
                                if (response.headers().get("Set-Cookie") != null)
                                    for (String cookie : response.headers().toString().split("Set-Cookie:")) {
                                        if (cookie.split(";")[0].contains("x-sessionid=") && !cookie.split(";")[0].replaceFirst("x-sessionid=", "").trim().equalsIgnoreCase("")) {
                                            MISACache.getInstance().putStringEncrypt(MISAConstant.CACHE_COOKIE, cookie.split(";")[0].replaceFirst("x-sessionid=", "").trim());
                                        }
                                    }
                                MISACache.getInstance().setCacheUser(ternantResponse.getTernantData().getUser());
                                if (iCallbackRequest != null)
                                    iCallbackRequest.onSuccess();
                            } else {
                                if (iCallbackRequest != null)
                                    iCallbackRequest.onFailed();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (iCallbackRequest != null)
                                iCallbackRequest.onFailed();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception ex) {
            handleException(ex, "loginWithTenant");
        }
    }

    /**
     * mở màn hình quay số
     *
     * @param context
     * @param phoneNumber
     */
    public static void openCallIntent(Context context, String phoneNumber) {
        Uri number = Uri.parse("tel:" + phoneNumber);
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        context.startActivity(callIntent);
    }

    /**
     * Accepts #RRGGBB or #AARRGGBB through Color.parseColor, and rgba(r, g, b, a) with alpha from
     * 0 to 1: "rgba(255, 0, 0, 0.5)" gives alpha (int) 127.5 = 127. Blank input becomes the grey
     * #757575. Out-of-range rgba parts and other forms such as rgb(...) return 0, fully
     * transparent. A malformed # string or a non-numeric rgba part throws to the caller.
     */
    @ColorInt
    public static int parseColor(String colorCode) {
        if (isNullOrEmpty(colorCode)) colorCode = "#757575";

        if (colorCode.startsWith("#")) {
            return Color.parseColor(colorCode);
        } else if (colorCode.startsWith("rgba")) {
            String colorValues = colorCode.substring(5, colorCode.length() - 1);
            String[] valueItems = colorValues.split(",");

            if (valueItems.length == 4) {
                int r = Integer.parseInt(valueItems[0].trim());
                int g = Integer.parseInt(valueItems[1].trim());
                int b = Integer.parseInt(valueItems[2].trim());
                float a = Float.parseFloat(valueItems[3].trim());
                if (r >= 0 && r <= 255
                        && g >= 0 && g <= 255
                        && b >= 0 && b <= 255
                        && 0.0f <= a && a <= 1.0f) {
                    return Color.argb((int) (255 * a), r, g, b);
                }
            }
        }

        return 0;
    }

    /**
     * cộng thêm minute vào 1 thời gian
     *
     * @param date
     * @param minute
     * @return
     */
    public static Date plusTimetoDate(Date date, int minute) {
        try {
            Calendar myCal = Calendar.getInstance();
            myCal.setTime(date);
            date = MISACommon.getDateByMilisecond(myCal.getTimeInMillis() + minute * 60 * 1000);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon plusTimetoDate");
        }
          return  date;
    }


    /**
     * đăng nhập lại bằng thông tin đã lưu
     * @param iCallbackRequest
     */
    public static void reLogin(Context mCtx, ICallbackRequest<Boolean> iCallbackRequest) {
        try {
            ObjectLogin objectLogin = new ObjectLogin(MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_MISA_ID),
                    MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_PASSWORD));

           AuthenServiceRetrofit.newIntance().login(objectLogin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<retrofit2.Response<ResponseBody>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(retrofit2.Response<ResponseBody> response) {
                            LoginResponse loginResponse = null;
                            try {
                                loginResponse = MISACommon.convertJsonToObject((response.body() != null ? response.body() : response.errorBody()).string(), LoginResponse.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (loginResponse != null && (loginResponse.isSuccess() || loginResponse.getSubCode() == 9)) {
                                if (response.headers().get("Set-Cookie") != null)
                                    for (String cookie : response.headers().toString().split("Set-Cookie:")) {
                                        if (cookie.split(";")[0].contains("x-sessionid=") && !cookie.split(";")[0].replaceFirst("x-sessionid=", "").trim().equalsIgnoreCase("")) {
                                            MISACache.getInstance().putStringEncrypt(MISAConstant.CACHE_COOKIE, cookie.split(";")[0].replaceFirst("x-sessionid=", "").trim());
                                        }
                                    }
                                if (loginResponse.getData().isMultiTenants())
                                    MISACache.getInstance().putStringEncrypt(MISAConstant.CACHE_TOKEN, MISACommon.getStringData(loginResponse.getData().getAccessToken().getToken()));
                                if (loginResponse.getData().isMultiTenants() && loginResponse.getData().getListTenant() != null && loginResponse.getData().getListTenant().size() > 0) {
                                    // Trường hợp nhiều công ty
                                    MISACommon.loginWithTenant(mCtx,loginResponse.getData(), iCallbackRequest);
                                    // This write happens right after loginWithTenant starts its
                                    // asynchronous request, so it lands before that reply arrives.
                                    MISACache.getInstance().putString(MISAConstant.LOGIN_DATA, MISACommon.convertObjectToJsonString(loginResponse.getData()));
                                } else {
                                    //lưu cache user Info
                                    MISACache.getInstance().setCacheUser(loginResponse.getData().getUser());
                                    MISACache.getInstance().putString(MISAConstant.COMPANY_CODE, "test");
                                    if (iCallbackRequest != null)
                                        iCallbackRequest.onSuccess();
                                }
                            } else if (loginResponse != null && loginResponse.getSubCode() == 8) {
                                //Login nếu có bật xác thực 2 lớp
                                MISACache.getInstance().putStringEncrypt(MISAConstant.CACHE_TOKEN, MISACommon.getStringData(loginResponse.getData().getAccessToken().getToken()));
                                MISACache.getInstance().putString(MISAConstant.LOGIN_DATA, MISACommon.convertObjectToJsonString(loginResponse));
                                mCtx.startActivity(new Intent(mCtx, TwoFactorAuthActivity.class)  .putExtra(MISAConstant.IS_RELOGIN,true));
                            } else {
                                if (iCallbackRequest != null)
                                    iCallbackRequest.onFailed();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            MISACache.getInstance().clearAll();
                            mCtx.startActivity(new Intent(mCtx, MainLoginActivity.class));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            MISACommon.handleException(e, "reLogin");
        }
    }

    /**
     * xoá thời gian khỏi ngày
     * */
    public static void removeTimeForcalendar(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * loại bỏ dấu tiếng việt
     *
     * @param text
     * @return
     */
    public static String removeVietNameSign(String text) {
        try {
            if (isNullOrEmpty(text)) return "";
            text = text.toLowerCase(new Locale(MISAConstant.Locale_English_Language, MISAConstant.Locale_English_Country));
            text = replaceUnicode(text).replaceAll("\\s+", "");
        } catch (Exception ex) {
            handleException(ex, "MISACommon removeVietNameSign");
        }
        return text;
    }

    /**
     * Decomposes the text to NFD and deletes the combining marks, so "Việt" gives "Viet". Đ and đ
     * have no decomposition and are mapped by hand. Null returns null.
     */
    public static String replaceUnicode(String s) {
        if (s != null) {
            String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            s = pattern.matcher(temp).replaceAll("").replace("Đ", "D").replace("đ","d");
        }
        return s;
    }

    /**
     * hàm restart app
     *
     * @param activity
     */
    public static void restartApp(Activity activity) {
        try {
            Intent i = new Intent(activity, IntroActivity.class);
            i.putExtra("DONT_SHOW_ACCOUNT_SUGGEST", true);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            MISAApplication.getMISAApplicationContext().startActivity(i);
        } catch (Exception e) {
            handleException(e, "MisaCommon RestartApp");
        }
    }

    /**
     * hàm làm tròn số
     *
     * @param value
     * @param places
     * @return
     */
    public static double roundDoubleValue(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();

    }

    /**
     * làm tròn giá trị theo hàng nghìn
     *
     * @param value
     * @return
     */
    public static double roundGoldExchangeRateByVNDValue(double value) {
        double result;
        double temp = MISACommon.roundDoubleValue(value / 1000, 0);
        result = (new BigDecimal(temp)).multiply(new BigDecimal(1000)).doubleValue();
        return result;
    }

    /**
     * làm tròn thời gian lên mốc 15 phút kế tiếp
     *
     * @param time
     * @return
     */
    public static Date roundTime(Date time) {
        try {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            int minutes = calendar.get(Calendar.MINUTE);
            if (minutes % 15 != 0) {
                int quarter = minutes / 15;
                if (quarter < 4) {
                    if (quarter == 0) {
                        calendar.set(Calendar.MINUTE, 15);
                    } else if (quarter == 1) {
                        calendar.set(Calendar.MINUTE, 30);
                    } else if (quarter == 2) {
                        calendar.set(Calendar.MINUTE, 45);
                    } else if (quarter == 3) {
                        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
                        calendar.set(Calendar.MINUTE, 0);

                    }

                }
            } else {
                int oldMinutes = calendar.get(Calendar.MINUTE);
                if (oldMinutes == 0) {
                    calendar.set(Calendar.MINUTE, 15);
                } else if (oldMinutes == 15) {
                    calendar.set(Calendar.MINUTE, 30);
                } else if (oldMinutes == 30) {
                    calendar.set(Calendar.MINUTE, 45);
                } else if (oldMinutes == 45) {
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
                    calendar.set(Calendar.MINUTE, 0);

                }
            }
            return calendar.getTime();

        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon roundTime");
        }
        return time;
    }

    /**
     * hàm lưu quyền của app vào cache
     * @param responseGetPermission
     */
    private static void saveCachePermissionApp(ResponseBookingPermission responseGetPermission) {
        try {
            if (responseGetPermission != null)
                MISACache.getInstance().setResponseBookingPermission(responseGetPermission);

            //lấy danh sách permmision
            List<BookingRoomPermission> permissionList = responseGetPermission.getBookingRoom_Permission();
            String permissionToken = responseGetPermission.getBookingRoom_PermissionToken();
            if (!isNullOrEmpty(responseGetPermission.getBookingRoom_PermissionToken()))
                MISACache.getInstance().setAppPermissionToken( permissionToken );

            //lấy danh sách app permisionn
            if (permissionList != null && permissionList.size() > 0) {

                //chỉ lấy phần tử đầu tiên
                BookingRoomPermission bookingRoomPermission = permissionList.get(0);

                //lấy danh sách quyền
                PermissionDetail permissionDetail = bookingRoomPermission.getPermissionDetail();
                if (permissionDetail != null && !isNullOrEmpty(permissionDetail.getROOMBOOKING()))
                    MISACache.getInstance().setPermissionBookingRoom(permissionDetail.getROOMBOOKING());

                //lấy danh sách role
                if (bookingRoomPermission.getRolePermissionDetail() != null)
                    MISACache.getInstance().setRolePermissionDetail(bookingRoomPermission.getRolePermissionDetail());

            }

        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainContainerFragment saveCachePermissionApp");
        }
    }




    /**
     * hàm lưu lại các app khả dụng
     *
     * @param loginResponse
     */
    public static void saveListAppEnable(LoginResponse loginResponse) {
        try {
            if (loginResponse != null && loginResponse.getData().getUser() != null) {
                //lay thong tin user
                User user = loginResponse.getData().getUser();

                //truong hop lay duoc user
                if (user != null) {
                    //luu cache
                    MISACache.getInstance().setCacheUser(user);

                    List<String> listAppEnable = new ArrayList<>();
                    //list app da enable
                    String apps = user.getApplications();
                    if (!isNullOrEmpty(apps))
                    {
                        String[] listApp = apps.split(";");

                        //danh sach ban dau
                        if (listApp.length > 0) {
                            listAppEnable.addAll(Arrays.asList(listApp));
                            //luu cache
                            MISACache.getInstance().setListAppEnable(listAppEnable);
                        }
                    }

                }
            }
        } catch (Exception ex) {
            handleException(ex, "MISACommon saveListAppEnable");
        }
    }

    private static void sendEmailAttachment(Context ctx, String[] emailAddress, File attachment, String title,
                                            String desc) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(desc));
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(ctx, ctx.getString(R.string.file_provider_authority),
                        attachment);
            } else {
                uri = Uri.parse("file://" + attachment.getAbsolutePath());
            }

            if (uri != null)
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            ctx.startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon  sendEmailAttachment");
        }
    }

    /**
     * send file ra ngoài
     *
     * @param mCtx
     * @param attachFile
     * @param titleEmail
     * @param contentMail
     */
    public static void sentEmailWithFileToDevelop(Context mCtx, File attachFile, String titleEmail, String contentMail) {
        try {

            sendEmailAttachment(mCtx, new String[]{"support@helpdesk.example"}, attachFile, titleEmail, contentMail);

        } catch (Exception e) {

            handleException(e, "MISACommon sentEmailWithFile");
        }
    }

    public static void sentEmailWithFileToSupport(Context mCtx, File attachFile, String titleEmail, String contentMail) {
        try {

            sendEmailAttachment(mCtx, new String[]{"support@helpdesk.example"}, attachFile, titleEmail, contentMail);

        } catch (Exception e) {

            handleException(e, "MISACommon sentEmailWithFile");
        }
    }

    /**
     * thiết lập môi trường server
     * @param env
     */
    public static void setEnvironment(String env) {
        try {
            if (env == null || env.isEmpty()) {
                env = "https://office.example".replace("https://", "");
            }
            AuthenticationService.setUpEnvironment(env);
            ExtraCache.getInstance().setEnvironment(env);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * tính lại chiều cao của ExpandableListView theo các group và child đang mở
     *
     * @param listView
     */
    public static void setExpandableListViewHeightBasedOnChildren(ExpandableListView listView, int needItemNo, boolean isExpandedAll) {
        try {
            ExpandableListAdapter mAdapter = listView.getExpandableListAdapter();

            int totalHeight = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(
                    listView.getWidth(), View.MeasureSpec.EXACTLY);

            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                View groupItem = mAdapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                totalHeight += groupItem.getMeasuredHeight();
                if (listView.isGroupExpanded(i) && i != needItemNo
                        || !listView.isGroupExpanded(i) && i == needItemNo
                        || isExpandedAll) {
                    for (int j = 0; j < mAdapter.getChildrenCount(i); j++) {
                        View listItem = mAdapter.getChildView(i, j, false, null, listView);
                        // Each child gets explicit WRAP_CONTENT params, so measure has layout
                        // params to read.
                        listItem.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                        totalHeight += listItem.getMeasuredHeight();
                    }

                }
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            totalHeight += listView.getDividerHeight() * (mAdapter.getGroupCount() - 1);
            if (totalHeight < 10) {
                totalHeight = 300;
            }
            params.height = totalHeight + 420;
            listView.setLayoutParams(params);
            listView.requestLayout();

        } catch (Exception ex) {
            handleException(ex, "Misacommon setExpandableListViewHeightBasedOnChildren");
        }
    }

    /**
     * set full status bar màu trong suốt tràn lên cả statusbar
     * @param activity
     */
    public static void setFullStatusBar(Activity activity) {
        try {

            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 21) {
                setWindowFlag(activity, false);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Exception ex) {
            handleException(ex, "Set Full Statusbar với màu trong suốt");
        }
    }

    /**
     * hàm setFullStatus với icon status bar tối
     */
    public static void setFullStatusBarLight(Activity activity) {
        if (activity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(activity, false);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.v3_color_gray));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * set height status bar cho view đầu tiên nhằm mục đích làm đầy
     *
     * @param activity
     * @param statusBar
     */
    public static void setHeightStatusBar(Activity activity, View statusBar) {
        try {
            if (statusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
                lp.height = MISACommon.getHeightStatusBar(activity);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * set chiều cao của listview theo các item
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        try {
            ListAdapter mAdapter = listView.getAdapter();
            if (mAdapter == null)
                return;

            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            View mView = null;
            int totalHeight = 0;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mView = mAdapter.getView(i, mView, listView);
                if (i == 0)
                    mView.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                mView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += mView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * (mAdapter.getCount() - 1);
            listView.setLayoutParams(params);
            listView.requestLayout();
        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon  setListViewHeightBasedOnChildren");
        }
    }

    /**
     * bọc context truyền vào trong ContextWrapper
     *
     * @return
     */
    public static Context setLocale(Context context) {
        return new ContextWrapper(context);
    }

    /**
     * lắng nghe sự kiện on off bàn phím
     */
    public static void setOnChangeKeyBoard(View maskPane, Context mCtx, KeyboardListener mListener) {
        maskPane.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    maskPane.getWindowVisibleDisplayFrame(r);
                    final int screenHeight = maskPane.getRootView().getHeight();

                    final float heightDifference = screenHeight - r.bottom;
                    if (heightDifference > MISACommon.convertDpToPixcel(180, mCtx)) {
                        mListener.onKeyboardShown();
                    } else {
                        mListener.onKeyboardHidden();
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "TransactionDetailActivity onGlobalLayout");
                }
            }
        });
    }

    /**
     * lấy về string date theo ngày tháng với today, yesterday, nextday
     *
     * @param activity
     * @param date
     * @return
     */
    public static String setSpecialDateToForm(Activity activity, Date date) {
        String todayText;
        if (formatDateToDisplay(date).equals(formatDateToDisplay(getCurrentDate())))
            todayText = activity.getResources().getString(R.string.Today) + " - " + formatDateToDisplay(date);
        else if (formatDateToDisplay(date).equals(formatDateToDisplay(getYesterDay())))
            todayText = activity.getResources().getString(R.string.Yesterday_v2) + " - " + formatDateToDisplay(date);
        else if (formatDateToDisplay(date).equals(formatDateToDisplay(getNextDay())))
            todayText = activity.getResources().getString(R.string.Nextday_v2) + " - " + formatDateToDisplay(date);
        else
            todayText = formatDateToDisplayWithDay(date);
        return todayText;
    }

    /**
     * set màu cho statusbar
     *
     * @param activity
     * @param color
     */
    public static void setStatusBarColor(Activity activity, int color) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity, color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * change tint color
     *
     * @param view
     * @param context
     * @param color
     */
    public static void setTintColor(ImageView view, Context context, int color) {
        ImageViewCompat.setImageTintList(view,
                ColorStateList.valueOf(ContextCompat.getColor(context, color)));
    }

    /**
     * hàm lấy font mặc định
     *
     * @param context
     */
    public static Typeface setTypeface(Activity context) {
        return Typeface.createFromAsset(context.getAssets(), "Roboto_Regular.ttf");
    }

    /**
     * bật/tắt cờ translucent status của window
     * @param activity
     */
    public static void setWindowFlag(Activity activity, boolean on) {
        if (activity == null) return;
        try {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            if (on) {
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {

                winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            activity.getWindow().setAttributes(winParams);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " MISACommon setWindowFlag");
        }
    }

    /**
     * share facebook
     * @param context
     */
    public static void shareFacebook(Context context) {
        try {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "");

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);

            boolean found = false;
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.name.contains("facebook.composer.shareintent")) {
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }

            if (!found) {
                // Open share dialog
                String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + "";
                share = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            }
            context.startActivity(share);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MisaCommon click_share");
        }
    }

    /**
     * hàm show keyboard sau 300ms
     *
     * @param mAct
     * @param mAutoComplete
     */
    public static void showKeyboard(final Activity mAct, final AutoCompleteTextView mAutoComplete) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mAutoComplete, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 300);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon showKeyboard");
        }
    }

    /**
     * hàm show local notification điều hướng sang trang web khi nhấn vào
     *
     * @param mCtx
     * @param title
     * @param detail
     * @param notificationCode
     * @param uri
     */
    public static void showLocalNotificationForwardWebsite(Context mCtx, String title, String detail, int notificationCode, String uri) {
        try {
            Notification notification = null;
            NotificationManager nm = (NotificationManager) mCtx.getSystemService(Activity.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                CharSequence name = mCtx.getString(R.string.app_name);
                String description = detail;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("0", name, importance);
                mChannel.setDescription(description);
                mChannel.enableVibration(true);
                if (nm != null) {
                    nm.createNotificationChannel(mChannel);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx, "0");
                PendingIntent contentIntent = PendingIntent.getActivity(mCtx, notificationCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder.setSmallIcon(MISACommon.getNotificationIcon())
                        .setColor(mCtx.getResources().getColor(R.color.v2_color_primary))
                        .setPriority(Notification.PRIORITY_MAX)
                        .setVibrate(new long[]{100, 250})
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentTitle(title)
                        .setContentText(detail)
                        .setTicker(detail)
                        .setAutoCancel(true)
                        .setSound(alarmSound)
                        .setContentIntent(contentIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(detail));
                notification = builder.build();
                if (nm != null)
                    nm.notify(notificationCode, notification);
            } else {
                Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);
                stackBuilder.addNextIntent(notificationIntent);
                PendingIntent contentIntent = stackBuilder.getPendingIntent(notificationCode, PendingIntent.FLAG_UPDATE_CURRENT);
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notification = new NotificationCompat.Builder(mCtx)
                        .setSmallIcon(MISACommon.getNotificationIcon())
                        .setColor(mCtx.getResources().getColor(R.color.v2_color_primary))
                        .setPriority(Notification.PRIORITY_MAX)
                        .setVibrate(new long[]{100, 250})
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(detail)
                        .setTicker(detail)
                        .setSound(alarmSound)
                        .setContentIntent(contentIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(detail))
                        .build();
                if (nm != null) {
                    nm.notify(notificationCode, notification);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon goToWebsiteByLink");
        }
    }

    /**
     * hiển thị notification
     *
     * @param mCtx
     * @param title
     * @param acctionCode
     * @param requestCode
     * @param cm
     * @param params
     * @param <T>
     */
    public static <T> void showLocalNotificationV2(Context mCtx, String title, int acctionCode, int requestCode, Class<T> cm, Object... params) {
        try {
            Notification notification = null;
            boolean isPushNotificationRemote = false;
            String isPushNotificationDetail = null;
            int idDontuse = (requestCode + acctionCode);
            if (params != null && params.length > 0 && (boolean) params[0])
                isPushNotificationRemote = (boolean) params[0];
            if (params != null && params.length > 1 && params[1] != null)
                isPushNotificationDetail = (String) params[1];

            NotificationManager nm = (NotificationManager) mCtx.getSystemService(Activity.NOTIFICATION_SERVICE);
            final int SDK_INT = Build.VERSION.SDK_INT;

            if (SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = null;
                if (checkAppIsRun(mCtx)) {
                    Log.d("ShowDialogType", "App is running");
                    intent = new Intent(mCtx, cm);
                    intent.putExtra(MISAConstant.Key_Local_Notify_Type, acctionCode);
                    intent.putExtra(MISAConstant.Key_PushNotifyRemote, isPushNotificationRemote);
                    intent.putExtra(MISAConstant.Key_PushNotifyRemoteBoDy, isPushNotificationDetail);
                } else {
                    Log.d("ShowDialogType", "App is not running");
                    intent = new Intent(mCtx, SplashActivity.class);
                    intent.putExtra(MISAConstant.Key_Local_Notify_Type, acctionCode);
                    intent.putExtra("notification_message", title);
                    intent.putExtra(MISAConstant.Key_PushNotifyRemote, isPushNotificationRemote);
                    intent.putExtra(MISAConstant.Key_PushNotifyRemoteBoDy, isPushNotificationDetail);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CharSequence name = mCtx.getString(R.string.app_name);
                String description = title;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("0", name, importance);
                mChannel.setDescription(description);
                mChannel.enableVibration(true);
                if (nm != null) {
                    nm.createNotificationChannel(mChannel);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx, "0");
                // setFlags replaces the CLEAR_TOP added above with CLEAR_TOP plus SINGLE_TOP, so
                // an existing instance of the target receives the intent through onNewIntent
                // instead of being recreated.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(mCtx, idDontuse, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder.setSmallIcon(MISACommon.getNotificationIcon())
                        .setColor(mCtx.getResources().getColor(R.color.v2_color_primary))
                        .setPriority(Notification.PRIORITY_MAX)
                        .setVibrate(new long[]{100, 250})
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentTitle(mCtx.getString(R.string.app_name))
                        .setContentText(title)
                        .setAutoCancel(true)
                        .setTicker(title)
                        .setSound(alarmSound)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(title));
                notification = builder.build();
                if (nm != null) {
                    nm.notify(idDontuse, notification);
                }
            } else {
                Intent intent = null;
                if (checkAppIsRun(mCtx)) {
                    Log.d("ShowDialogType", "App is running");
                    intent = new Intent(mCtx, cm);
                    intent.putExtra(MISAConstant.Key_Local_Notify_Type, acctionCode);
                    intent.putExtra(MISAConstant.Key_PushNotifyRemote, isPushNotificationRemote);
                    intent.putExtra(MISAConstant.Key_PushNotifyRemoteBoDy, isPushNotificationDetail);
                } else {
                    Log.d("ShowDialogType", "App is not running");
                    intent = new Intent(mCtx, SplashActivity.class);
                    intent.putExtra(MISAConstant.Key_Local_Notify_Type, acctionCode);
                    intent.putExtra("notification_message", title);
                    intent.putExtra(MISAConstant.Key_PushNotifyRemote, isPushNotificationRemote);
                    intent.putExtra(MISAConstant.Key_PushNotifyRemoteBoDy, isPushNotificationDetail);
                }

                PendingIntent pendingIntent = null;
                // Below Lollipop, FLAG_CANCEL_CURRENT replaces the old PendingIntent instead of
                // updating its extras.
                if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    pendingIntent = PendingIntent.getActivity(mCtx, idDontuse, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                else pendingIntent = PendingIntent.getActivity(mCtx, idDontuse, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx)
                        .setSmallIcon(MISACommon.getNotificationIcon())
                        .setColor(mCtx.getResources().getColor(R.color.v2_color_primary))
                        .setPriority(Notification.PRIORITY_MAX)
                        .setVibrate(new long[]{100, 250})
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentTitle(mCtx.getString(R.string.app_name))
                        .setContentText(title)
                        .setAutoCancel(true)
                        .setTicker(title)
                        .setSound(alarmSound)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(title));

                NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null)
                    notificationManager.notify(idDontuse, builder.build());

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon showPushNotification");
        }
    }

    public static void showSoftInputFromWindow(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * hàm hiển thị toast error
     *
     * @param mCtx
     * @param title
     */
    public static void showToastError(Context mCtx, String title) {
        String message = title;
        new MISAToast(mCtx, MISAToast.SyncError.ERROR, message, 0).show();
    }

    /**
     * hàm hiển thị toast success
     *
     * @param mCtx
     * @param title
     */
    public static void showToastSuccessful(Activity mCtx, String title) {
        String message = title;
        new MISAToast(mCtx, MISAToast.SyncError.SUCCESS, message, 0).show();
    }

    /**
     * hàm hiển thị toast warning
     *
     * @param mCtx
     * @param title
     */
    public static void showToastWarning(Activity mCtx, String title) {
        String message = title;
        new MISAToast(mCtx, MISAToast.SyncError.WARNING, message, 0).show();
    }

    /**
     * hàm hiển thị toast warning
     *
     * @param mCtx
     * @param title
     */
    public static void showToastWarning(Context mCtx, String title) {
        new MISAToast(mCtx, MISAToast.SyncError.WARNING, title, 0).show();
    }

    /**
     * separate is a regular expression, so characters such as "." or "|" must be escaped.
     * String.split drops trailing empty strings, so "a,b,," gives [a, b]. The returned list can be
     * modified.
     */
    public static List<String> splitStringToList(String text, String separate) {
        String[] arr = text.split(separate);
        List<String> list = new ArrayList<>();
        Collections.addAll(list, arr);
        return list;
    }

    /**
     * xoay mũi tên
     *
     * @param mode
     */
    public static void startAnimationRotation(final boolean mode, ImageView imageView) {
        RotateAnimation animation = null;
        if (mode) {
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(250);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
        final ImageView finalImageView = imageView;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finalImageView.post(() -> applyRotation(mode, finalImageView));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            public void applyRotation(boolean mode, final ImageView imageView) {
                if (mode) {
                    imageView.setRotation(180);
                } else {
                    imageView.setRotation(0);
                }
            }
        });
    }

    /**
     * hàm xoá dấu
     *
     * @param text
     * @return
     */
    public static String stripAcents(String text) {
        try {
            if (isNullOrEmpty(text)) return "";
            String temp = Normalizer.normalize(text, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            text = pattern.matcher(temp).replaceAll("");
            text = text.replaceAll("Đ", "D");
            text = text.replaceAll("đ", "d");
        } catch (Exception ex) {
            handleException(ex, "MISACommon stripAcents");
            return "";
        }
        return text;
    }

    /**
     * hàm convert from hex to byte
     *
     * @param hex
     * @return
     */
    private static byte[] toByte(final String hex) {
        final byte[] bytes = new byte[hex.length() / 2];

        for (int i = 0; i < bytes.length; ++i)
            bytes[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();

        return bytes;
    }

    /**
     * hàm convert sang hex
     *
     * @return
     */
    public static String toHex(final String message) {
        return toHex(message.getBytes());
    }

    private static String toHex(final byte[] bytes) {
        if (bytes == null) return "";
        final StringBuffer value = new StringBuffer(bytes.length * 2);
        for (final byte temp : bytes)
            appendHex(value, temp);
        return value.toString();
    }

    /**
     * hàm validate string
     *
     * @param value
     * @return
     */
    public static String validateString(String value) {
        try {
            if (!isNullOrEmpty(value)) return value.trim();
        } catch (Exception e) {
            handleException(e, "MISACommon validateString");
        }
        return "";
    }

    /**
     * ẩn hiện view có hiệu ứng
     *
     * @param v
     * @param isKeyboardShown true để hiện, false để ẩn
     */
    public static void visibleAndGoneViewWithAnimation(View v, boolean isKeyboardShown) {
        try {
            if (!isKeyboardShown) {
                final int initialHeight = v.getMeasuredHeight();
                Animation anim = new Animation() {

                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        try {
                            // After GONE the layout height stays at the last shrunk value; the
                            // expand branch sets it to 1 before showing the view again.
                            if (interpolatedTime == 1) {
                                v.setVisibility(View.GONE);
                            } else {
                                v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);

                                v.requestLayout();
                            }
                        } catch (Exception ex) {
                            handleException(ex, "MISACommon  expand applyTransformation");
                        }
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };

                // Collapse speed of 1dp/ms
                anim.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
                v.startAnimation(anim);
            } else {
                v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                final int targtetHeight = v.getMeasuredHeight();

                v.getLayoutParams().height = 1;
                v.setVisibility(View.VISIBLE);
                Animation a = new Animation() {

                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        try {
                            v.getLayoutParams().height = interpolatedTime == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : (int) (targtetHeight * interpolatedTime);
                            v.requestLayout();
                        } catch (Exception ex) {
                            handleException(ex, "MISACommon  collage applyTransformation");
                        }
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };

                // Expansion speed of 1dp/ms
                a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
                v.startAnimation(a);
            }
        } catch (Exception e) {
            handleException(e, "MISACommon  visibleAndGoneViewWithAnimation");
        }
    }

    /**
     * Accent and case sensitivity come from the collator's strength. Unlike the two-string
     * overload, no accent stripping is done here.
     */
    public static int compareStringNonUnicode(Collator collator, String first, String second) {
        first = first.toLowerCase();
        second = second.toLowerCase();
        return collator.compare(first, second);
    }

    /**
     * month is 1-based, as in the WeekViewEvent overload, and is shifted to Calendar's 0-based
     * month.
     */
    public static boolean eventMatches(Calendar calendar, int year, int month) {
        return (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month - 1);
    }

    public static void handleException(Exception e) {
        e.printStackTrace();
    }

    private static void appendHex(final StringBuffer value, final byte temp) {
        value.append(HEX.charAt((temp >> 4) & 0x0F)).append(HEX.charAt(temp & 0x0F));
    }

    /**
     * mở bàn phím bằng cách giả lập chạm vào view
     */
    public static void showKeyboard(final TextView textView) {
        try {
            textView.requestFocus();
            long upTime = SystemClock.uptimeMillis();
            textView.dispatchTouchEvent(MotionEvent.obtain(upTime, upTime,
                    MotionEvent.ACTION_DOWN, 0, 0, 0));
            textView.dispatchTouchEvent(MotionEvent.obtain(upTime, upTime,
                    MotionEvent.ACTION_UP, 0, 0, 0));
        } catch (Exception e) {
            handleException(e, "SavingDetailActivity showKeyboard");
        }
    }

    /**
     * The pattern applies to both writing and reading Date fields; createGsonISODate and
     * createGsonISODateV1 pass their own patterns here.
     */
    public static Gson createGsonFormatDate(String format) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat(format);
        return gsonBuilder.setDateFormat(format).create();
    }

    /**
     * Khóa tất cả sự kiện trên view và tự động mở lại sau milisecond
     *
     * @param view
     * @param milisecond
     */
    public static void enableView(View view, long milisecond) {
        try {
            view.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, milisecond);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACommon  enableView");
        }
    }

    /**
     * Shared formatter behind the convertDateToString overloads and several other helpers. A null
     * locale uses the default locale, a null date formats the minimum date, and an invalid pattern
     * is caught and returns null.
     */
    public static String convertDateToString(String format, Date date, Locale locale) {
        String time = null;
        try {
            SimpleDateFormat formatter;
            if (locale != null) {
                formatter = new SimpleDateFormat(format, locale);
            } else {
                formatter = new SimpleDateFormat(format);
            }
            if (date != null)
                time = formatter.format(date);
            else
                time = formatter.format(getMinDate());
        } catch (Exception e) {
            MISACommon.handleException(e, "MISACommon convertDateToString");
        }
        return time;
    }

    /**
     * giải mã AES
     */
    private static byte[] decrypt(byte[] key, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * mã hóa AES
     */
    private static byte[] encrypt(byte[] key, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(clear);
    }

    /**
     * lấy phòng theo id trong danh sách phòng đã tải
     */
    public static Rooms getCurrentRoom(int roomID) {
        List<Rooms> allRooms = MISAApplication.getAllRooms();
        if (allRooms != null) {
            for (Rooms rooms : allRooms) {
                if (roomID == rooms.getID()) {
                    return rooms;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * String version of the EditText overload, with the same rules: blank gives 0 and a parse
     * failure gives 0.
     */
    public static double getNumberValueFromEditText(String value) {
        double result = 0;
        try {
            String strProx = isNullOrEmpty(value) ? "0" : value;
            result = Double.parseDouble(strProx);
        } catch (Exception e) {
            handleException(e, "MISACommon.java  getInterestRateFromEditText");
        }
        return result;
    }

    /**
     * A null locale sends parsing through convertStringToDate's English fallback.
     */
    public static Date convertStringToDate(String strFormat, String strDate) {
        return convertStringToDate(strFormat, strDate, null);
    }

    /**
     * format ngày hiển thị dạng thứ, ngày, tháng
     *
     * @param context
     * @param calendar
     * @return
     */
    public static String formatDateToDisplay(Context context, Calendar calendar) {
        String result = "";
        if (calendar != null) {
            try {
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
                SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
                SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
                String dayOfWeek = dayOfWeekFormat.format(calendar.getTime());
                String day = dayFormat.format(calendar.getTime());
                String month = monthFormat.format(calendar.getTime());
                result = String.format(context.getString(R.string.format_date), dayOfWeek, day, month);
            } catch (Exception ex) {
                MISACommon.handleException(ex, "MisaCommon formatDateToDisplay");
            }
        }
        return result;
    }

    public static String convertDateToString(String format, Date date) {
        return convertDateToString(format, date, null);
    }

    /**
     * ẩn hiện view có hiệu ứng kèm listener
     *
     * @param v
     * @param isKeyboardShown true để hiện, false để ẩn
     * @param listener
     */
    public static void visibleAndGoneViewWithAnimation(View v, boolean isKeyboardShown, Animation.AnimationListener listener) {
        try {
            if (!isKeyboardShown) {
                final int initialHeight = v.getMeasuredHeight();
                Animation anim = new Animation() {

                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        try {
                            if (interpolatedTime == 1) {
                                v.setVisibility(View.GONE);
                            } else {
                                v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);

                                v.requestLayout();
                            }
                        } catch (Exception ex) {
                            handleException(ex, "MISACommon  expand applyTransformation");
                        }
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };

                anim.setAnimationListener(listener);
                anim.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
                v.startAnimation(anim);
            } else {
                v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                final int targtetHeight = v.getMeasuredHeight();

                v.getLayoutParams().height = 1;
                v.setVisibility(View.VISIBLE);
                Animation a = new Animation() {

                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        try {
                            v.getLayoutParams().height = interpolatedTime == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : (int) (targtetHeight * interpolatedTime);
                            v.requestLayout();
                        } catch (Exception ex) {
                            handleException(ex, "MISACommon  collage applyTransformation");
                        }
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };

                a.setAnimationListener(listener);
                a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
                v.startAnimation(a);
            }
        } catch (Exception e) {
            handleException(e, "MISACommon  visibleAndGoneViewWithAnimation");
        }
    }

    /**
     * khởi tạo event param cho 30 ngày kể từ ngày truyền vào
     *
     * @param calendar
     * @param filterType
     */
    public static EventParam initEventParam(Calendar calendar, int filterType) {
        EventParam eventParam = new EventParam();
        if (calendar == null) return eventParam;

        Calendar fromDate = Calendar.getInstance();
        fromDate.setTime(calendar.getTime());
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
        String startDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", fromDate.getTime());

        Calendar toDate = Calendar.getInstance();
        toDate.setTime(calendar.getTime());
        toDate.set(Calendar.HOUR_OF_DAY, 23);
        toDate.set(Calendar.MINUTE, 59);
        toDate.set(Calendar.SECOND, 59);
        toDate.add(Calendar.DAY_OF_MONTH, 29);
        String endDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", toDate.getTime());

        eventParam.setStartDate(startDate);
        eventParam.setEndDate(endDate);
        eventParam.setTypeOfRequest(2);
        eventParam.setIsAllEvent(1);
        eventParam.setFilterType(filterType);
        eventParam.setAreaID(-1);
        eventParam.setRoomID(-1);
        LocationItem location = MISACache.getInstance().getLocation();
        if (location != null) {
            eventParam.setLocationID(location.getID());
        }
        return eventParam;
    }

    /**
     * khởi tạo param lấy event theo trạng thái duyệt
     *
     * @param fromDate
     * @param toDate
     * @param statusApproval
     */
    public static EventStateParam initEventParam(Date fromDate, Date toDate, int statusApproval) {
        EventStateParam eventStateParam = new EventStateParam();
        User user = MISACache.getInstance().getCacheUser();
        String startDate = MISACommon.convertDateToString("yyy-MM-dd", fromDate) + " 00:00:00";
        String endDate = MISACommon.convertDateToString("yyy-MM-dd", toDate) + " 23:59:59";
        eventStateParam.setStatusApproval(statusApproval);
        eventStateParam.setStartDate(startDate);
        eventStateParam.setEndDate(endDate);
        eventStateParam.setIsAllEvent(-1);
        eventStateParam.setTypeOfRequest(1);
        eventStateParam.setIsAllEvent(-1);
        eventStateParam.setFilterType(-1);
        eventStateParam.setAreaID(-1);
        eventStateParam.setRoomID(-1);
        eventStateParam.setLocationID(-1);
        eventStateParam.setUserID(user.getUserID());
        eventStateParam.setTenantID(user.getTenantID());
        return eventStateParam;
    }

    public static String convertQuarterToRoman(int quarter) {
        if (quarter == 1) {
            return "I";
        }
        if (quarter == 2) {
            return "II";
        }
        if (quarter == 3) {
            return "III";
        }
        if (quarter == 4) {
            return "IV";
        }
        return "";
    }

    /**
     * số ngày từ thứ hai đầu tuần đến thứ truyền vào
     *
     * @param dayOfWeek theo Calendar.DAY_OF_WEEK
     */
    private static int countDayToStartWeekSystem(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Scales value linearly into maxSize: size = maxSize / (maxValue / value). A non-zero value
     * never drops below 1, negative values included, and a result above maxSize is capped. With
     * maxSize 200 and maxValue 1000: value 3 gives 0.6, raised to 1; value 500 gives 100; value
     * 2000 gives 200. A maxValue of 0 with a non-zero value gives infinity, which is also capped
     * at maxSize.
     */
    public static int getHeightLayoutForLineChart(int maxSize, double maxValue, double value) {
        float size;
        if (value != 0) {
            size = (float) maxSize / (float) (maxValue / value);
        } else {
            size = 0f;
        }
        int result = (int) (value != 0 && size < 1f ? 1f : size);
        return result <= maxSize ? result : maxSize;
    }

    public static int getNotificationIcon() {
        return R.drawable.ic_launcher_background;
    }

    /**
     * Same computation and limits as getHeightLayoutForLineChart, applied to widths.
     */
    public static int getWithLayoutForLineChart(int maxSize, double maxValue, double value) {
        float size;
        if (value != 0) {
            size = (float) maxSize / (float) (maxValue / value);
        } else {
            size = 0f;
        }
        int result = (int) (value != 0 && size < 1f ? 1f : size);
        return result <= maxSize ? result : maxSize;
    }

    public static void logEventFirebase(String actionName) {

    }

    public static class TrustAllManager implements X509TrustManager {
        public static final X509Certificate[] EMPTY_CERTIFICATES = new X509Certificate[0];

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
            // DO NOTHING
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
            // DO NOTHING
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return EMPTY_CERTIFICATES;
        }

    }

    /**
     * lắng nghe trạng thái hiện/ẩn bàn phím
     */
    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private static TrustManager[] trustManagers;

}
