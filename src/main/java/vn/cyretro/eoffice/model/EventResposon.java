/*
 * Describes one event as a list item: an id, a detail-type flag, a check flag, and display fields
 * such as text, room, start and end dates with their timezone strings, times, status and approval
 * state. An instance is built empty, from an id, from an id plus typeDetail, or from a
 * BrowseScheduleResponse, and is then filled through setters. getItemType returns the constant 2,
 * while GetNotificationRes returns 1, so code holding IBaseItem values can tell the two kinds
 * apart.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;
import java.util.Date;

import vn.cyretro.eoffice.base.IBaseItem;

public class EventResposon implements IBaseItem, Serializable {
    public  EventResposon(){}
    public EventResposon(int id) {
        this.id = id;
    }

    /**
     * Copies only the ID from itemBrowse and sets typeDetail to false; every other field keeps its
     * default of null, 0 or false until a setter is called.
     */
    public EventResposon(BrowseScheduleResponse itemBrowse){
        this.id = itemBrowse.getID();
        this.typeDetail = false;
    }

    public EventResposon(int id, boolean typeDetail) {
        this.id = id;
        this.typeDetail = typeDetail;
    }


    private int id;
    private boolean typeDetail;
    /**
     * Starts false on every construction path; only setCheck changes it.
     */
    private boolean isCheck= false;
    private String UserName;
    private String TimezoneName;
    private int StatusApproval;
    private String Description;
    private String RoomName;
    private  int IsMyEvent;
    private int  IsRepeat;
    public String FullName;
    /**
     * EventID is separate from id and is set by no constructor, so it reads 0 unless setEventID is
     * called.
     */
    private int EventID;
    private String EndTime;
    private String StartTime;
    private int Status;

    public void setRepeat(int repeat) {
        IsRepeat = repeat;
    }

    public void setMyEvent(int myEvent) {
        IsMyEvent = myEvent;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setStatusApproval(int statusApproval) {
        StatusApproval = statusApproval;
    }

    public void setTimezoneName(String timezoneName) {
        TimezoneName = timezoneName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getUserName() {
        return UserName;
    }

    public String getTimezoneName() {
        return TimezoneName;
    }

    public int getStatusApproval() {
        return StatusApproval;
    }

    public String getDescription() {
        return Description;
    }

    public String getRoomName() {
        return RoomName;
    }

    /**
     * Returns the raw int stored by setMyEvent, not a boolean, so callers must compare it to a
     * value themselves.
     */
    public int isMyEvent() {
        return IsMyEvent;
    }

    /**
     * Like isMyEvent, this returns the int last passed to setRepeat.
     */
    public int isRepeat() {
        return IsRepeat;
    }

    public boolean isTypeDetail() {
        return typeDetail;
    }

    public void setTypeDetail(boolean typeDetail) {
        this.typeDetail = typeDetail;
    }

    private String text;

    /**
     * The timezone strings are stored beside the Date values but are not derived from them; each
     * pair is set independently through its own setters.
     */
    private String startDateTimeZone;

    private int roomID;

    private Date startDate;

    private String endDateTimeZone;

    private Date endDate;

    /**
     * id is the value passed to a constructor that takes one; the no-argument constructor leaves
     * it 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getStartDateTimeZone() {
        return startDateTimeZone;
    }

    public int getRoomID() {
        return roomID;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getEndDateTimeZone() {
        return endDateTimeZone;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStartDateTimeZone(String startDateTimeZone) {
        this.startDateTimeZone = startDateTimeZone;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDateTimeZone(String endDateTimeZone) {
        this.endDateTimeZone = endDateTimeZone;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int eventID) {
        EventID = eventID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
