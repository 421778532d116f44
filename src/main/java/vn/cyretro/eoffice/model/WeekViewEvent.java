/*
 * Represents one event placed on a week view: an id, name, location, start and end Calendars,
 * colors, a status, a repeat value and an optional EventResposon source. Events are built either
 * from an EventResposon, taking the name from its text, or from separate year, month, day, hour
 * and minute numbers. Equality and hashing use only the id, so two events with the same id count
 * as one in sets and maps whatever their times.
 */
package vn.cyretro.eoffice.model;

import java.util.Calendar;

public class WeekViewEvent {
    private long mId;
    private String mName;
    private String mLocation;
    private Calendar mStartTime;
    private Calendar mEndTime;
    private int mColor;
    private EventResposon event;
    private int status;
    private int repeat;//Sự kiện lặp lại
    private int borderColor;

    public WeekViewEvent() {
    }

    public WeekViewEvent(long id, EventResposon event, Calendar startTime, Calendar endTime, int repeat) {
        this(id, event, null, startTime, endTime,repeat);
    }

    /**
     * Reads the name from event.getText() once, so later changes to the event's text do not update
     * mName, and a null event throws a NullPointerException. The Calendars are stored as passed,
     * not copied.
     */
    public WeekViewEvent(long id, EventResposon event, String location, Calendar startTime, Calendar endTime,int repeat) {
        this.mId = id;
        this.mName = event.getText();
        this.mLocation = location;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.repeat = repeat;
        this.event = event;
    }

    /**
     * Months are 1-based here and converted to Calendar's 0-based field, so startMonth 3 becomes
     * MONTH 2, which is March. Seconds and milliseconds are not reset, so they keep the values
     * from the moment Calendar.getInstance ran, in the default time zone; location, color and
     * event stay unset.
     */
    public WeekViewEvent(long id, String name, int startYear, int startMonth, int startDay, int startHour, int startMinute, int endYear, int endMonth, int endDay, int endHour, int endMinute) {
        this.mId = id;

        this.mStartTime = Calendar.getInstance();
        this.mStartTime.set(Calendar.YEAR, startYear);
        this.mStartTime.set(Calendar.MONTH, startMonth-1);
        this.mStartTime.set(Calendar.DAY_OF_MONTH, startDay);
        this.mStartTime.set(Calendar.HOUR_OF_DAY, startHour);
        this.mStartTime.set(Calendar.MINUTE, startMinute);

        this.mEndTime = Calendar.getInstance();
        this.mEndTime.set(Calendar.YEAR, endYear);
        this.mEndTime.set(Calendar.MONTH, endMonth-1);
        this.mEndTime.set(Calendar.DAY_OF_MONTH, endDay);
        this.mEndTime.set(Calendar.HOUR_OF_DAY, endHour);
        this.mEndTime.set(Calendar.MINUTE, endMinute);
        this.mName = name   ;
    }

    public long getId() {
        return mId;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getName() {
        return mName;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public int getColor() {
        return mColor;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setEndTime(Calendar endTime) {
        this.mEndTime = endTime;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setStartTime(Calendar startTime) {
        this.mStartTime = startTime;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public EventResposon getEvent() {
        return event;
    }

    public void setEvent(EventResposon event) {
        this.event = event;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * The getClass comparison means a subclass instance never equals a WeekViewEvent, even when
     * the ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WeekViewEvent that = (WeekViewEvent) o;

        return mId == that.mId;

    }

    /**
     * Folds the 64-bit id into an int the way Long.hashCode does: for id 4294967296, id >>> 32 is
     * 1, the XOR gives 4294967297, and the int cast keeps 1.
     */
    @Override
    public int hashCode() {
        return (int) (mId ^ (mId >>> 32));
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
