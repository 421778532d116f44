/*
 * Carries the data for registering or editing a meeting-room booking: name, room, start and end
 * dates and times, repeat settings, participants, approvers, attachments and service options. Most
 * members are plain fields with a getter and setter. Dates are stored as strings, and the Date
 * overloads of the date setters format through MISACommon with the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSS, so both overloads leave text in the same field. Only EndDateRepeat is
 * parsed back into a Date on read; StartDate and EndDate are returned exactly as stored.
 */
package vn.cyretro.eoffice.model;

import java.util.Date;
import java.util.List;

import vn.cyretro.eoffice.common.MISACommon;

/**
 * @Describe: binding dữ liệu đăng ký phòng họp
 */


public class BookingRoomParam {
    /**
     * kiểu sửa cuộc họp
     */
    private Integer typeEdit = 0;

    /**
     * Returns the boxed Integer, which starts at 0 and is null only if setTypeEdit(null) was
     * called; typeChangeData below behaves the same way.
     */
    public Integer getTypeEdit() {
        return typeEdit;
    }

    public void setTypeEdit(Integer typeEdit) {
        this.typeEdit = typeEdit;
    }

    /**
     * kiểu thay đổi dữ liệu (thêm mới, sửa, xóa)
     */
    private Integer typeChangeData = 0;

    public Integer getTypeChangeData() {
        return typeChangeData;
    }

    public void setTypeChangeData(Integer typeChangeData) {
        this.typeChangeData = typeChangeData;
    }

    /**
     * thông tin phòng họp
     */
    private String RoomName;
    /**
     * tên cuộc họp
     */
    private String Name;

    /**
     * ngày bắt đầu
     */
    private String StartDate;
    /**
     * ngày kết thúc
     */
    private String EndDate;
    /**
     * Thời gian bắt đầu
     */
    private String StartTime;
    /**
     * Thời gian kết thúc
     */
    private String EndTime;

    /**
     * sự kiện kéo dài qua nhiều ngày
     */
    private int IsOverDayEvent = 0;

    /**
     * kiểu phê duyệt
     */
    private int ApplyApprove = -1;

    private int ID;
    /**
     * mã chủ đề cuộc họp
     */
    private Integer EventID;
    /**
     * mã phòng họp
     */
    private int RoomID;
    /**
     * mã khu vực
     */
    private int LocationID;

    /**
     * có phục vụ hay không
     */
    private int IsServiceRequired;

    /**
     * nội dung yêu cầu phục vụ
     */
    private String ServiceRequired;

    /**
     * Kept as a boolean, unlike the 0/1 int flags around it such as IsServiceRequired and
     * IsSendMail.
     */
    private boolean UsingVideo;

    /**
     * người tạo
     */
    private String UserID;
    /**
     * email người tạo
     */
    private String Email;

    /**
     * Mô tả cuộc họp
     */
    private String Description;
    /**
     * Số người tham dự
     */
    private int NumberParticipants;
    /**
     * Thời gian nhắc nhở
     */
    private int TimeRemind;

    /**
     * Múi giờ
     */
    private int TimezoneValue;

    /**
     * danh sách người tham gia
     */
    private List<ParticipantObj> ParticipantListUser;
    /**
     * ID Người tham dự
     */
    private String ParticipantIDs;
    /**
     * tên người tham dự
     */
    private String ParticipantNames;
    /**
     * danh sách file đính kèm
     */
    private List<FileAttachment> ListFileAttachment;

    /**
     * danh sách người chịu trách nhiệm
     */
    private List<ResponsibilityPerson> ListResponsibilityPerson;
    /**
     * ghi chú cho sự kiện nếu là sự kiện lặp lại
     */
    private String Note;

    /**
     * có gửi email không
     */
    private int IsSendMail;
    /**
     * tổ chức
     */
    private int OrganizationUnitID;

    /**
     * tên tổ chức
     */
    private String OrganizationUnitName;

    /**
     * trạng thái phê duyệt
     */
    private int StatusApproval;

    /**
     * trạng thái xoa,sua
     */
    private int Status;

    /**
     * Danh sách Người phê duyệt
     */
    private List<ParticipantObj> ListUserApprove;

    /**
     * bien IsRepeat =1  =>sự kiện lặp lại
     */
    private int IsRepeat;

    /**
     * ngay ket thuc dang lap lai
     */
    private String EndDateRepeat;

    /**
     * cả ngày: 1, không: 0
     */
    private int IsCheckAllDay;

    private int IsCheckForUpdateEvent;

    /**
     * Trường xác định loại sự kiện lặp lại(daily =0;weekly=1;monthly=2;yearly=3)
     */
    private int RepeatType;


    /**
     * khởi tạo đối tượng
     */
    public static BookingRoomParam createDefaultObject() {
        // Gives the same object as the no-argument constructor: typeEdit and typeChangeData 0,
        // ApplyApprove -1, IsOverDayEvent 0, other numbers 0, UsingVideo false, and strings, lists
        // and EventID null.
        return new BookingRoomParam();
    }

