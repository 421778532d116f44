/*
 * Wraps the booking detail REST calls made through ServiceRetrofit. Each public method builds an
 * RxJava chain that runs the request on the io scheduler and delivers the result on the Android
 * main thread. The subscription is added to the caller's CompositeDisposable, so disposing it
 * drops pending results. Detail and master lookups share handleResponse and handlerError, which
 * end in loadDataBookingRoomDetail, loadDataFail, or a jump to the login screen on HTTP 401.
 * Delete and refuse calls report through their own callbacks and treat any thrown error as
 * failure.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail;

import android.content.Intent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.BrowseEventParam;
import vn.cyretro.eoffice.model.BrowseScheduleObj;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;
import vn.cyretro.eoffice.module.login.MainLoginActivity;
import vn.cyretro.eoffice.service.APIService;
import vn.cyretro.eoffice.service.ServiceRetrofit;

public class BookingRoomDetailModel extends BaseModel {

    /**
     * Xử lý sự kiện lấy dữ liệu
     *
     * @param result
     * @param iCallBackListener
     */
    private void handleResponse(BaseEntityResult<EventDetail> result, ICallBackListener iCallBackListener) {
        try {
            // A null body, a false success flag, a missing payload and a missing listener all
            // count as failure, so loadDataBookingRoomDetail only ever receives non-null data. An
            // exception thrown inside the listener is caught and logged here.
            if (result == null || !result.isSuccess() || result.getData() == null || iCallBackListener == null) {
                if (iCallBackListener != null) {
                    iCallBackListener.loadDataFail();
                }
                return;
            }
            iCallBackListener.loadDataBookingRoomDetail(result.getData());
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomDetailModel handleResponse");
        }

    }

    /**
     * xử lý sự kiện lỗi khi lấy dữ liệu
     *
     * @param throwable
     * @param iCallBackListener
     */
    private void handlerError(Throwable throwable, ICallBackListener iCallBackListener) {
        try {
            // A 401 starts the login activity with NEW_TASK and CLEAR_TASK, which removes the
            // existing activity stack, and the listener gets no callback. Every other error,
            // network failures included, goes to loadDataFail.
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                context.startActivity(new Intent(context, MainLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                if (iCallBackListener != null) {
                    iCallBackListener.loadDataFail();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Gọi service xác nhận hủy sự kiện
     *
     * @param browseScheduleResponse obj request
     * @param compositeDisposable    disposable của model
     * @param iBrowseCallback        call back trả về
     */
    public void confirmRefuseEvent(BrowseScheduleResponse browseScheduleResponse, CompositeDisposable compositeDisposable, EventModel.IBrowseCallback iBrowseCallback) {
        try {
            APIService service = ServiceRetrofit.newIntance();

            // The request carries a list, so the single response is wrapped as the only
            // BrowseScheduleObj in a one-element list.
            List<BrowseScheduleObj> list = new ArrayList<>();
            BrowseScheduleObj browseScheduleObj = new BrowseScheduleObj(browseScheduleResponse);
            list.add(browseScheduleObj);
            BrowseEventParam browseEventParam = new BrowseEventParam(list);

            compositeDisposable.add(service.confirmRefuseEvent(browseEventParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(input -> {

                        // Same failure rule as handleResponse: a null body, a false success flag
                        // or null data all end in onError. A thrown error also ends in onError,
                        // with no special 401 handling here.
                        if (input == null || !input.isSuccess() || input.getData() == null) {
                            iBrowseCallback.onError();
                        } else {
                            iBrowseCallback.onSuccess(input.getData());
                        }

                    }, throwable -> {
                        iBrowseCallback.onError();
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Sends the delete for eventID, passing modeDelete to the service unchanged. It reports one
     * boolean: the response payload on success, or false when the request errors. A null callback
     * means the outcome is dropped.
     */
    public void deleteBookingRoom(CompositeDisposable compositeDisposable, long eventID, int modeDelete, ICallbackDelete iCallbackDelete) {
        try {
            compositeDisposable.add(ServiceRetrofit.newIntance().deleteBookingRoom(eventID, modeDelete)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deleteSuccess -> {
                        if (iCallbackDelete != null) {
                            if( deleteSuccess.getData()  ){
                                iCallbackDelete.deleteSuccess(true);
                            }else {
                                iCallbackDelete.deleteSuccess(false);
                            }
                        }
                    }, throwable -> {
                        if (iCallbackDelete != null) {
                            iCallbackDelete.deleteSuccess(false);
                        }
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomModel getBookingRoomDetail");
        }
    }

    /**
     * Call service lấy chi tiết lịch họp trong phòng
     *
     * @param eventID           ID sự kiện
     * @param compositeDisposable -
     * @param iCallBackListener Call back trả về
     */
    public void getBookingRoomDetail(CompositeDisposable compositeDisposable, long eventID, ICallBackListener iCallBackListener) {

        try {
            // Takes a long ID and calls getEventDetail; getMasterDetail differs only in endpoint
            // and ID type. Both send MISACommon.getTimezone() and share handleResponse and
            // handlerError.
            compositeDisposable.add(ServiceRetrofit.newIntance().getEventDetail(eventID, MISACommon.getTimezone())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(input -> handleResponse(input, iCallBackListener),
                            throwable -> handlerError(throwable, iCallBackListener)));
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomModel getBookingRoomDetail");
        }
    }

    /**
     * Call service lấy chi tiết sự kiên lịch hop trong phòng
     *
     * @param eventID           ID sự kiện
     * @param compositeDisposable -
     * @param iCallBackListener Call back trả về
     */
    public void getMasterDetail(CompositeDisposable compositeDisposable, int eventID, ICallBackListener iCallBackListener) {
        try {
            // Same chain as getBookingRoomDetail but against getEventMaster. Results reach the
            // same listener methods, so a listener cannot tell which endpoint answered.
            compositeDisposable.add(ServiceRetrofit.newIntance().getEventMaster(eventID, MISACommon.getTimezone())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(input -> handleResponse(input, iCallBackListener),
                            throwable -> handlerError(throwable, iCallBackListener)));
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomModel getBookingRoomDetail");
        }
    }

    /**
     * At most one of the two methods runs per request, and after a 401 neither does.
     */
    public interface ICallBackListener {
        void loadDataBookingRoomDetail(EventDetail eventDetail);

        void loadDataFail();
    }

    /**
     * Receives true only when the server payload is true; false covers both a false payload and
     * any request error.
     */
    public interface ICallbackDelete {
        void deleteSuccess(boolean result);
    }

}
