/*
 * Contract that the booking view uses to ask for room events, locations and area data;
 * EventPresenter implements it.
 */
package vn.cyretro.eoffice.module.booking.tabbooking;

import vn.cyretro.eoffice.model.EventParam;

public interface IEventPresenter {
    /**
     * Load data phòng họp
     *
     * @param eventParam
     */
    void getEventCurrentTime(EventParam eventParam, boolean isLoadBorad);

    void getLocation();

    void loadDataArea(int areaId);

}
