/*
 * Presenter for the reservation tab that turns view requests into EventModel calls and routes each
 * callback back to IReservationView. The base class keeps the view, the model from getModel and
 * the CompositeDisposable shared by every request. Lists and flags go to the view on success,
 * while most failure paths only hide the loading dialog. getDetailMaster is the one method that
 * shows the loading dialog itself.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.BrowseScheduleResponseV2;
import vn.cyretro.eoffice.model.DateEvent;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.MyEventBrowseParam;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail.BookingRoomDetailModel;

/**
 * Presenter ReservationTab
 */
public class ReservationPresenter extends BasePresenter<IReservationView, EventModel> implements IReservationPresenter {

    public ReservationPresenter(IReservationView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    /**
     * Supplies a new EventModel for the base presenter to use for all requests.
     */
    @Override
    public EventModel getModel() {
        return new EventModel();
    }

    @Override
    public void browseSchedule(BrowseScheduleResponse data) {
        // Maps the model's two outcomes to a boolean: true on success (the returned list is
        // ignored), false on error.
        model.confirmRefuseEvent(data, compositeDisposable, new EventModel.IBrowseCallback() {
            @Override
            public void onSuccess(List<BrowseScheduleResponseV2> response) {
                view.browseSchedule(true);
            }

            @Override
            public void onError() {
                view.browseSchedule(false);
            }
        });
    }

    /**
     * load dữ liệu lịch theo ngày hôm nay và các ngày tiếp theo
     *
     * @param eventParam
     */
    @Override
    public void loadData(EventParam eventParam) {
        // The location callback is part of ICallbackLocation but is left empty here; only the
        // event list is forwarded.
        model.getEventCurrentTime(compositeDisposable, eventParam, new EventModel.ICallbackLocation() {
            @Override
            public void iCallBackLocationSuccess(List<LocationItem> data) {

            }

            @Override
            public void iCallbackResponse(List<EventResposon> responses) {
                if (view != null) {
                    view.loadDataReservationSuccess(responses);
                }
            }

            @Override
            public void iCallbackFail() {
                // On failure the view gets no data call, only the loading dialog is hidden.
                if (view != null) {
                    view.hideDialogLoading();
                }
            }
        });
    }


    /**
     * lấy danh sách các lịch liên quan đến tôi.
     *
     * @param myEventBrowseParam
     */
    @Override
    public void loadMyBrowse(MyEventBrowseParam myEventBrowseParam) {
        // Results go to loadDataBrowseSuccess, the same view method used by loadMyHistoryBrowse.
        model.getMyEventBrowse(compositeDisposable, myEventBrowseParam, new EventModel.ICallbackMyBrowse() {
            @Override
            public void iCallbackResponse(List<BrowseScheduleResponse> responses) {
                if(view!=null){
                    view.loadDataBrowseSuccess(responses);
                }
            }

            @Override
            public void iCallbackFail() {
                if (view != null) {
                    view.hideDialogLoading();
                }
            }
        });
    }


    /**
     * lấy danh sách lịch sử đăng ký/nhận lịch.
     *
     * @param myEventBrowseParam
     */
    @Override
    public void loadMyHistoryBrowse(MyEventBrowseParam myEventBrowseParam) {
        model.getMyHistoryBrowse(compositeDisposable, myEventBrowseParam, new EventModel.ICallbackMyBrowse() {
            @Override
            public void iCallbackResponse(List<BrowseScheduleResponse> responses) {
                if(view!=null){
                    view.loadDataBrowseSuccess(responses);
                }
            }

            @Override
            public void iCallbackFail() {
                if (view != null) {
                    view.hideDialogLoading();
                }
            }
        });
    }

    @Override
    public void loadNext3YearEvent(int year) {
        // Only a success callback exists, so a failed load leaves the view unchanged.
        model.get3YearEvent(year, compositeDisposable, new EventModel.IGetYearEventCallback() {
            @Override
            public void onSuccess(List<DateEvent> events) {
                if (view != null) {
                    view.onLoadEventSuccess(events);
                }
            }
        });
    }

    @Override
    public void getDetailMaster(int id) {
        // Shows the loading dialog before the request so both callbacks below can hide it.
        view.showDiloagLoading();
        try {
            model.getMasterDetail(compositeDisposable, id, new BookingRoomDetailModel.ICallBackListener() {
                @Override
                public void loadDataBookingRoomDetail(EventDetail data) {
                    view.hideDialogLoading();
                    view.onLoadMasterSuccess(data);
                }

                @Override
                public void loadDataFail() {
                    view.hideDialogLoading();
                    view.loadDetailFail();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while starting the request; the asynchronous outcomes
            // arrive through the callbacks instead.
            MISACommon.handleException(e);
        }
    }

    @Override
    public void rejectSchedule() {
        // Sends a null payload to the same confirm/refuse call used by browseSchedule and reports
        // the outcome to rejectSchedule.
        model.confirmRefuseEvent(null, compositeDisposable, new EventModel.IBrowseCallback() {
            @Override
            public void onSuccess(List<BrowseScheduleResponseV2> response) {
                view.rejectSchedule(true);
            }

            @Override
            public void onError() {
                view.rejectSchedule(false);
            }
        });
    }

}
