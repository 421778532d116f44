/*
 * Calls the presenter makes on the multi-browse screen: the batch result as a flag, showing and
 * hiding the loading dialog, and the outcome of loading events.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.multibrowse;

import java.util.List;

import vn.cyretro.eoffice.model.EventResposon;

public interface IMultiBrowseView {
    void browseSchedule(boolean isSuccess);

    void showDiloagLoading();

    void hideDialogLoading();

    void loadDataSuccess(List<EventResposon> result);

    void loadDataError();
}
