/*
 * Holds the full data of one scheduled event. It is built from a BrowseScheduleResponse by copying
 * its scalar fields and by using Gson to parse two of its JSON string fields into ParticipantObj
 * lists. After construction it is a plain bean whose getters and setters read and write fields
 * without checks. The exceptions are that getEventID falls back to ID and the four list getters
 * return a new empty list instead of null. Attachments, responsible persons, note, approval
 * comment and timezone value are never filled by the constructor and stay null or 0 until their
 * setters are called.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventDetail extends BaseEntity {
    private String OrganizationUnitName;
    private int OrganizationUnitID;
    private boolean IsCheckAllDay;
    private int LocationID;
    private int NumberParticipants;
    private int StatusApproval;
    private boolean UsingVideo;
    private String Email;
    private int IsMyEvent;
    private String ServiceRequired;
    private int IsServiceRequired;
    private Date EndDateRepeat;
    private String Description;
    private int RepeatType;
    private int IsRepeat;
    private String EndTime;
    private String StartTime;
    /**
     * FullName is public, unlike the other fields, so code can change it directly without going
     * through setFullName.
     */
    public String FullName;
    private String UserName;
    private String UserID;
    private String ParticipantNames;
    private String ParticipantIDs;
    private int Status;
    private String RoomName;
    private Date EndDate;
    private Date StartDate;
    private int RoomID;
    private String Name;
    /**
     * ID and EventID are both copied from the source; EventID is an Integer and may be null, which
     * getEventID treats the same as a non-positive value.
     */
    private int ID;
    private Integer EventID;
    private int TimeRemind;
    private int IsSendMail;
    private String Note;
    private List<FileAttachment> ListFileAttachment;
    private List<ResponsibilityPerson> ListResponsibilityPerson;
    private List<ParticipantObj> ListUserApprove;
    private List<ParticipantObj> ParticipantListUser;
    private int TimezoneValue;
    private String CommentApproval;

    /**
     * Copies fields one by one from itemBrowse, which must be non-null because its getters are
     * called at once. A few fields are derived or fixed rather than copied, as noted below; the
     * rest take the source value as it is.
     */
    public EventDetail(BrowseScheduleResponse itemBrowse) {
        ID = itemBrowse.getID();
        EventID = itemBrowse.getEventID();
        Name = itemBrowse.getName();
        RoomID = itemBrowse.getRoomID();
        StartDate = itemBrowse.getStartDate();
        EndDate = itemBrowse.getEndDate();
        RoomName = itemBrowse.getRoomName();
        // Status and StatusApproval both come from getStatusApproval, so right after construction
        // they hold the same number, even though their setters change them separately later.
        Status = itemBrowse.getStatusApproval();
        ParticipantIDs = itemBrowse.getParticipantIDs();
        ParticipantNames = itemBrowse.getParticipantNames();
        UserID = itemBrowse.getUserID();
        // UserName is filled from getFullName, so it starts out equal to FullName.
        UserName = itemBrowse.getFullName();
        FullName = itemBrowse.getFullName();
        // StartTime, EndTime, Description and ServiceRequired start as empty strings instead of
        // source values, so callers that need them must set them afterwards.
        StartTime = "";
        EndTime = "";
        IsRepeat = itemBrowse.getIsRepeat();
        RepeatType = itemBrowse.getRepeatType();
        IsSendMail = itemBrowse.getIsSendMail();
        Description = "";
        EndDateRepeat = itemBrowse.getEndDateRepeat();
        IsServiceRequired = itemBrowse.getIsServiceRequired();
        ServiceRequired = "";
        IsMyEvent = itemBrowse.getIsMyEvent();
        Email = itemBrowse.getEmail();
        // Only the int 1 maps to true; 0, 2 or any other value gives false, so a source value of 2
        // leaves UsingVideo false.
        UsingVideo = itemBrowse.getUsingVideo() == 1;
        StatusApproval = itemBrowse.getStatusApproval();
        NumberParticipants = itemBrowse.getNumberParticipants();
        LocationID = itemBrowse.getLocationID();
        // Same rule as UsingVideo: IsCheckAllDay is true only when the source value is exactly 1.
        IsCheckAllDay = itemBrowse.getIsCheckAllDay() == 1;
        TimeRemind = itemBrowse.getTimeRemind();
        OrganizationUnitID = itemBrowse.getOrganizationUnitID();
        OrganizationUnitName = itemBrowse.getOrganizationUnitName();

        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a
            // List of ParticipantObj rather than a list of untyped maps.
            Type type = new TypeToken<List<ParticipantObj>>(){}.getType();
            // ListUserApprove is parsed first. If that parse throws, ParticipantListUser is never
            // attempted and stays null; if only the second parse fails, the first result is kept.
            ListUserApprove = new Gson().fromJson(itemBrowse.getListUserApprove(), type);
            ParticipantListUser = new Gson().fromJson(itemBrowse.getParticipantListUser(), type);
        } catch (Exception e) {
            // A parse failure is only printed and not rethrown, so a bad JSON string does not stop
            // construction; any list left null is turned into an empty list by its getter.
            e.printStackTrace();
        }
    }

    public String getCommentApproval() {
        return CommentApproval;
    }

    public String getDescription() {
        return Description;
    }

    public String getEmail() {
        return Email;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public Date getEndDateRepeat() {
        return EndDateRepeat;
    }

    public String getEndTime() {
        return EndTime;
    }

    // Falls back to ID when no positive EventID is set
    public Integer getEventID() {
        // Example: EventID 15 with ID 42 returns 15; EventID null, 0 or -3 with ID 42 returns 42,
        // boxed from the int ID.
        if (EventID!=null&&EventID>0) {
            return EventID;
        }
        return ID;
    }

    public String getFullName() {
        return FullName;
    }

    public int getID() {
        return ID;
    }

    public int getIsMyEvent() {
        return IsMyEvent;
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

    /**
     * When the field is null, each call returns a new empty ArrayList, so items added to it are
     * not stored. When the field is non-null, the stored list itself is returned, and changes to
     * it change this object. The other three list getters behave the same way.
     */
    public List<FileAttachment> getListFileAttachment() {
        if (ListFileAttachment == null) {
            return new ArrayList<>();
        }
        return ListFileAttachment;
    }

    public List<ResponsibilityPerson> getListResponsibilityPerson() {
        if (ListResponsibilityPerson == null) {
            return new ArrayList<>();
        }
        return ListResponsibilityPerson;
    }

    public List<ParticipantObj> getListUserApprove() {
        if(ListUserApprove == null){
            return new ArrayList<>();
        }
        return ListUserApprove;
    }

    public int getLocationID() {
        return LocationID;
    }

    public String getName() {
        return Name;
    }

    public String getNote() {
        return Note;
    }

    public int getNumberParticipants() {
        return NumberParticipants;
    }

    public int getOrganizationUnitID() {
        return OrganizationUnitID;
    }

    public String getOrganizationUnitName() {
        return OrganizationUnitName;
    }

    public String getParticipantIDs() {
        return ParticipantIDs;
    }

    public List<ParticipantObj> getParticipantListUser() {
        if (ParticipantListUser == null) {
            return new ArrayList<>();
        }
        return ParticipantListUser;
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

    public int getStatus() {
        return Status;
    }

    public int getStatusApproval() {
        return StatusApproval;
    }

    public int getTimeRemind() {
        return TimeRemind;
    }

    public int getTimezoneValue() {
        return TimezoneValue;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Returns the boolean set in the constructor from the source's int flag, or the last value
     * passed to setCheckAllDay.
     */
    public boolean isCheckAllDay() {
        return IsCheckAllDay;
    }

    public boolean isUsingVideo() {
        return UsingVideo;
    }

    public void setCheckAllDay(boolean checkAllDay) {
        IsCheckAllDay = checkAllDay;
    }

    public void setCommentApproval(String commentApproval) {
        CommentApproval = commentApproval;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEmail(String email) {
        Email = email;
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

    /**
     * Setting null or a non-positive value here makes getEventID report ID instead.
     */
    public void setEventID(Integer eventID) {
        EventID = eventID;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsMyEvent(int isMyEvent) {
        IsMyEvent = isMyEvent;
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

    public void setListFileAttachment(List<FileAttachment> listFileAttachment) {
        ListFileAttachment = listFileAttachment;
    }

    public void setListResponsibilityPerson(List<ResponsibilityPerson> listResponsibilityPerson) {
        ListResponsibilityPerson = listResponsibilityPerson;
    }

    public void setListUserApprove(List<ParticipantObj> listUserApprove) {
        ListUserApprove = listUserApprove;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNote(String note) {
        Note = note;
    }

    public void setNumberParticipants(int numberParticipants) {
        NumberParticipants = numberParticipants;
    }

    public void setOrganizationUnitID(int organizationUnitID) {
        OrganizationUnitID = organizationUnitID;
    }

    public void setOrganizationUnitName(String organizationUnitName) {
        OrganizationUnitName = organizationUnitName;
    }

    public void setParticipantIDs(String participantIDs) {
        ParticipantIDs = participantIDs;
    }

    public void setParticipantListUser(List<ParticipantObj> participantListUser) {
        ParticipantListUser = participantListUser;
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

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusApproval(int statusApproval) {
        StatusApproval = statusApproval;
    }

    public void setTimeRemind(int timeRemind) {
        TimeRemind = timeRemind;
    }

    public void setTimezoneValue(int timezoneValue) {
        TimezoneValue = timezoneValue;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUsingVideo(boolean usingVideo) {
        UsingVideo = usingVideo;
    }
}
