/*
 * Holds the two dates as plain mutable fields; the setters store the given Date references as they
 * are, and neither date is checked against the other.
 */
package vn.cyretro.eoffice.model;

import java.util.Date;

/**
 * The start and end chosen on the booking screens.
 */
public class BookingRoom extends BaseEntity {
    private Date startDate;
    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
