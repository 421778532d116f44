/*
 * Performs the login network calls with RxJava and turns each response into an ILoginCallback
 * result. login sends credentials and parses the JSON body into a LoginResponse. Depending on
 * success and subCode, it stores the session cookie, credentials, token and user data in
 * MISACache, then reports multi-tenant success, single-tenant success, a two-factor step or an
 * error message. loginWithTenant completes sign-in for a chosen tenant and caches its user.
 * Requests are subscribed on the io scheduler and observed on the Android main thread, so every
 * callback runs on the main thread.
 */
package vn.cyretro.eoffice.module.login;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.model.ObjectLogin;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.model.login.RequestTenantLogin;
import vn.cyretro.eoffice.model.login.TernantResponse;
import vn.cyretro.eoffice.service.AuthenServiceRetrofit;

public class LoginModel extends BaseModel {

    /**
     * Ignores the throwable and forwards only the failure signal; an exception from the callback
     * is logged, not rethrown.
     */
    private void handleError(Throwable t, ICallbackResponse iCallbackResponse) {
        if (iCallbackResponse != null) {
            try {
                iCallbackResponse.iCallbackFail();
            } catch (Exception e) {
                MISACommon.handleException(e, "EventModel handleError");
            }
        }
    }

    /**
     * Passes the raw response to the callback; callback exceptions are logged and swallowed.
     */
    private void handleResponse(Response<ResponseBody> value, ICallbackResponse iCallbackResponse) {
        if (iCallbackResponse != null) {
            try {
                iCallbackResponse.iCallbackResponse(value);
            } catch (Exception e) {
                MISACommon.handleException(e, "handleResponse");
            }
        }
    }

