/*
 * Runs the three two-factor login calls against the authentication API and turns each reply into a
 * callback or an event. Each method gets its request from AuthenServiceRetrofit, does the network
 * work on the io scheduler, delivers results on the Android main thread and adds the subscription
 * to the caller's CompositeDisposable so the caller can cancel it. The OTP login reads the raw
 * HTTP reply so it can parse the JSON body and also copy the session id from the Set-Cookie
 * headers into the encrypted cache before it reports success. Other outcomes go to iCallbackFail,
 * to the event bus, or to MISACommon.handleError for errors raised during the call.
 */
package vn.cyretro.eoffice.module.login.twofactor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.event.ICallbackResponse;
import vn.cyretro.eoffice.event.OnErrorTwoFactorAuthEvent;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.model.login.twofactor.LoginWithOTPAnotherWay;
import vn.cyretro.eoffice.model.login.twofactor.OTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.ResendOTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.TokenEntity;
import vn.cyretro.eoffice.service.AuthenServiceRetrofit;

/**
 * Declares no fields of its own; the context passed to handleError is inherited from BaseModel.
 */
public class TwoFactorAuthModel extends BaseModel {

    /**
     * Sends the OTP login and sorts the parsed reply into three cases. A success, or a failed
     * reply with subCode 9, counts as a login and reaches iCallbackResponse. SubCodes 2, 111 and
     * 145 post an event and never call the callback. The event carries the part of systemMessage
     * between the first and second '-', so "E01-Wrong code" gives "Wrong code". Any other failed
     * reply calls iCallbackFail.
     */
    public void loginWithOTP(CompositeDisposable compositeDisposable, OTPEntity objectLogin, final ICallbackResponse<LoginResponse> response) {
        try {
            // subscribeOn(io) puts the request on the io pool wherever it sits in the chain, while
            // observeOn(mainThread) makes both lambdas below run on the main thread, so callbacks
            // may touch views.
            compositeDisposable.add(AuthenServiceRetrofit.newIntance().loginWithOTP(objectLogin)
                                                         .observeOn(AndroidSchedulers.mainThread())
                                                         .subscribeOn(Schedulers.io())
                                                         .subscribe(httpResponse -> {
                                                             LoginResponse loginResponse = null;
                                                             try {
                                                                 // The body stream can be read only once; a non-2xx
                                                                 // reply carries its JSON in errorBody. A read failure
                                                                 // reports iCallbackFail to the caller and stops here.
                                                                 ResponseBody responseBody = httpResponse.body() != null ? httpResponse.body() : httpResponse.errorBody();
                                                                 loginResponse = MISACommon.convertJsonToObject(responseBody.string(), LoginResponse.class);
                                                             } catch (IOException e) {
                                                                 response.iCallbackFail();
                                                                 e.printStackTrace();
                                                                 return;
                                                             }

                                                             // SubCode 9 takes the success path even though
                                                             // isSuccess is false, so it also stores the session
                                                             // cookie and reaches iCallbackResponse.
                                                             if (loginResponse != null && loginResponse.isSuccess()
                                                                     || loginResponse != null && !loginResponse.isSuccess() && loginResponse.getSubCode() == 9) {
                                                                 // Store the session id taken from the Set-Cookie headers
                                                                 if (httpResponse.headers().get(MISAConstant.HEADER_COOKIE) != null) {
                                                                     // Works on the whole header block as text: OkHttp
                                                                     // prints headers as "name: value" lines, so
                                                                     // splitting on "Set-Cookie:" gives one chunk per
                                                                     // cookie header plus the text before the first one.
                                                                     // The part of each chunk before its first ';' is the
                                                                     // cookie's name=value pair. For example, "
                                                                     // x-sessionid=abc123; path=/" gives "
                                                                     // x-sessionid=abc123", and "abc123" is stored.
                                                                     String[] coockie = httpResponse.headers().toString().split("Set-Cookie:");
                                                                     for (String aCoockie : coockie) {
                                                                         String splitString = aCoockie.split(";")[0];
                                                                         // Skips chunks without the session key and chunks
                                                                         // whose value is blank after the key is removed and
                                                                         // the rest trimmed, so an empty x-sessionid never
                                                                         // overwrites the cached one. Each match overwrites
                                                                         // the previous write, so when several headers match,
                                                                         // the last one wins.
                                                                         if (splitString.contains("x-sessionid=")
                                                                                 && !splitString.replaceFirst("x-sessionid=", "").trim().equalsIgnoreCase("")) {
                                                                             MISACache.getInstance()
                                                                                      .putStringEncrypt(MISAConstant.CACHE_COOKIE,
                                                                                              aCoockie.split(";")[0].replaceFirst("x-sessionid=", "")
                                                                                                    .trim());
                                                                         }
                                                                     }
                                                                 }
                                                                 // Reached whether or not a session cookie was found.
                                                                 response.iCallbackResponse(loginResponse);

                                                             } else if (loginResponse.getSubCode() == 2
                                                                     || loginResponse.getSubCode() == 111
                                                                     || loginResponse.getSubCode() == 145) {

                                                               // These OTP errors are reported through the event bus
                                                               EventBus.getDefault().post(new OnErrorTwoFactorAuthEvent(loginResponse.getSystemMessage().split("-")[1] , loginResponse.getSubCode()));

                                                             } else if (response != null) {
                                                                 // Reached for any other failed reply; the null check
                                                                 // keeps a missing callback from throwing here.
                                                                 response.iCallbackFail();
                                                             }
                                                         }, throwable -> {
                                                             // Also receives exceptions thrown inside the success
                                                             // lambda, because RxJava routes an onNext failure to
                                                             // onError; all of them go to the shared handler
                                                             // together with the callback.
                                                             MISACommon.handleError(context, throwable, response);
                                                         }));

        } catch (Exception e) {
            // Catches only failures while the chain is built and subscribed; anything after
            // subscription arrives in the throwable lambda.
            MISACommon.handleException(e);
        }
    }


