/*
 * Holds the data of one room-booking event: name, room, start and end dates and times, repeat
 * settings, participants and several integer flags. The only constructor sets name, room name,
 * start date and end date, and every other field starts at null or 0 until a setter fills it. All
 * fields are Strings, Dates or ints, so Java serialization of the object works without extra
 * handling.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;
import java.util.Date;

public class ResponseEventRoomBooking implements Serializable {

    private String Description;

    /**
     * Dates are kept as java.util.Date, while the matching clock times sit in separate String
     * fields, so a full start or end needs both parts.
     */
    private Date EndDate;
    private Date EndDateRepeat;
    private String EndTime;

    /**
     * The Is* fields are ints rather than booleans; they start at 0, and nothing here limits which
     * values they take.
     */
    private int IsCheckForUpdateEvent;

    private int IsRepeat;

    private int IsSendMail;

    private int IsServiceRequired;

    private String Name;

    private String ParticipantIDs;

    private String ParticipantNames;

    private int RepeatType;

    private int RoomID;

    private String RoomName;

    private Date StartDate;

    private String StartTime;

    private String UserID;
    /**
     * Two lower-case ints declared on one line; like the other ints they start at 0.
     */
    private int typeChangeData, typeEdit;

    public String getDescription() {
        return Description;
    }

    /**
     * Returns the stored Date instance itself, so a caller that changes it also changes this
     * event.
     */
    public Date getEndDate() {
        return EndDate;
    }

    public Date getEndDateRepeat() {
        return EndDateRepeat;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getIsCheckForUpdateEvent() {
        return IsCheckForUpdateEvent;
    }

    public int getIsRepeat() {
        return IsRepeat;
    }

    public int getIsSendMail() {
        return IsSendMail;
    }

    public int getIsServiceRequired() {
        return IsServiceRequired;
    }

    public String getName() {
        return Name;
    }

    public String getParticipantIDs() {
        return ParticipantIDs;
    }

    public String getParticipantNames() {
        return ParticipantNames;
    }

    public int getRepeatType() {
        return RepeatType;
    }

    public int getRoomID() {
        return RoomID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getTypeChangeData() {
        return typeChangeData;
    }

    public int getTypeEdit() {
        return typeEdit;
    }

    public String getUserID() {
        return UserID;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
    }

    public void setEndDateRepeat(Date endDateRepeat) {
        EndDateRepeat = endDateRepeat;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setIsCheckForUpdateEvent(int isCheckForUpdateEvent) {
        IsCheckForUpdateEvent = isCheckForUpdateEvent;
    }

    public void setIsRepeat(int isRepeat) {
        IsRepeat = isRepeat;
    }

    public void setIsSendMail(int isSendMail) {
        IsSendMail = isSendMail;
    }

    public void setIsServiceRequired(int isServiceRequired) {
        IsServiceRequired = isServiceRequired;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setParticipantIDs(String participantIDs) {
        ParticipantIDs = participantIDs;
    }

    public void setParticipantNames(String participantNames) {
        ParticipantNames = participantNames;
    }

    public void setRepeatType(int repeatType) {
        RepeatType = repeatType;
    }

    public void setRoomID(int roomID) {
        RoomID = roomID;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setTypeChangeData(int typeChangeData) {
        this.typeChangeData = typeChangeData;
    }

    public void setTypeEdit(int typeEdit) {
        this.typeEdit = typeEdit;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * As the only constructor, it leaves the class with no no-argument constructor; a new instance
     * always starts with these four values and every other field at its default.
     */
    public ResponseEventRoomBooking(String name, String roomName, Date startDate, Date endDate) {
        Name = name;
        RoomName = roomName;
        StartDate = startDate;
        EndDate = endDate;
    }
}
