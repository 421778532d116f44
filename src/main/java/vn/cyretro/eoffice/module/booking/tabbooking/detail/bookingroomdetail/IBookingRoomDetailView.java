/*
 * Callbacks the detail presenter uses to report event loading and deletion outcomes.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail;

import vn.cyretro.eoffice.model.EventDetail;

public interface IBookingRoomDetailView {
    void loadDetailSuccess(EventDetail eventDetail);

    void loadDetailFail();

    void deleteSuccess(boolean isSuccess );
}