    /**
     * Requests the alternative OTP login with the token. The endpoint returns a typed
     * BaseEntityResult, so Gson has already parsed the body and only its data payload reaches
     * iCallbackResponse. A non-2xx status arrives as an HttpException in the throwable lambda, not
     * in the success branch.
     */
    public void loginWithOTPAnotherWay(CompositeDisposable compositeDisposable, TokenEntity tokenEntity, final ICallbackResponse<LoginWithOTPAnotherWay> response) {
        try {
            compositeDisposable.add(AuthenServiceRetrofit.newIntance().loginWithOTPAnotherWay(tokenEntity)
                                                         .observeOn(AndroidSchedulers.mainThread())
                                                         .subscribeOn(Schedulers.io())
                                                         .subscribe(loginWithOTPAnotherWayBaseEntityResult -> {
                                                             if (loginWithOTPAnotherWayBaseEntityResult.isSuccess()) {
                                                                 response.iCallbackResponse(loginWithOTPAnotherWayBaseEntityResult.getData());
                                                             } else if (response != null) {
                                                                 response.iCallbackFail();
                                                             }
                                                         }, throwable -> {
                                                             MISACommon.handleError(context, throwable, response);
                                                         }));

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Asks the server to send the OTP again; unlike the other two methods, the callback receives
     * the whole BaseEntityResult rather than just its data.
     */
    public void resendOTP(CompositeDisposable compositeDisposable, ResendOTPEntity tokenEntity, final ICallbackResponse<BaseEntityResult> response) {
        try {
            compositeDisposable.add(AuthenServiceRetrofit.newIntance().resendOTP(tokenEntity)
                                                         .observeOn(AndroidSchedulers.mainThread())
                                                         .subscribeOn(Schedulers.io())
                                                         .subscribe(baseEntityResult -> {
                                                             if (baseEntityResult.isSuccess()) {

                                                                 response.iCallbackResponse(baseEntityResult);
                                                             } else if (response != null) {
                                                                 response.iCallbackFail();
                                                             }
                                                         }, throwable -> {
                                                             MISACommon.handleError(context, throwable, response);
                                                         }));

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

}
