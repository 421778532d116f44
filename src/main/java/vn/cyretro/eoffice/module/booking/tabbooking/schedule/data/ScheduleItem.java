/*
 * Holds one meeting's display text as plain strings: time, content, room name and meeting date. It
 * is a list item with type code 2, the same number for which ReservationHeadersAdapter builds a
 * ScheduleViewholder.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.data;

import vn.cyretro.eoffice.base.IBaseItem;

public class ScheduleItem implements IBaseItem {
    /**
     * The fourth argument is stored in MeetingDate. The no-argument constructor below leaves every
     * field null.
     */
    public ScheduleItem(String time, String contentMeeting, String roomName, String meetingDate) {
        this.time = time;
        this.contentMeeting = contentMeeting;
        this.roomName = roomName;
        MeetingDate = meetingDate;
    }

    private String MeetingDate;
    private String time;
    private String contentMeeting;
    private String roomName;

    public String getContentMeeting() {
        return contentMeeting;
    }

    public String getMeetingDate() {
        return MeetingDate;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTime() {
        return time;
    }

    public void setContentMeeting(String contentMeeting) {
        this.contentMeeting = contentMeeting;
    }

    public void setMeetingDate(String meetingDate) {
        MeetingDate = meetingDate;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ScheduleItem() {
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
