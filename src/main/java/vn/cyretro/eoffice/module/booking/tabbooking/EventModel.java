/*
 * Wraps the booking-related REST calls made through ServiceRetrofit: areas, locations, events by
 * time or date, years with events, approval lists, approve or refuse actions, room details and
 * favourites. Each call subscribes on the io scheduler, delivers on the Android main thread and is
 * added to the caller's CompositeDisposable, so clearing that container cancels it. Replies are
 * checked by small private handler methods and forwarded through the callback interfaces declared
 * here. The shared disposable field makes getMyEventBrowse, getMyHistoryBrowse,
 * getEventCurrentTime and getEventByDate cancel one another: starting any one disposes whichever
 * of them is still pending.
 */
package vn.cyretro.eoffice.module.booking.tabbooking;

import com.google.gson.annotations.SerializedName;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.AddFavoriteRoomParam;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.BaseResult;
import vn.cyretro.eoffice.model.BrowseEventParam;
import vn.cyretro.eoffice.model.BrowseScheduleObj;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.BrowseScheduleResponseV2;
import vn.cyretro.eoffice.model.DateEvent;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.MyEventBrowseParam;
import vn.cyretro.eoffice.model.MyEventBrowseResponse;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail.BookingRoomDetailModel;
import vn.cyretro.eoffice.service.APIService;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class EventModel extends BaseModel {
    /**
     * Holds the last request started by the four list-loading methods. Each of them disposes it
     * before replacing it, so at most one of those requests from this model is live at a time.
     */
    public Disposable disposable;

    /**
     * Used by getLocation, which answers with iCallBackLocationSuccess or iCallbackFail, and by
     * getEventCurrentTime, which answers with iCallbackResponse or iCallbackFail.
     */
    public interface ICallbackLocation {
        void iCallbackFail();

        void iCallBackLocationSuccess(List<LocationItem> lstDatas);

        void iCallbackResponse(List<EventResposon> lstEvent);
    }

    /**
     * Receives the PageData list from getMyEventBrowse and getMyHistoryBrowse, or iCallbackFail
     * when the request fails or the reply is unusable.
     */
    public interface ICallbackMyBrowse {
        void iCallbackFail();

        void iCallbackResponse(List<BrowseScheduleResponse> lstEvent);
    }

    /**
     * loadDataArea reports through iCallbackSuccess and iCallbackAreaFail.
     */
    public interface ICallbackArea {
        void iCallbackFail();

        void iCallbackAreaFail();

        void iCallbackSuccess(AreaItem areaItem);
    }

    public void loadDataArea(CompositeDisposable mCompositeDisposable, int locationId, ICallbackArea iCallbackArea) {
        // Synchronous failures while building the request, such as a null CompositeDisposable, are
        // logged here. Network failures arrive later on the main thread in handleAreaError.
        try {
            mCompositeDisposable.add(ServiceRetrofit.newIntance().getBylocation(locationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseEntityResult -> {
                        handleAreaResponse(baseEntityResult, iCallbackArea);
                    }, throwable -> {
                        handleAreaError(throwable, iCallbackArea);
                    }));

        } catch (Exception e) {
            MISACommon.handleException(e, "AreaModel loadDataArea");
        }
    }

    /**
     * Every error type, HTTP or not, ends in iCallbackAreaFail; unlike handlerError, there is no
     * 401 redirect to login here.
     */
    private void handleAreaError(Throwable throwable, ICallbackArea iCallbackArea) {
        if (iCallbackArea != null) {
            iCallbackArea.iCallbackAreaFail();
        }
    }

    private void handleAreaResponse(BaseEntityResult<AreaItem> baseEntityResult, ICallbackArea iCallbackArea) {
        try {
            // Success needs a non-null result, isSuccess() true and non-null data. For example, a
            // reply with isSuccess() true but null data still goes to iCallbackAreaFail.
            if (baseEntityResult != null && baseEntityResult.isSuccess() && baseEntityResult.getData() != null) {
                if (iCallbackArea != null) {
                    iCallbackArea.iCallbackSuccess(baseEntityResult.getData());
                }

            } else {
                if (iCallbackArea != null) {
                    iCallbackArea.iCallbackAreaFail();
                }

            }

        } catch (Exception ex) {
            MISACommon.handleException(ex, "AreaModel handleResponse");

        }

    }

    /**
     * Has only a success path: get3YearEvent and getYearEvent swallow errors, so a failed request
     * produces no callback at all.
     */
    public interface IGetYearEventCallback {
        void onSuccess(List<DateEvent> lstYearEvent);
    }


    /**
     * Answer to confirmRefuseEvent: onSuccess with the server's returned list, or onError for an
     * unsuccessful reply or any transport failure.
     */
    public interface IBrowseCallback {

        void onSuccess(List<BrowseScheduleResponseV2> lstResult);

        void onError();
    }

    /**
     * Receives the raw data of getEventByDate; there is no failure method because errors are
     * dropped.
     */
    public interface IGetEventByDateCallback {
        void onSuccess(List<EventResposon> lstEvent);
    }

    public void getLocation(CompositeDisposable mCompositeDisposable, ICallbackLocation iCallbackLocation) {
        // Follows the same io and main-thread pattern as loadDataArea, with the reply checked in
        // locationResponse and errors sent to locationError.
        try {
            mCompositeDisposable.add(ServiceRetrofit.newIntance().getLocation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResult -> {
                        locationResponse(baseResult, iCallbackLocation);
                    }, throwable -> {
                        locationError(throwable, iCallbackLocation);
                    }));

        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getLocation");
        }

    }

    /**
     * The throwable is not inspected. The failure callback is wrapped so that an exception it
     * throws is logged instead of escaping the subscriber.
     */
    private void locationError(Throwable throwable, ICallbackLocation iCallbackLocation) {
        if (iCallbackLocation != null) {
            try {
                iCallbackLocation.iCallbackFail();
            } catch (Exception ex) {
                MISACommon.handleException(ex, "EventModel locationError");
            }
        }

    }

    private void locationResponse(BaseResult<LocationItem> baseResult, ICallbackLocation iCallbackLocation) {
        try {
            // An empty list counts as failure. A successful reply with zero locations calls
            // iCallbackFail, while one with two locations passes both to iCallBackLocationSuccess.
            if (baseResult != null && baseResult.isSuccess() && baseResult.getData() != null && baseResult.getData().size() > 0) {
                if (iCallbackLocation != null) {
                    iCallbackLocation.iCallBackLocationSuccess(baseResult.getData());
                }
            } else {
                if (iCallbackLocation != null) {
                    iCallbackLocation.iCallbackFail();
                }
            }

        } catch (Exception ex) {
            MISACommon.handleException(ex, "EventModel locationResponse");
        }

    }

    public void getMyEventBrowse(CompositeDisposable mCompositeDisposable, MyEventBrowseParam myEventBrowseParam, ICallbackMyBrowse iCallbackMyBrowse) {
        try {
            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            // Cancels whichever of the four shared-field requests is still pending, so a slow
            // earlier reply cannot reach its callback after this newer request has started.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = serviceRetrofit.getMyEventBrowse(myEventBrowseParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handlePageDataResponse(response, iCallbackMyBrowse);
                    }, error -> {
                        handleErrorMyEventBrowse(error, iCallbackMyBrowse);
                    });
            // Also registered with the caller's container, so the caller can cancel it together
            // with its other requests.
            mCompositeDisposable.add(disposable);

        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getEventCurrentTime");
        }
    }

    public void getMyHistoryBrowse(CompositeDisposable mCompositeDisposable, MyEventBrowseParam myEventBrowseParam, ICallbackMyBrowse iCallbackMyBrowse) {
        // Same flow as getMyEventBrowse against the history endpoint. Because both use the shared
        // field, starting one cancels the other's pending request.
        try {
            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = serviceRetrofit.getMyHistoryBrowse(myEventBrowseParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handlePageDataResponse(response, iCallbackMyBrowse);
                    }, error -> {
                        handleErrorMyEventBrowse(error, iCallbackMyBrowse);
                    });
            mCompositeDisposable.add(disposable);

        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getEventCurrentTime");
        }

    }

    public void confirmRefuseEvent(BrowseScheduleResponse item, CompositeDisposable mCompositeDisposable, IBrowseCallback iBrowseCallback) {
        try {
            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            // The endpoint takes a list, so the single item is wrapped as a one-element list of
            // BrowseScheduleObj inside BrowseEventParam.
            List<BrowseScheduleObj> lstItem = new ArrayList<>();
            lstItem.add(new BrowseScheduleObj(item));
            mCompositeDisposable.add(serviceRetrofit.confirmRefuseEvent(new BrowseEventParam(lstItem))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // The callback is called without a null check, so callers must pass one.
                        // An unsuccessful reply or null data goes to onError, just like a
                        // transport error.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            iBrowseCallback.onSuccess(result.getData());
                        } else {
                            iBrowseCallback.onError();
                        }
                    }, error -> {
                        iBrowseCallback.onError();
                    }));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    /**
     * Every error, HTTP or not, maps to iCallbackFail, and an exception thrown by that callback is
     * logged.
     */
    private void handleErrorMyEventBrowse(Throwable error, ICallbackMyBrowse iCallbackMyBrowse) {
        if (iCallbackMyBrowse != null) {
            try {
                iCallbackMyBrowse.iCallbackFail();
            } catch (Exception ex) {
                MISACommon.handleException(ex, "EventModel handleError");
            }
        }
    }

    public void getEventCurrentTime(CompositeDisposable mCompositeDisposable, EventParam eventParam, ICallbackLocation iCallbackLocation) {
        try {
            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            // Shares the disposable field with the two browse methods and getEventByDate, so
            // starting this request cancels any of theirs still pending.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // The value of MISACommon.getTimezone() is sent with the parameters. The reply goes to
            // the BaseResult<EventResposon> overload of handleResponse, which is chosen by the
            // response's static type.
            disposable = serviceRetrofit.getEventByParam(eventParam, MISACommon.getTimezone())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handleResponse(response, iCallbackLocation);
                    }, error -> {
                        handleError(error, iCallbackLocation);
                    });
            mCompositeDisposable.add(disposable);

        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getEventCurrentTime");
        }
    }

    public void getEventByDate(CompositeDisposable mCompositeDisposable, Date date, IGetEventByDateCallback iGetEventByDateCallback) {
        try {
            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            // The date is turned into text with a pattern that gives date, time to milliseconds
            // and zone offset, and then sent inside a DateObject.
            String stringDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", date);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = serviceRetrofit.getEventByDate(new DateObject(stringDate))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // getData() is passed on without checking isSuccess() or null, and the
                        // empty error handler means a failed request gives no callback.
                        iGetEventByDateCallback.onSuccess(response.getData());

                    }, error -> {

                    });
            mCompositeDisposable.add(disposable);

        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    /**
     * Request body for getEventByDate; Gson writes the Date field under the JSON key Date. As a
     * non-static inner class, it is created from an EventModel instance, as getEventByDate does.
     */
    public class DateObject {
        @SerializedName("Date")
        public String Date;

        public DateObject(String date) {
            Date = date;
        }

    }

    /**
     * Lấy danh sách năm có sự kiện
     */
    public void get3YearEvent(int fromYear, CompositeDisposable mCompositeDisposable, IGetYearEventCallback iGetYearEventCallback) {
        // Requests fromYear, fromYear + 1 and fromYear + 2, and zip waits for all three replies
        // before combining them. If any one of the three fails, zip fails and the empty error
        // handler drops everything, so the callback is not called.
        try {

            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            Observable<BaseEntityResult<List<DateEvent>>> firstObservable = serviceRetrofit.getYearEvent(fromYear);
            Observable<BaseEntityResult<List<DateEvent>>> secObservable = serviceRetrofit.getYearEvent(fromYear + 1);
            Observable<BaseEntityResult<List<DateEvent>>> thirdObservable = serviceRetrofit.getYearEvent(fromYear + 2);
            Observable<List<DateEvent>> observable = Observable.zip(firstObservable, secObservable, thirdObservable,
                    new Function3<BaseEntityResult<List<DateEvent>>, BaseEntityResult<List<DateEvent>>, BaseEntityResult<List<DateEvent>>, List<DateEvent>>() {
                        @Override
                        public List<DateEvent> apply(BaseEntityResult<List<DateEvent>> firstResult,
                                                     BaseEntityResult<List<DateEvent>> secondResult,
                                                     BaseEntityResult<List<DateEvent>> thirdResult) {
                            // Lists are appended in year order, and a null result or null data
                            // adds nothing. For example, replies with 2 items, null data and 3
                            // items give a 5-item list with the first year's entries first.
                            List<DateEvent> resultList = new ArrayList<>();
                            resultList.addAll(firstResult != null && firstResult.getData() != null ? firstResult.getData() : new ArrayList<>());
                            resultList.addAll(secondResult != null && secondResult.getData() != null ? secondResult.getData() : new ArrayList<>());
                            resultList.addAll(thirdResult != null && thirdResult.getData() != null ? thirdResult.getData() : new ArrayList<>());
                            return resultList;
                        }
                    });
            // The zipped stream is subscribed on io and the combined list is delivered on the main
            // thread through a method reference to onSuccess.
            mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(iGetYearEventCallback::onSuccess, error -> {
                    }));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    /**
     * Lấy danh sách năm có sự kiện
     */
    public void getYearEvent(int fromYear, CompositeDisposable mCompositeDisposable, IGetYearEventCallback iGetYearEventCallback) {
        try {
            // Single-year form of get3YearEvent: the response data is forwarded unchecked, and
            // errors end silently.
            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            mCompositeDisposable.add(serviceRetrofit.getYearEvent(fromYear)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        iGetYearEventCallback.onSuccess(response.getData());

                    }, error -> {

                    }));

        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    /**
     * Lấy thông tin chi tiết phòng họp
     */
    public void getMasterDetail(CompositeDisposable mCompositeDisposable, int conferentRoomId, final BookingRoomDetailModel.ICallBackListener iCallBackListener) {
        try {
            // The conference room id and timezone are sent together. Success goes through the
            // BaseEntityResult<EventDetail> overload of handleResponse, and failures go to
            // handlerError, which can send the user to login instead of notifying the listener.
            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            mCompositeDisposable.add(serviceRetrofit.getEventMaster(conferentRoomId, MISACommon.getTimezone())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseEntityResult -> {
                        handleResponse(baseEntityResult, iCallBackListener);

                    }, error -> {
                        handlerError(error, iCallBackListener);
                    }));

        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomModel getBookingRoomDetail");
        }
    }

    private void handleResponse(BaseEntityResult<EventDetail> baseEntityResult, final BookingRoomDetailModel.ICallBackListener iCallBackListener) {
        try {
            // Calls loadDataBookingRoomDetail only when the result is non-null, isSuccess() is
            // true and the data is non-null; anything else becomes loadDataFail.
            if (baseEntityResult != null && baseEntityResult.isSuccess() && baseEntityResult.getData() != null) {
                if (iCallBackListener != null) {
                    iCallBackListener.loadDataBookingRoomDetail(baseEntityResult.getData());
                }

            } else {
                if (iCallBackListener != null) {
                    iCallBackListener.loadDataFail();
                }

            }

        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingRoomDetailModel handleResponse");

        }
    }

    private void handleResponse(BaseResult<EventResposon> eventResposonBaseResult, ICallbackLocation iCallbackLocation) {
        try {
            // Unlike locationResponse, an empty event list still counts as success and is passed
            // to iCallbackResponse.
            if (eventResposonBaseResult != null && eventResposonBaseResult.isSuccess() && eventResposonBaseResult.getData() != null) {
                if (iCallbackLocation != null) {
                    iCallbackLocation.iCallbackResponse(eventResposonBaseResult.getData());
                }

            } else {
                if (iCallbackLocation != null) {
                    iCallbackLocation.iCallbackFail();
                }

            }

        } catch (Exception ex) {
            MISACommon.handleException(ex, "TabLayoutBookFragment handleResponse");

        }
    }

    private void handlePageDataResponse(BaseEntityResult<MyEventBrowseResponse> eventResposonBaseResult, ICallbackMyBrowse iCallbackMyBrowse) {
        try {
            if (eventResposonBaseResult != null && eventResposonBaseResult.isSuccess() && eventResposonBaseResult.getData() != null) {
                if (iCallbackMyBrowse != null) {
                    // Only the PageData list of the page response is forwarded, and it is passed
                    // as is, without a null check of its own.
                    iCallbackMyBrowse.iCallbackResponse(eventResposonBaseResult.getData().PageData);
                }

            } else {
                if (iCallbackMyBrowse != null) {
                    iCallbackMyBrowse.iCallbackFail();
                }

            }

        } catch (Exception ex) {
            MISACommon.handleException(ex, "TabLayoutBookFragment handleResponse");

        }
    }

    private void handleError(Throwable error, ICallbackLocation iCallbackLocation) {
        // Error path of getEventCurrentTime: every error becomes iCallbackFail, and an exception
        // thrown by the callback is logged.
        if (iCallbackLocation != null) {
            try {
                iCallbackLocation.iCallbackFail();
            } catch (Exception ex) {
                MISACommon.handleException(ex, "EventModel handleError");
            }
        }
    }

    private void handlerError(Throwable error, BookingRoomDetailModel.ICallBackListener iCallBackListener) {
        try {
            // Only an HttpException with status 401 leaves the screen: it calls
            // MISACommon.gotoMainLogin with the model's context, and the listener is not told. For
            // example, 401 opens the login screen, while 500 or a timeout gives loadDataFail.
            if (error instanceof HttpException) {
                int statusError = ((HttpException) error).code();
                if (statusError == 401) {
                    MISACommon.gotoMainLogin(context);
                } else {
                    if (iCallBackListener != null) {
                        iCallBackListener.loadDataFail();
                    }
                }

            } else {
                if (iCallBackListener != null) {
                    iCallBackListener.loadDataFail();
                }
            }

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }


    public void setFavorite(CompositeDisposable mCompositeDisposable, AddFavoriteRoomParam addFavoriteRoomParam) {
        // Sends the favourite-room option and ignores both the reply and any error, so the caller
        // learns nothing about the outcome. Only exceptions thrown while building the request are
        // logged.
        try {
            APIService serviceRetrofit = ServiceRetrofit.newIntance();
            mCompositeDisposable.add(serviceRetrofit.setUserOption(addFavoriteRoomParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResult -> {

                    }, error -> {

                    }));

        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getLocation");
        }
    }
}
