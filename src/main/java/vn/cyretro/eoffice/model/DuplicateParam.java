/*
 * Holds one event's name, room, participants, start and end Date values with separate StartTime
 * and EndTime strings, repeat settings and several int flags. The getters and setters are plain,
 * with no checks, so nothing here stops EndDate from preceding StartDate or the strings from
 * disagreeing with the dates. No field has @SerializedName, so under Gson's default naming the
 * JSON keys match the field names exactly.
 */
package vn.cyretro.eoffice.model;

import java.util.Date;

public class DuplicateParam {
    private Date EndDate;

    /**
     * Is null until set, and nothing here ties it to IsRepeat or RepeatType.
     */
    private Date EndDateRepeat;

    /**
     * Kept as a String next to the Date EndDate; no code here keeps the two consistent.
     */
    private String EndTime;

    /**
     * Int flag that stays 0 unless a caller sets it.
     */
    private int IsCheckForUpdateEvent;

    private int IsRepeat;

    private int IsSendMail;

    private int IsServiceRequired;

    private String Name;

    /**
     * A single String rather than a list; any separator format is left to the caller, as with
     * ParticipantNames.
     */
    private String ParticipantIDs;

    private String ParticipantNames;

    private int RepeatType;

    private int RoomID;

    private String RoomName;

    /**
     * Text kept alongside the IsServiceRequired int flag; the two are set independently and never
     * checked against each other.
     */
    private String ServiceRequired;

    private Date StartDate;

    private String StartTime;

    private String UserID;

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

    public String getServiceRequired() {
        return ServiceRequired;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getUserID() {
        return UserID;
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

    public void setServiceRequired(String serviceRequired) {
        ServiceRequired = serviceRequired;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
