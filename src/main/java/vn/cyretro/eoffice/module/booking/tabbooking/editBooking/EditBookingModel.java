/*
 * Save step for editing a booking. saveBookingRoom sends no request and calls editFail right away,
 * so editSuccess is never called by this class. An exception thrown by the listener is caught and
 * logged.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.editBooking;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;

public class EditBookingModel extends BaseModel {
    public void saveBookingRoom(CompositeDisposable compositeDisposable, Object  object, ICallbackListener iCallbackListener){
        try {
            iCallbackListener.editFail();
        }catch (Exception ex){
            MISACommon.handleException(ex, "EditBookingModel saveBookingRoom");
        }
    }

    public interface ICallbackListener {
        void editSuccess();

        void editFail();
    }
}
