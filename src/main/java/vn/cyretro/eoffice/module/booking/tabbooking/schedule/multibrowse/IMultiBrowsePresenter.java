/*
 * Presenter actions for the multi-browse screen: submit a batch of schedule responses, and load
 * events, optionally showing a loading dialog.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.multibrowse;

import java.util.List;

import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.EventStateParam;

public interface IMultiBrowsePresenter {
    void browseSchedule(List<BrowseScheduleResponse> listResin);

    void getEventCurrentTime(EventStateParam param, boolean isLoading);
}
