/*
 * Keeps one lazily built Retrofit APIService aimed at the authentication base URL, with 60-second
 * read and connect timeouts, request logging and a fixed Content-Type header. resetInstance
 * rebuilds it so that a changed Authen_Server takes effect.
 */
package vn.cyretro.eoffice.service;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;

public class AuthenServiceRetrofit {

    private static APIService apiService;

    /**
     * Rebuilds every request with the default Content-Type and keeps its method and body; header()
     * replaces any existing value instead of adding a second one.
     */
    public static Interceptor interceptor = chain -> {
        Request newRequest;
        Request request = chain.request();
        newRequest = request.newBuilder()
                .header("Content-Type", MISAConstant.DEFAULT_CONTENT_TYPE)
        .method(request.method(), request.body())
        .build();
        return chain.proceed(newRequest);
    };

    public static APIService newIntance() {
        if (apiService == null) {
            // This local hides the static field of the same name, which is why the header
            // interceptor is reached through the class name below.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Bodies and headers carry passwords, OTP codes and session cookies, so they are not logged
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);
            // Added first, so logging is the outer interceptor and runs before the Content-Type
            // rewrite.
            builder.addInterceptor(interceptor);
            builder.addInterceptor(AuthenServiceRetrofit.interceptor);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AuthenticationService.Authen_Server)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(MISACommon.createGsonISODate()))
                    .client(builder.build())
                    .build();
            apiService = retrofit.create(APIService.class);
        }
        return apiService;
    }

    /**
     * The base URL is read only while the client is built, so later requests use a changed
     * Authen_Server only after this call.
     */
    public static void resetInstance() {
        apiService = null;
        newIntance();
    }

}
