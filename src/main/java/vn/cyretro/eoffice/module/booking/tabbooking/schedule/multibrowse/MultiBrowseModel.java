/*
 * Runs the network calls behind the multi-browse screen through the Retrofit APIService and
 * RxJava. Each call is added to the caller's CompositeDisposable, runs on the io scheduler and
 * reports on the Android main thread, so callbacks may update views. Disposing the container drops
 * any pending results. confirmRefuseEvent posts a batch of schedule decisions and reports to an
 * EventModel.IBrowseCallback. getEventCurrentTime fetches events for an EventStateParam together
 * with the device timezone and reports through ICallbackListener.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.multibrowse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.BaseResult;
import vn.cyretro.eoffice.model.BrowseEventParam;
import vn.cyretro.eoffice.model.BrowseScheduleObj;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.EventStateParam;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;
import vn.cyretro.eoffice.service.APIService;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class MultiBrowseModel extends BaseModel {
    /**
     * Created once per model and used by getEventCurrentTime. confirmRefuseEvent builds its own
     * local instance instead.
     */
    private APIService apiService = ServiceRetrofit.newIntance();

    /**
     * Wraps each response in a BrowseScheduleObj and sends all of them in a single request.
     * onSuccess runs only for a successful result with non-null data, and onError runs otherwise.
     * A failed request also runs onError.
     */
    public void confirmRefuseEvent(List<BrowseScheduleResponse> listResponse, CompositeDisposable compositeDisposable, EventModel.IBrowseCallback listener) {
        try {
            APIService apiService = ServiceRetrofit.newIntance();
            List<BrowseScheduleObj> listObj=new ArrayList<>();
            // A null listResponse throws here and is only logged by handleException, so neither
            // callback runs. An empty list sends a request with an empty batch.
            for(BrowseScheduleResponse item:listResponse){
                listObj.add(new BrowseScheduleObj(item));
            }
            // A null compositeDisposable also ends in the catch block without any callback.
            compositeDisposable.add(apiService.confirmRefuseEvent(new BrowseEventParam(listObj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError();
                        }
                    }, throwable -> {
                        listener.onError();
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    public void getEventCurrentTime(CompositeDisposable compositeDisposable, EventStateParam param, ICallbackListener listener) {
        try {
            // The device timezone is sent along with the param. Each outcome is routed to
            // handleResponse or handleError, and both of these skip a null listener.
            compositeDisposable.add(apiService.getEventByParamMobile(param, MISACommon.getTimezone())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> handleResponse(data, listener)
                            , throwable -> handleError(throwable, listener)));
        } catch (Exception e) {
            MISACommon.handleException(e,"EventModel getEventCurrentTime");
        }
    }
    private void handleError(Throwable throwable, ICallbackListener listener) {
        // An exception thrown by onFail is logged here rather than passed to RxJava's error path.
        if (listener != null) {
            try {
                listener.onFail();
            } catch (Exception e) {
                MISACommon.handleException(e, "EventModel handleError");
            }

        }
    }

    private void handleResponse(BaseResult<EventResposon> data, ICallbackListener listener) {
        try {
            // Success needs all three checks. A reply that is not successful, or that has null
            // data, goes to onFail just like a network error, so the listener cannot tell the two
            // apart. An empty data list still counts as success.
            if (data != null && data.isSuccess() && data.getData() != null) {
                if (listener != null) {
                    listener.loadDataSuccess(data.getData());
                }
            } else {
                if (listener != null) {
                    listener.onFail();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment handleResponse");
        }
    }
    /**
     * At most one of these methods runs per request, on the main thread.
     */
    public interface ICallbackListener {
        void loadDataSuccess(List<EventResposon> result);

        void onFail();
    }
}
