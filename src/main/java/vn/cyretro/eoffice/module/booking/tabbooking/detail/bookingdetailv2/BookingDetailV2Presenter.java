/*
 * Connects the booking detail screen to BookingRoomDetailModel. Each method starts a model request
 * with the shared compositeDisposable and turns the model's callback into one view call. Every
 * method except browseSchedule shows the loading dialog before the request and hides it in both
 * the success and failure callbacks. getModel returns a fresh BookingRoomDetailModel for the base
 * class to hold.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.BrowseScheduleResponseV2;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.module.booking.tabbooking.EventModel;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail.BookingRoomDetailModel;

public class BookingDetailV2Presenter extends BasePresenter<IBookingDetailV2View, BookingRoomDetailModel>
        implements IBookingDetailV2Presenter {


    public BookingDetailV2Presenter(IBookingDetailV2View view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }


    @Override
    public void browseSchedule(BrowseScheduleResponse request) {
        // Approves or refuses a booking without the loading dialog. Both outcomes pass back
        // request.getStatusApproval(), so the view can tell which action finished.
        model.confirmRefuseEvent(request, compositeDisposable, new EventModel.IBrowseCallback() {
            @Override
            public void onSuccess(List<BrowseScheduleResponseV2> listBrowseResponse) {
                // The returned list is not used. Only the success flag reaches the view.
                view.browseSchedule(true, request.getStatusApproval());
            }

            @Override
            public void onError() {
                view.browseSchedule(false, request.getStatusApproval());
            }
        });
    }

    @Override
    public void getDetailEventByID(long scheduleID) {
        view.showDiloagLoading();
        // The dialog is hidden before rendering. An exception thrown by the view while showing the
        // detail is caught and passed to handleException rather than propagating.
        model.getBookingRoomDetail(compositeDisposable, scheduleID, new BookingRoomDetailModel.ICallBackListener() {
            @Override
            public void loadDataBookingRoomDetail(EventDetail eventDetail) {
                view.hideDialogLoading();
                try {
                    view.loadDetailSuccess(eventDetail);
                } catch (Exception ex) {
                    MISACommon.handleException(ex);
                }
            }

            @Override
            public void loadDataFail() {
                view.hideDialogLoading();
                view.loadDetailFail();
            }
        });
    }

    @Override
    public void getDetailMaster(int masterID) {
        view.showDiloagLoading();
        // This catch handles only exceptions thrown out of the getMasterDetail call itself.
        try {
            model.getMasterDetail(compositeDisposable, masterID, new BookingRoomDetailModel.ICallBackListener() {
                @Override
                public void loadDataBookingRoomDetail(EventDetail eventDetail) {
                    view.hideDialogLoading();
                    view.onLoadMasterSuccess(eventDetail);
                }

                @Override
                public void loadDataFail() {
                    view.hideDialogLoading();
                    view.loadDetailFail();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onDeleteBookingRoom(long id, int ignoreType) {
        view.showDiloagLoading();
        try {
            // ignoreType is forwarded unchanged to the model. The boolean result is passed
            // straight to deleteSuccess.
            model.deleteBookingRoom(compositeDisposable, id, ignoreType, success -> {
                view.hideDialogLoading();
                if (view != null) {
                    view.deleteSuccess(success);
                }
            });
        } catch (Exception e) {
            view.hideDialogLoading();
            MISACommon.handleException(e);
        }
    }

    @Override
    public void getMasterByID(int masterID) {
        view.showDiloagLoading();
        try {
            model.getMasterDetail(compositeDisposable, masterID, new BookingRoomDetailModel.ICallBackListener() {
                @Override
                public void loadDataBookingRoomDetail(EventDetail eventDetail) {
                    view.hideDialogLoading();
                    view.loadDetailSuccess(eventDetail);
                }

                @Override
                public void loadDataFail() {
                    view.hideDialogLoading();
                    view.loadDetailFail();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public BookingRoomDetailModel getModel() {
        // Creates a new model on each call.
        return new BookingRoomDetailModel();
    }
}
