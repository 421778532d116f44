/*
 * Data layer for the joiner screen: it fetches all users through the Retrofit service and reports
 * back through small callback interfaces. The request runs on the IO scheduler, delivers on the
 * Android main thread, and is added to the caller's CompositeDisposable. An HTTP 401 sends the app
 * to the login screen instead of reporting failure.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.participate;

import android.content.Intent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BaseResult;
import vn.cyretro.eoffice.model.Participate;
import vn.cyretro.eoffice.module.login.MainLoginActivity;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class ParticipateModel extends BaseModel {
    public void callServiceGetAllUser(CompositeDisposable disposables, ICallbackGetAllUser callback) {
        try {
            // Adding the subscription to the caller's disposables lets the caller cancel the
            // request when it disposes that set.
            disposables.add(ServiceRetrofit.newIntance().getAllUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((BaseResult response) -> {
                        // A null response is dropped without calling either success or failure.
                        if (callback != null && response != null) {
                            callback.onCallSuccess(response.getData());
                        }
                    }, throwable -> {
                        if (callback != null) {
                            // A 401 starts the login activity with NEW_TASK and CLEAR_TASK, which
                            // clears the back stack, and onCallFail is not called. Any other error
                            // calls onCallFail. Neither happens when the callback is null.
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                                context.startActivity(new Intent(context, MainLoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else {
                                callback.onCallFail();
                            }
                        }
                    }));
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ParticipateModel getAllUser");
        }
    }

    /**
     * Calls passDataSearch at once on the calling thread, without any request.
     */
    public void search(String searchTerm, ICallbackSearch callback) {
        try {
            if (callback != null) {
                callback.passDataSearch();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ParticipateModel search");
        }
    }

    public interface ICallbackGetAllUser {
        void onCallSuccess(List<Participate> list);

        void onCallFail();
    }

    public interface ICallbackSearch {
        void passDataSearch();
    }
}
