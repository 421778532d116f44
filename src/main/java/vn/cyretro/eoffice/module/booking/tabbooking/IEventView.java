package vn.cyretro.eoffice.module.booking.tabbooking;

import java.util.List;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocationItem;

/**
 * Imlement view
 */
public interface IEventView extends IBaseView {
    /**
     * Load thành công
     *
     * @param lstEvent
     */
    void loadDataSuccess(List<EventResposon> lstEvent, int roomID);

    /**
     * Load thất bại
     */
    void loadDataFail();

    /**
     * The presenter hides the loading dialog before calling this.
     */
    void loadLocationSuccess(List<LocationItem> lstLocation);

    void loadLocationFail();

    void loadDataAreaSuccess(AreaItem areaItem);

    /**
     * Area-specific failure. A general failure during an area load arrives through loadDataFail
     * instead.
     */
    void loadDataAreaFail();
}
