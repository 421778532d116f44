package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.model.EventDetail;

public interface IBookingDetailV2View extends IBaseView {
    /**
     * isSuccess tells whether the approve/refuse call succeeded. statusApproval is the requested status,
     * passed back in both cases.
     */
    void browseSchedule(boolean isSuccess, int statusApproval);

    void deleteSuccess(boolean success);

    void loadDetailSuccess(EventDetail eventDetail);

    void loadDetailFail();

    /**
     * Receives the master event detail loaded by getDetailMaster.
     */
    void onLoadMasterSuccess(EventDetail eventDetail);
}
