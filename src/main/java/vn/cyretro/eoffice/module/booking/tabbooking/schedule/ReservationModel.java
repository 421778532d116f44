/*
 * Stub model for the reservation tab that hands data to an ICallbackListener. getData starts a new
 * thread that calls passReservationData with null, so the callback runs off the main thread and
 * receives no data.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Model of ReservationTab
 */
public class ReservationModel extends BaseModel {
    private ICallbackListener listener;

    /**
     * The listener may be null; getData then does nothing visible.
     */
    public ReservationModel(ICallbackListener eventInterface) {
        super();
        listener = eventInterface;
    }


    /**
     * Hàm lấy dữ liệu
     *
     * @param compositeDisposable
     */
    public void getData(CompositeDisposable compositeDisposable) {
        try {
            // A fresh thread is started on every call, so the receiver must switch to the UI
            // thread before touching views.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        if (listener != null) {
                            listener.passReservationData(null);
                        }

                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "ReservationModel run");
                    }
                }
            }).start();
        } catch (Exception e) {
            MISACommon.handleException(e, "ReservationModel getData");
        }
    }

    public interface ICallbackListener {
        void passReservationData(Object data);
    }

}
