/*
 * Forwards a booking to EditBookingModel.saveBookingRoom with the shared CompositeDisposable. Both
 * result callbacks passed to the model have empty bodies, so IEditBookingView is told nothing
 * about success or failure. Exceptions are only logged.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.editBooking;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;

public class EditBookingPresenter extends BasePresenter<IEditBookingView, EditBookingModel>  implements  IEditPresenter{
    public EditBookingPresenter(IEditBookingView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public EditBookingModel getModel() {
        return new EditBookingModel();
    }

    @Override
    public void saveBooking(Object  object) {
        try {
            // A null booking returns before the model is touched, so no callback runs at all.
            if (object == null) {
            return;
        }
            model.saveBookingRoom(compositeDisposable, object, new EditBookingModel.ICallbackListener() {
                @Override
                public void editSuccess() {

                }

                @Override
                public void editFail() {

                }
            });
        } catch (Exception exception) {
            MISACommon.handleException(exception, "EditBookingPresenter saveBooking");
        }
    }
}
