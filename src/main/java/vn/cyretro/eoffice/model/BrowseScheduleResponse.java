/*
 * Models one schedule event for browsing and reports it as list item type 5. Gson fills it from
 * JSON keyed by the @SerializedName names, or one of the two constructors copies it from an
 * EventResposon or an EventDetail. The EventDetail path turns three nested lists into JSON strings
 * with Gson, and getListResponsibilityPerson parses one of those strings back into objects.
 * getEventID prefers EventID and falls back to ID, so an object with only ID set still yields an
 * event number. The class is Serializable, so any field added must also be of a serializable type.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import vn.cyretro.eoffice.base.IBaseItem;

/**
 * Lớp dữ liệu event khi browse
 */
public class BrowseScheduleResponse implements IBaseItem, Serializable {
    @SerializedName("AreaId")
    private int AreaId;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    /**
     * CreatedDate and ModifiedDate are kept as raw strings, while StartDate, EndDate and
     * EndDateRepeat are typed Date and go through Gson's date handling.
     */
    @SerializedName("CreatedDate")
    private String CreatedDate;
    @SerializedName("DateRepeatQuantity")
    private int DateRepeatQuantity;
    @SerializedName("Email")
    private String Email;
    @SerializedName("IsActive")
    private int IsActive;
    @SerializedName("IsOverDayEvent")
    private int IsOverDayEvent;
    @SerializedName("JobTitleID")
    private int JobTitleID;
    @SerializedName("JobTitleName")
    private String JobTitleName;
    @SerializedName("LocationID")
    private int LocationID;
    @SerializedName("ModifiedBy")
    private String ModifiedBy;
    @SerializedName("ModifiedDate")
    private String ModifiedDate;
    @SerializedName("OrganizationID")
    private int OrganizationID;
    @SerializedName("OrganizationName")
    private String OrganizationName;
    @SerializedName("OrganizationUnitID")
    private int OrganizationUnitID;
    @SerializedName("OrganizationUnitName")
    private String OrganizationUnitName;
    @SerializedName("ParticipantIDs")
    private String ParticipantIDs;
    @SerializedName("Sequence")
    private int Sequence;
    @SerializedName("TenantID")
    private String TenantID;
    @SerializedName("UID")
    private String UID;
    @SerializedName("tempRoomID")
    private int tempRoomID;
    /**
     * Stays an empty string for objects built by the two constructors, since neither assigns it.
     * The class has no no-argument constructor, so Gson creates instances without running field
     * initializers, and a deserialized object keeps null here when the JSON lacks the
     * CommentApproval key.
     */
    @SerializedName("CommentApproval")
    private String CommentApproval = "";
    /**
     * getEventID returns this value when EventID is not positive.
     */
    @SerializedName("ID")
    private int ID;
    @SerializedName("Name")
    private String Name;
    @SerializedName("StartDate")
    private Date StartDate;
    @SerializedName("EndDate")
    private Date EndDate;
    @SerializedName("IsRepeat")
    private int IsRepeat;
    @SerializedName("RepeatType")
    private int RepeatType;
    @SerializedName("IsSendMail")
    private int IsSendMail;
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("RoomID")
    private int RoomID;
    @SerializedName("RoomName")
    private String RoomName;
    @SerializedName("EndDateRepeat")
    private Date EndDateRepeat;
    @SerializedName("ParticipantNames")
    private String ParticipantNames;
    @SerializedName("IsServiceRequired")
    private int IsServiceRequired;
    /**
     * JSON text rather than a list: the EventDetail constructor stores Gson's serialization of the
     * participant list here, and getParticipantListUser hands the same text back unparsed.
     */
    @SerializedName("ParticipantListUser")
    private String ParticipantListUser;
    @SerializedName("StatusApproval")
    private int StatusApproval;
    @SerializedName("FullName")
    private String FullName;
    @SerializedName("Description")
    private String Description;
    /**
     * Is 0 when the JSON lacks this key or the source object had none; getEventID then substitutes
     * ID.
     */
    @SerializedName("EventID")
    private int EventID;
    @SerializedName("IsMyEvent")
    private int IsMyEvent;
    @SerializedName("TimeRemind")
    private int TimeRemind;
    @SerializedName("NumberParticipants")
    private int NumberParticipants;
    /**
     * 1 when EventDetail.isUsingVideo() was true and 0 otherwise; objects from the EventResposon
     * constructor keep 0.
     */
    @SerializedName("UsingVideo")
    private int UsingVideo;
    @SerializedName("IsCheckAllDay")
    private int IsCheckAllDay;
    /**
     * JSON text of the EventDetail approver list, returned raw by getListUserApprove.
     */
    @SerializedName("ListUserApprove")
    private String ListUserApprove;
    @SerializedName("TimezoneValue")
    private int TimezoneValue;
    /**
     * JSON text of a List of ResponsibilityPerson that getListResponsibilityPerson parses on every
     * call, so it must hold a JSON array or be null for that getter to succeed.
     */
    @SerializedName("ListResponsibilityPerson")
    private String ListResponsibilityPerson;

