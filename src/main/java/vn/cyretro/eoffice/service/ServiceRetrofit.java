/*
 * Builds one shared Retrofit APIService on first use and returns it on later calls. The OkHttp
 * client uses 60 second read and connect timeouts, Gson with ISO dates, and an RxJava2 call
 * adapter. A static interceptor stamps each outgoing request with session, device and app headers.
 * Those values are read from MISACache at send time, so changes apply to later requests without
 * rebuilding.
 */
package vn.cyretro.eoffice.service;

import android.os.Build;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;

/**
 *  MỤC ĐÍCH: Các hàm call API
 *
 */
public class ServiceRetrofit {

    // khai bao doi tuong service de get api
    private static APIService apiService;

    /**
     * The base URL is read from AuthenticationService.Server only when the instance is built, so
     * later changes to it need resetInstance.
     */
    public static APIService newIntance() {
        if (apiService == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);
            // Logging is added before the header interceptor, so logged requests do not show the
            // headers added below. At NONE level, no request or response reaches the log.
            httpClient.addInterceptor(logging);
            httpClient.addInterceptor(interceptor);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AuthenticationService.Server)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(MISACommon.createGsonISODate()))
                    .client(httpClient.build())
                    .build();

            apiService = retrofit.create(APIService.class);
        }
        return apiService;
    }

    /**
     * Drops the cached service and builds a new one at once, so a changed server address takes
     * effect.
     */
    public static void resetInstance() {
        apiService = null;
        newIntance();
    }

    /**
     * Runs once per request. The cache is read each time, so a new session cookie or permission
     * token is used on the next call.
     */
    public static Interceptor interceptor = chain -> {

        Request original = chain.request();
        String permissionToken = MISACache.getInstance().getAppPermissionToken();

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder()
                .header(MISAConstant.SESSION_ID, MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_COOKIE))
                .header(MISAConstant.CONTENT_TYPE, MISAConstant.DEFAULT_CONTENT_TYPE)
                .header(MISAConstant.DEVICE_OS, MISAConstant.ANDROID)
                .header(MISAConstant.DEVICE_NAME, Build.MODEL)
                .header("AppVersion", MISAConstant.APP_VERSION)
                .header(MISAConstant.APP_CODE, MISAConstant.APP_BOOKING_ROOM_CODE)
                .header(MISAConstant.DEVICE_ID, MISACommon.getStringData(MISACommon.getDeviceID()))
                .method(original.method(), original.body());

        // The permission header is added only when a token exists; a null or empty token leaves it
        // off.
        if (!MISACommon.isNullOrEmpty(permissionToken))
            requestBuilder.header(MISAConstant.PERMISSION, permissionToken);

        Request request = requestBuilder.build();
        // The original method and body are kept, so only headers differ from the caller's request.
        return chain.proceed(request);
    };
}
