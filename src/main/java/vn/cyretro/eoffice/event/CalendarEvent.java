/*
 * Holds one calendar entry, set once by the constructor and then only read; the Date objects are
 * kept as given, not copied, so later changes to them show through the getters.
 */
package vn.cyretro.eoffice.event;

import java.util.Date;

/**
 * One event row read from the device calendar.
 */
public class CalendarEvent {
    private String title;
    private String description;
    private Date startDate;
    private Date endDate;

    public CalendarEvent(String title, String description, Date startDate, Date endDate) {
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getTitle() {
        return title;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