    /**
     * Fixed item type 5 for IBaseItem; BrowseScheduleResponseV2 returns the same number, so the
     * two cannot be told apart by item type.
     */
    @Override
    public int getItemType() {
        return 5;
    }

    /**
     * Copies the twelve fields an EventResposon carries: its text becomes Name and its user name
     * becomes FullName. All other fields keep Java defaults (0 or null) and CommentApproval stays
     * empty, so getListResponsibilityPerson returns null for such an object.
     */
    public BrowseScheduleResponse(EventResposon eventResposon) {
        this.ID = eventResposon.getId();
        this.Name = eventResposon.getText();
        this.RoomName = eventResposon.getRoomName();
        this.StartDate = eventResposon.getStartDate();
        this.EndDate = eventResposon.getEndDate();
        this.StatusApproval = eventResposon.getStatusApproval();
        this.FullName = eventResposon.getUserName();
        this.Description = eventResposon.getDescription();
        this.RoomID = eventResposon.getRoomID();
        this.EventID = eventResposon.getEventID();
        this.IsRepeat = eventResposon.isRepeat();
        this.IsMyEvent = eventResposon.isMyEvent();
    }
    /**
     * Copies the fuller EventDetail, including repeat, reminder, participant and timezone data.
     * Three list values are flattened into JSON strings with a new Gson instance each, and two
     * booleans become 1/0 ints; organization, audit and tenant fields stay unset.
     */
    public BrowseScheduleResponse(EventDetail eventDetail) {
        this.ID = eventDetail.getID();
        this.Name = eventDetail.getName();
        this.StartDate = eventDetail.getStartDate();
        this.EndDate = eventDetail.getEndDate();
        this.IsRepeat = eventDetail.getIsRepeat();
        this.RepeatType = eventDetail.getRepeatType();
        this.IsSendMail = eventDetail.getIsSendMail();
        this.UserID = eventDetail.getUserID();
        this.RoomID = eventDetail.getRoomID();
        this.RoomName = eventDetail.getRoomName();
        this.EndDateRepeat = eventDetail.getEndDateRepeat();
        this.ParticipantNames = eventDetail.getParticipantNames();
        this.IsServiceRequired = eventDetail.getIsServiceRequired();
        // A null participant list is serialized by Gson as the four-character text "null", not
        // stored as a null field.
        this.ParticipantListUser =  new Gson().toJson(eventDetail.getParticipantListUser());
        this.StatusApproval = eventDetail.getStatusApproval();
        this.FullName = eventDetail.getUserName();
        this.Description = eventDetail.getDescription();
        this.EventID = eventDetail.getEventID();
        this.IsMyEvent = eventDetail.getIsMyEvent();
        this.TimeRemind = eventDetail.getTimeRemind();
        this.NumberParticipants = eventDetail.getNumberParticipants();
        // For example, isUsingVideo() true gives UsingVideo 1 and false gives 0; IsCheckAllDay
        // below follows the same rule.
        if (eventDetail.isUsingVideo()){
            this.UsingVideo = 1;
        } else {
            this.UsingVideo = 0;
        }
        if (eventDetail.isCheckAllDay()){
            this.IsCheckAllDay = 1;
        } else {
            this.IsCheckAllDay = 0;
        }
        this.ListUserApprove = new Gson().toJson(eventDetail.getListUserApprove());
        this.TimezoneValue = eventDetail.getTimezoneValue();
        this.Description = eventDetail.getDescription();
        // Written as JSON so getListResponsibilityPerson can parse it back into
        // ResponsibilityPerson objects; a null list becomes "null", which parses back to null.
        this.ListResponsibilityPerson = new Gson().toJson(eventDetail.getListResponsibilityPerson());

    }

    public int getAreaId() {
        return AreaId;
    }

