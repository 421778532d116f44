/*
 * Carries the people, event, room, date and repeat details attached to a notification, each kept
 * as a String exactly as set. No field is parsed or checked here, so dates and the repeat flag
 * reach callers as raw text. Because every field is a String, the whole object can pass through
 * Java serialization, for example between screens.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

/**
 * đối tượng push notify v2 phần extra data
 */
public class NotificationExtraData implements Serializable {

    private String ActorUserID;
    private String ActorUserName;
    /**
     * Start, end and repeat-end dates are plain strings; comparing or formatting them needs the
     * caller to parse them, and null means the value was never set.
     */
    private String EndDate;
    private String EndDateRepeat;
    private String EventName;
    private String ID;
    /**
     * IsRepeat is text rather than a boolean, so a repeat test has to compare strings.
     */
    private String IsRepeat;
    private String RoomName;
    private String SenderMISAID;
    private String StartDate;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public NotificationExtraData() {

    }

    public String getActorUserID() {
        return ActorUserID;
    }

    public String getActorUserName() {
        return ActorUserName;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getEndDateRepeat() {
        return EndDateRepeat;
    }

    public String getEventName() {
        return EventName;
    }

    public String getID() {
        return ID;
    }

    public String getIsRepeat() {
        return IsRepeat;
    }

    public String getRoomName() {
        return RoomName;
    }

    public String getSenderMISAID() {
        return SenderMISAID;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setActorUserID(String actorUserID) {
        ActorUserID = actorUserID;
    }

    public void setActorUserName(String actorUserName) {
        ActorUserName = actorUserName;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setEndDateRepeat(String endDateRepeat) {
        EndDateRepeat = endDateRepeat;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIsRepeat(String isRepeat) {
        IsRepeat = isRepeat;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public void setSenderMISAID(String senderMISAID) {
        SenderMISAID = senderMISAID;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
}