    public static void login(Context context, ObjectLogin objectLogin, @NonNull ILoginCallback iLoginCallback) {
        try {
            // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
            // delivers onNext and onError on the main thread.
            AuthenServiceRetrofit.newIntance().login(objectLogin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<ResponseBody> value) {
                            try {
                                if(value == null){
                                    iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                                    return;
                                }
                                LoginResponse loginResponse = null;
                                try {
                                    // Retrofit leaves body() null for unsuccessful HTTP responses;
                                    // the environment is then reset to null and a generic error is
                                    // reported.
                                    if (value.body() != null) {
                                        // A response body can be read only once, so it is
                                        // converted here and the raw value is not read again.
                                        loginResponse = MISACommon.convertJsonToObject(value.body().string(), LoginResponse.class);
                                    } else{
                                        MISACommon.setEnvironment(null);
                                        iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                                        return;
                                    }
                                } catch (IOException e) {
                                    iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                                    e.printStackTrace();
                                    return;
                                }
                                // Pulls the session id from the header dump. For example,
                                // "Set-Cookie: x-sessionid=abc123; Path=/" gives a chunk whose
                                // part before the first ';' is " x-sessionid=abc123"; removing the
                                // prefix and trimming leaves "abc123". Blank ids are skipped so a
                                // cached id is not overwritten, and when several cookies match,
                                // the last one wins.
                                if (value.headers().get("Set-Cookie") != null) {
                                    for (String s : value.headers().toString().split("Set-Cookie:")) {
                                        if (s.split(";")[0].contains("x-sessionid=")) {
                                            if (!s.split(";")[0].replaceFirst("x-sessionid=", "").trim().equalsIgnoreCase("")) {
                                                MISACache.getInstance().putStringEncrypt(MISAConstant.CACHE_COOKIE, s.split(";")[0].replaceFirst("x-sessionid=", "").trim());
                                            }
                                        }
                                    }
                                }
                                // Because && binds tighter than ||, this reads as success, or
                                // failure with subCode 9; both cases are handled as a completed
                                // login.
                                if (loginResponse != null && loginResponse.isSuccess() || (loginResponse != null && !loginResponse.isSuccess() && loginResponse.getSubCode() == 9)) {
                                    MISACache.getInstance().setPreferenceUsername(objectLogin.getUserName());
                                    MISACache.getInstance().setPreferencePassword(objectLogin.getPassword());
                                    // getData() is not null-checked; a null value throws, and the
                                    // outer catch turns it into loginError. The token is cached
                                    // only for multi-tenant accounts.
                                    if (loginResponse.getData().isMultiTenants()) {
                                        if (loginResponse.getData().getAccessToken().getToken() != null) {
                                            MISACache.getInstance().putStringEncrypt(MISAConstant.CACHE_TOKEN, MISACommon.getStringData(loginResponse.getData().getAccessToken().getToken()));
                                        }
                                    }
                                    // A multi-tenant account with at least one tenant reports
                                    // true, and its data JSON is kept under LOGIN_DATA for tenant
                                    // selection. The cache write happens after the callback
                                    // returns, so the callback cannot read it yet.
                                    if (loginResponse.getData().isMultiTenants() && loginResponse.getData().getListTenant() != null && loginResponse.getData().getListTenant().size() > 0) {
                                        iLoginCallback.loginSuccess(true, loginResponse);
                                        MISACache.getInstance().putString(MISAConstant.LOGIN_DATA, MISACommon.convertObjectToJsonString(loginResponse.getData()));

                                    } else {
                                        // Reached for single-tenant accounts and for multi-tenant
                                        // accounts with a null or empty tenant list. The user is
                                        // cached directly, and COMPANY_CODE is set to the literal
                                        // "test".
                                        iLoginCallback.loginSuccess(false, loginResponse);
                                        MISACache.getInstance().setCacheUser(loginResponse.getData().getUser());
                                        MISACache.getInstance().putString(MISAConstant.COMPANY_CODE, "test");
                                    }
                                } else if (loginResponse != null && loginResponse.getSubCode() == 8) {
                                    MISACache.getInstance().setPreferenceUsername(objectLogin.getUserName());
                                    MISACache.getInstance().setPreferencePassword(objectLogin.getPassword());
                                    MISACache.getInstance().putStringEncrypt(MISAConstant.CACHE_TOKEN, MISACommon.getStringData(loginResponse.getData().getAccessToken().getToken()));
                                    MISACache.getInstance().putString(MISAConstant.LOGIN_DATA, MISACommon.convertObjectToJsonString(loginResponse));
                                    iLoginCallback.navigateTwoFactor();

                                } else if (loginResponse != null && loginResponse.getSubCode() == 102) {
                                    // Shows the text after the first '-'. For example, "E102 -
                                    // Account locked" becomes "Account locked", while "A - B - C"
                                    // gives only "B". A message without '-' falls back to the
                                    // generic error.
                                    String[] messeages = loginResponse.getSystemMessage().toString().split("-");
                                    if (messeages.length > 1) {
                                        iLoginCallback.loginError(messeages[1].trim());
                                    } else {
                                        iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                                    }
                                } else {
                                    iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                                }
                            } catch (Exception ex) {
                                MISACommon.handleException(ex);
                                iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                MISACommon.setEnvironment(null);
                                iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                            } catch (Exception e1) {
                                MISACommon.handleException(e1, "onLoginByID");
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getEventCurrentTime");
        }

    }

    public static void loginWithTenant(Context context, RequestTenantLogin tenantLogin, @NonNull ILoginCallback iLoginCallback) {
        try {
            AuthenServiceRetrofit.newIntance().loginWithTenant(tenantLogin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<ResponseBody> value) {
                            try {
                                if (value != null) {
                                    // body() is not null-checked here; an unsuccessful response
                                    // throws, and the catch below reports a generic error.
                                    TernantResponse ternantResponse = MISACommon.convertJsonToObject(value.body().string(), TernantResponse.class);
                                    if (ternantResponse != null && ternantResponse.isSuccess()) {
                                        // The session cookie is updated only when the tenant login
                                        // succeeds, using the same parsing as in login.
                                        if (value.headers().get("Set-Cookie") != null) {
                                            for (String s : value.headers().toString().split("Set-Cookie:")) {
                                                if (s.split(";")[0].contains("x-sessionid=")) {
                                                    if (!s.split(";")[0].replaceFirst("x-sessionid=", "").trim().equalsIgnoreCase("")) {
                                                        MISACache.getInstance().putStringEncrypt(MISAConstant.CACHE_COOKIE, s.split(";")[0].replaceFirst("x-sessionid=", "").trim());
                                                    }
                                                }
                                            }
                                        }
                                        MISACache.getInstance().setCacheUser(ternantResponse.getTernantData().getUser());
                                        // Passes null as the response, so listeners must not
                                        // dereference it on this path.
                                        iLoginCallback.loginSuccess(true, null);
                                    } else {
                                        iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                                    }
                                } else {
                                    iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                                }
                            } catch (Exception e) {
                                MISACommon.handleException(e, "onLoginWithTenant");
                                iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            iLoginCallback.loginError(context.getString(R.string.ApplicationError));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e1) {
            MISACommon.handleException(e1, "EventModel getEventCurrentTime");
        }
    }


    /**
     * Overload for the tenant callback; like the first helper, it ignores the throwable and logs
     * callback exceptions.
     */
    private void handleError(Throwable t, ICallbackLoginWithTenant callback) {

        if (callback != null) {
            try {
                callback.onCallFail();
            } catch (Exception e) {
                MISACommon.handleException(e, "EventModel handleError");
            }
        }
    }

    private void handleResponse(Response<ResponseBody> value, ICallbackLoginWithTenant callback) {
        if (callback != null) {
            try {
                callback.onCallSuccess(value);
            } catch (Exception e) {
                MISACommon.handleException(e, "handleResponse");
            }
        }
    }

    /**
     * Lắng nghe kết quả trả về cho màn đăng nhập
     * return dữ liệu sau khi đăng nhập thành côngs
     */
    public interface ILoginCallback {
        void loginSuccess(boolean isMultiTenant, LoginResponse loginResponse);

        void loginError(String message);

        /**
         * The default does nothing, so an implementer that does not override it gets no result
         * when subCode is 8.
         */
        default void navigateTwoFactor() {}
    }

    public interface ICallbackResponse {
        void iCallbackResponse(Response<ResponseBody> value);

        void iCallbackFail();
    }

    public interface ICallbackLoginWithTenant {
        void onCallSuccess(Response<ResponseBody> value);

        void onCallFail();
    }

}