    public String getCommentApproval() {
        return CommentApproval;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public int getDateRepeatQuantity() {
        return DateRepeatQuantity;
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

    /**
     * Prefers EventID and falls back to ID when EventID is 0 or negative: EventID 7 with ID 42
     * returns 7, while EventID 0 with ID 42 returns 42.
     */
    public int getEventID() {
        if (EventID > 0){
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

    public int getIsActive() {
        return IsActive;
    }

    public int getIsCheckAllDay() {
        return IsCheckAllDay;
    }

    public int getIsMyEvent() {
        return IsMyEvent;
    }

    public int getIsOverDayEvent() {
        return IsOverDayEvent;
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

    public int getJobTitleID() {
        return JobTitleID;
    }

    public String getJobTitleName() {
        return JobTitleName;
    }

    /**
     * Parses ListResponsibilityPerson anew on every call, so the returned list is a fresh copy and
     * edits to it are not kept; store changes as JSON with setListResponsibilityPerson. A null
     * field yields null, and text that is not a JSON array of such objects makes Gson throw.
     */
    public List<ResponsibilityPerson> getListResponsibilityPerson() {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop; passing
        // List.class instead would give generic map elements rather than ResponsibilityPerson
        // objects.
        Type listType = new TypeToken<List<ResponsibilityPerson>>() {}.getType();
        List<ResponsibilityPerson> responsibilityPersons = new Gson().fromJson(ListResponsibilityPerson, listType);
        return responsibilityPersons;
    }

    /**
     * Returns the stored JSON text as is; unlike getListResponsibilityPerson, callers must parse
     * it themselves.
     */
    public String getListUserApprove() {
        return ListUserApprove;
    }

    public int getLocationID() {
        return LocationID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getName() {
        return Name;
    }

    public int getNumberParticipants() {
        return NumberParticipants;
    }

    public int getOrganizationID() {
        return OrganizationID;
    }

    public String getOrganizationName() {
        return OrganizationName;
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

    /**
     * Raw JSON text when set by the EventDetail constructor; nothing here parses it.
     */
    public String getParticipantListUser() {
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

    public int getSequence() {
        return Sequence;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public int getStatusApproval() {
        return StatusApproval;
    }

    public int getTempRoomID() {
        return tempRoomID;
    }

    public String getTenantID() {
        return TenantID;
    }

    public int getTimeRemind() {
        return TimeRemind;
    }

    public int getTimezoneValue() {
        return TimezoneValue;
    }

    public String getUID() {
        return UID;
    }

    public String getUserID() {
        return UserID;
    }

    public int getUsingVideo() {
        return UsingVideo;
    }

    public void setAreaId(int areaId) {
        AreaId = areaId;
    }

    public void setCommentApproval(String commentApproval) {
        CommentApproval = commentApproval;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDateRepeatQuantity(int dateRepeatQuantity) {
        DateRepeatQuantity = dateRepeatQuantity;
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

    /**
     * Setting 0 or a negative value makes getEventID report ID instead.
     */
    public void setEventID(int eventID) {
        EventID = eventID;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public void setIsCheckAllDay(int isCheckAllDay) {
        IsCheckAllDay = isCheckAllDay;
    }

    public void setIsMyEvent(int isMyEvent) {
        IsMyEvent = isMyEvent;
    }

    public void setIsOverDayEvent(int isOverDayEvent) {
        IsOverDayEvent = isOverDayEvent;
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

    public void setJobTitleID(int jobTitleID) {
        JobTitleID = jobTitleID;
    }

    public void setJobTitleName(String jobTitleName) {
        JobTitleName = jobTitleName;
    }

    /**
     * Expects JSON text, not a list; it is parsed only when getListResponsibilityPerson is called,
     * so malformed input fails there rather than here.
     */
    public void setListResponsibilityPerson(String listResponsibilityPerson) {
        ListResponsibilityPerson = listResponsibilityPerson;
    }

    public void setListUserApprove(String listUserApprove) {
        ListUserApprove = listUserApprove;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNumberParticipants(int numberParticipants) {
        NumberParticipants = numberParticipants;
    }

    public void setOrganizationID(int organizationID) {
        OrganizationID = organizationID;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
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

    public void setParticipantListUser(String participantListUser) {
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

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public void setStatusApproval(int statusApproval) {
        StatusApproval = statusApproval;
    }

    public void setTempRoomID(int tempRoomID) {
        this.tempRoomID = tempRoomID;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setTimeRemind(int timeRemind) {
        TimeRemind = timeRemind;
    }

    public void setTimezoneValue(int timezoneValue) {
        TimezoneValue = timezoneValue;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUsingVideo(int usingVideo) {
        UsingVideo = usingVideo;
    }

}
