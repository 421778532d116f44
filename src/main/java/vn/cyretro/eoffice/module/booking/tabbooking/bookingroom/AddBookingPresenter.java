/*
 * Sends a booking save to one of three endpoints and maps each reply to a ResponseDuplicate.
 * handleResultCode then turns the reply's result code into exactly one view callback. The request
 * runs on the io scheduler, is observed on the main thread, and is held in the shared
 * CompositeDisposable. Both detail loads go through BookingRoomDetailModel and report through the
 * one detailCallback, while checkValidate works locally and reports to the same view.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.ResponseDuplicate;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail.BookingRoomDetailModel;
import vn.cyretro.eoffice.service.APIService;
import vn.cyretro.eoffice.service.ServiceRetrofit;

/**
 * Presenter of the older add/edit booking screens. Result codes as the server sends them: 200 and
 * 700 saved, 502/503 clash, 501 invalid, 601/602/603 saved with the mail outcome.
 */
public class AddBookingPresenter extends BasePresenter<IAddBookingView, BookingRoomDetailModel> implements IAddBookingPresenter {

    public AddBookingPresenter(IAddBookingView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public BookingRoomDetailModel getModel() {
        // Each call builds a fresh model; nothing here keeps it apart from what the base class
        // does with the return value.
        return new BookingRoomDetailModel();
    }

    @Override
    public void bookingRoom(BookingRoomParam oldBooking, BookingRoomParam newBooking) {
        try {
            APIService service = ServiceRetrofit.newIntance();
            Observable<ResponseDuplicate> call;
            // Only an UPDATE goes to the edit endpoints; any other change type is posted as a new
            // event.
            if (newBooking.getTypeChangeData() == CommonEnum.TypeChangeDataBookingRoom.UPDATE.getValue()) {
                // The edit type is read from oldBooking, not from newBooking, so the caller must
                // pass the booking as it was opened.
                if (oldBooking.getTypeEdit() == CommonEnum.TypeDeleteBookingRoom.DETAIL.getValue()) {
                    // the occurrence endpoint answers a bare result code
                    call = service.editBookingDetail(newBooking).map(result -> {
                        ResponseDuplicate response = new ResponseDuplicate();
                        // A null code becomes -1, which none of the cases match, so the view gets
                        // onBookingFail.
                        response.setResultCode(result.getData() != null ? result.getData() : -1);
                        return response;
                    });
                } else {
                    // If getData() is null here, RxJava 2's map raises a NullPointerException into
                    // the error path, which also ends in onBookingFail.
                    call = service.editBookingMaster(newBooking, MISACommon.getTimezone()).map(result -> result.getData());
                }
            } else {
                call = service.postEvent(newBooking, MISACommon.getTimezone()).map(result -> result.getData());
            }
            // observeOn(mainThread) is needed because every view method below touches the screen;
            // a request or mapping error calls onBookingFail.
            compositeDisposable.add(call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> handleResultCode(oldBooking, response), error -> view.onBookingFail()));
        } catch (Exception e) {
            // An exception while choosing or building the call is only logged, and the view gets
            // no callback at all.
            MISACommon.handleException(e, "AddBookingPresenter bookingRoom");
        }
    }

    private void handleResultCode(BookingRoomParam oldBooking, ResponseDuplicate response) {
        switch (response.getResultCode()) {
            case MISAConstant.ServiceResponse.SUCCESS:
            // 700 is handled exactly like SUCCESS.
            case 700:
                view.onBookingSuccess();
                break;
            case MISAConstant.ServiceResponse.SLIPPED:
            case MISAConstant.ServiceResponse.SLIPPED_3:
                // Both clash codes pass oldBooking through with the full response, so the view
                // still has the booking it started from.
                view.onBookingSlipped(oldBooking, response);
                break;
            case MISAConstant.ServiceResponse.VALIDATE:
                view.onValidateError();
                break;
            case 601:
                view.onBookingAndSenEmailSuccess();
                break;
            case 602:
                view.onBookingSuccessAndSenEmailFail();
                break;
            case 603:
                view.onBookingSuccessAndNotConfigEmail();
                break;
            // Any code not listed, including the -1 set above, counts as a failure.
            default:
                view.onBookingFail();
                break;
        }
    }

    @Override
    public void getDetailEventByID(int id) {
        model.getBookingRoomDetail(compositeDisposable, id, detailCallback);
    }

    @Override
    public void getMasterEventByID(Integer eventID) {
        model.getMasterDetail(compositeDisposable, eventID, detailCallback);
    }

    /**
     * Shared by the master and occurrence loads, so the view cannot tell which one answered. On
     * failure the loading dialog is hidden before loadDetailFail runs; on success it is left to
     * the view.
     */
    private final BookingRoomDetailModel.ICallBackListener detailCallback = new BookingRoomDetailModel.ICallBackListener() {
        @Override
        public void loadDataBookingRoomDetail(EventDetail eventDetail) {
            view.loadDetailSuccess(eventDetail);
        }

        @Override
        public void loadDataFail() {
            view.hideDialogLoading();
            view.loadDetailFail();
        }
    };

    @Override
    public boolean checkValidate(BookingRoomParam bookingRoomParam) {
        // Dates must match this pattern exactly, for example "2024-05-06T09:00:00.000". A string
        // the converter cannot parse gives null and fails the check.
        Date start = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", bookingRoomParam.getStartDate());
        Date end = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", bookingRoomParam.getEndDate());
        // start.before(end) is strict, so a 09:00 to 09:00 booking is rejected. A name of only
        // spaces also fails because of trim().
        boolean isValid = bookingRoomParam.getName() != null && !bookingRoomParam.getName().trim().isEmpty()
                && bookingRoomParam.getRoomID() > 0 && start != null && end != null && start.before(end);
        if (!isValid) {
            view.onValidateError();
        }
        return isValid;
    }
}
