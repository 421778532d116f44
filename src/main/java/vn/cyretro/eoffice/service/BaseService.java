/*
 * Adapts Retrofit's Callback so that callers supply a plain listener: each response or failure
 * Retrofit delivers is passed on unchanged to the ICallBackService given at construction.
 * Exceptions thrown while handling a response are caught and passed to MISACommon.handleException,
 * so they never reach Retrofit's callback executor.
 */
package vn.cyretro.eoffice.service;

import android.annotation.SuppressLint;
import android.content.Context;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.cyretro.eoffice.common.MISACommon;

/**
 * MỤC ĐÍCH: Base class của lớp service để call API
 *
 */
public class BaseService<T> implements Callback<T> {

    public Context context;
    public ICallBackService iCallBackService;

    /**
     * The listener may be null, in which case every result is received and then dropped.
     */
    public BaseService(Context context, ICallBackService iCallBackService) {
        this.context = context;
        this.iCallBackService = iCallBackService;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof SocketTimeoutException) {
        }
        // Failures are forwarded as is, including timeouts, and are not wrapped in a try block
        // like responses are.
        if (iCallBackService != null) {
            iCallBackService.onFailure(call, t);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            int responseCode = response.code();
            if (iCallBackService != null) {
                iCallBackService.onResponse(call, response);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseService onResponse");
        }
    }

    /**
     * Các callback gọi API
     */
    public interface ICallBackService<T> {

        void onResponse(Call<T> call, Response<T> response);

        void onFailure(Call<T> call, Throwable t);
    }
}
