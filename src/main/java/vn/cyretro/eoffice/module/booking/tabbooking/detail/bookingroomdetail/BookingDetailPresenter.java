/*
 * Connects the booking-room detail screen to BookingRoomDetailModel. Each request from the view
 * goes to the model together with the presenter's shared CompositeDisposable. The model's
 * callbacks are then turned into IBookingRoomDetailView calls. Loading an event ends in
 * loadDetailSuccess or loadDetailFail, and deleting ends in deleteSuccess with a true or false
 * flag.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventDetail;

/**
 * Action nghiệp vụ của chi tiết lịch trong phòng
 */
public class BookingDetailPresenter extends BasePresenter<IBookingRoomDetailView, BookingRoomDetailModel> implements IBookingRoomDetailPresenter {
    public BookingDetailPresenter(IBookingRoomDetailView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public BookingRoomDetailModel getModel() {
        // Each call returns a new instance; the requests it starts are tracked in the
        // CompositeDisposable passed in, not in the model.
        return new BookingRoomDetailModel();
    }

    /**
     * Service lấy chi tiết sự kiện
     *
     * @param eventID ID sự kiện
     */
    @Override
    public void getDetailEventByID(int eventID) {
        // The int ID widens to the model's long parameter. On an HTTP 401 the model opens the
        // login screen and neither callback below runs.
        model.getBookingRoomDetail(compositeDisposable, eventID, new BookingRoomDetailModel.ICallBackListener() {
            @Override
            public void loadDataBookingRoomDetail(EventDetail eventDetail) {
                try {
                    view.loadDetailSuccess(eventDetail);
                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingDetailPresenter loadDataBookingRoomDetail");
                }

            }

            @Override
            public void loadDataFail() {
                view.loadDetailFail();
            }
        });
    }

    @Override
    public void onDeleteBookingRoom(long eventID, int modeDelete) {
        try {
            model.deleteBookingRoom(compositeDisposable, eventID, modeDelete, success -> {
                try {
                    // The result arrives later on the main thread, so the view reference is
                    // checked at that moment before the outcome is reported.
                    if (view != null) {
                        view.deleteSuccess(success);
                    }

                } catch (Exception e) {
                    MISACommon.handleException(e, "BookingDetailPresenter deleteSuccess");
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingDetailPresenter onDeleteBookingRoom");
        }
    }

}