    /**
     * Returns -1 until set, so an unset value can be told apart from an explicit 0.
     */
    public int getApplyApprove() {
        return ApplyApprove;
    }

    public String getDescription() {
        return Description;
    }

    public String getEmail() {
        return Email;
    }

    public String getEndDate() {
        return EndDate;
    }

    /**
     * Reads the stored text with the same pattern that the Date overload of setEndDateRepeat
     * writes. Text given through the String overload must follow that pattern to be read, and what
     * comes back for other text or null depends on MISACommon.
     */
    public Date getEndDateRepeat() {
        return MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", this.EndDateRepeat);
    }

    public String getEndTime() {
        return EndTime;
    }

    /**
     * EventID is a nullable Integer, unlike the other IDs here, so unboxing it to int on a new
     * object throws NullPointerException.
     */
    public Integer getEventID() {
        return EventID;
    }

    public int getID() {
        return ID;
    }

    public int getIsCheckAllDay() {
        return IsCheckAllDay;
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

    /**
     * Returns the list held in the field, not a copy, and null until set; the other list getters
     * behave the same way.
     */
    public List<FileAttachment> getListFileAttachment() {
        return ListFileAttachment;
    }

    public List<ResponsibilityPerson> getListResponsibilityPerson() {
        return ListResponsibilityPerson;
    }

    public List<ParticipantObj> getListUserApprove() {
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

    /**
     * Stored apart from ParticipantListUser; nothing in this class keeps the count and the list in
     * step.
     */
    public int getNumberParticipants() {
        return NumberParticipants;
    }

    public int getOrganizationUnitID() {
        return OrganizationUnitID;
    }

    public String getOrganizationUnitName() {
        return OrganizationUnitName;
    }

    /**
     * A single string kept apart from ParticipantListUser and ParticipantNames; this class never
     * builds one from another.
     */
    public String getParticipantIDs() {
        return ParticipantIDs;
    }

    public List<ParticipantObj> getParticipantListUser() {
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

    public String getStartDate() {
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

    /**
     * Returns the same IsServiceRequired field as getIsServiceRequired.
     */
    public int isServiceRequired() {
        return IsServiceRequired;
    }

    public boolean isUsingVideo() {
        return UsingVideo;
    }

    public void setApplyApprove(int applyApprove) {
        ApplyApprove = applyApprove;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * Stores the text as given. getEndDateRepeat parses it later, so it should follow the pattern
     * the Date overload writes.
     */
    public void setEndDateRepeat(String endDateRepeat) {
        EndDateRepeat = endDateRepeat;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEventID(Integer eventID) {
        EventID = eventID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Turns the boolean into the 0/1 int kept in IsCheckAllDay: true gives 1 and false gives 0. No
     * int setter exists, while getIsCheckAllDay returns the int.
     */
    public void setIsCheckAllDay(boolean isCheckAllDay) {
        if (isCheckAllDay) {
            this.IsCheckAllDay = 1;
        } else {
            this.IsCheckAllDay = 0;
        }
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

    /**
     * Sets the service request text. The int overload near the end of the class writes the
     * IsServiceRequired flag instead.
     */
    public void setServiceRequired(String serviceRequired) {
        ServiceRequired = serviceRequired;
    }

    public void setStartDate(String startDate) {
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

    public void setUsingVideo(boolean usingVideo) {
        UsingVideo = usingVideo;
    }

    /**
     * Leaves every field at its initializer or Java default; createDefaultObject returns an object
     * built this way.
     */
    public BookingRoomParam() {

    }

    /**
     * The argument order is startTime, name, roomName, startDate, endDate, endTime, which differs
     * from the field order. All six are Strings, so swapped arguments still compile. Every other
     * field keeps its default, including ApplyApprove at -1.
     */
    public BookingRoomParam(String startTime, String name, String roomName, String startDate, String endDate, String endTime) {
        RoomName = roomName;
        Name = name;
        StartDate = startDate;
        EndDate = endDate;
        StartTime = startTime;
        EndTime = endTime;
    }

    /**
     * Formats the Date into StartDate with no zone offset in the pattern, unlike the SSSZZZZZ
     * pattern that BrowseScheduleObj uses for its dates.
     */
    public void setStartDate(Date startDate) {
        this.StartDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSS", startDate);
    }

    /**
     * Same formatting as the Date overload of setStartDate, written into EndDate.
     */
    public void setEndDate(Date endDate) {
        this.EndDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSS", endDate);
    }

    /**
     * Writes the text that getEndDateRepeat parses back with the same pattern.
     */
    public void setEndDateRepeat(Date endDateRepeat) {
        this.EndDateRepeat = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSS", endDateRepeat);
    }

    /**
     * Writes the IsServiceRequired flag, the same as setIsServiceRequired, not the ServiceRequired
     * text that the String overload sets.
     */
    public void setServiceRequired(int serviceRequired) {
        this.IsServiceRequired = serviceRequired;
    }
}
