package vn.cyretro.eoffice.module.booking.tabbooking.schedule;

import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.MyEventBrowseParam;

/**
 * Interface Presenter ReservationTab
 */
public interface IReservationPresenter {
    void loadData(EventParam eventParam);

    /**
     * lấy danh sách các lịch liên quan đến tôi.
     */
    void loadMyBrowse(MyEventBrowseParam myEventBrowseParam);

    /**
     * lấy danh sách lịch sử đăng ký/nhận lịch.
     */
    void loadMyHistoryBrowse(MyEventBrowseParam myEventBrowseParam);

    /**
     * Loads date events for a span starting at the given year; the result reaches the view through
     * onLoadEventSuccess.
     */
    void loadNext3YearEvent(int year);

    void getDetailMaster(int id);

    /**
     * The outcome reaches the view as browseSchedule(true) on success and browseSchedule(false) on
     * error.
     */
    void browseSchedule(BrowseScheduleResponse data);

    void rejectSchedule();
}
