package vn.cyretro.eoffice.model;

import java.util.List;

/**
 * tham số duyệt danh sách sự kiện
 */

public class BrowseEventParam {
    public List<BrowseScheduleObj> Events;
    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public BrowseEventParam(List<BrowseScheduleObj> events) {
        this.Events = events;
    }
}
