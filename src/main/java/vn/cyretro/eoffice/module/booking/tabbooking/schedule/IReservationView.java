/*
 * Contract that the reservation presenter calls back into with loaded schedule lists, year events
 * and detail data, plus success flags for browse and reject actions; loading-dialog control comes
 * from IBaseView.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule;

import java.util.List;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.DateEvent;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.EventResposon;

/**
 * Interface view ReservationTab
 */
public interface IReservationView extends IBaseView {
    void loadDataReservationSuccess(List<EventResposon> list);

    /**
     * Receives both the related-to-me list and the registration history list, so the view must
     * remember which one it asked for.
     */
    void loadDataBrowseSuccess(List<BrowseScheduleResponse> data);

    void onLoadEventSuccess(List<DateEvent> data);

    void onLoadMasterSuccess(EventDetail eventItem);

    void loadDetailFail();

    /**
     * isSuccess is true when the request reported success and false on error.
     */
    void browseSchedule(boolean isSuccess);

    void rejectSchedule(boolean isSuccess);
}
