package vn.cyretro.eoffice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.MISACommon;

public class BrowseScheduleObj implements IBaseItem, Serializable {
    /**
     * múi giờ
     */
    @SerializedName("TimezoneValue")
    private int TimezoneValue;
    /**
     * Danh sách người Chịu Trách Nhiệm
     */
    @SerializedName("ListResponsibilityPerson")
    private List<ResponsibilityPerson> ListResponsibilityPerson;
    /**
     * Bình luận người phê duyệt
     */
    @SerializedName("CommentApproval")
    private String CommentApproval;
    /**
     * mô tả cuộc họp
     */
    @SerializedName("Description")
    private String Description;
    /**
     * biến video call
     */
    @SerializedName("UsingVideo")
    private boolean UsingVideo;
    /**
     * tên người tạo
     */
    @SerializedName("FullName")
    private String FullName;
    /**
     * mã cuộc họp phòng cuộc họp
     */
    @SerializedName("ID")
    private int ID;
    /**
     * tên cuộc họp
     */
    @SerializedName("Name")
    private String Name;
    /**
     * email người tạo
     */
    @SerializedName("Email")
    private String Email;
    /**
     * tên phòng họp
     */
    @SerializedName("RoomName")
    private String RoomName;
    /**
     * mã phòng
     */
    @SerializedName("RoomID")
    private int RoomID;
    @SerializedName("IsOverDayEvent")
    private int IsOverDayEvent;
    @SerializedName("LocationID")
    private int LocationID;
    /**
     * tình trạng phê duyệt
     */
    @SerializedName("StatusApproval")
    private int StatusApproval;
    /**
     * mã sự kiện (lấy ID nếu không có EventID)
     */
    @SerializedName("EventID")
    private int EventID;
    /**
     * sự kiện cả ngày
     */
    @SerializedName("IsCheckAllDay")
    private boolean IsCheckAllDay;
    /**
     * thời gian nhắc nhở
     */
    @SerializedName("TimeRemind")
    private int TimeRemind;
    /**
     * kiểu lặp lại cho sự kiện lặp lại
     */
    @SerializedName("RepeatType")
    private int RepeatType;
    /**
     * có phục vụ
     */
    @SerializedName("IsServiceRequired")
    private int IsServiceRequired;
    /**
     * tên người tham dự
     */
    @SerializedName("ParticipantNames")
    private String ParticipantNames;
    /**
     * id người tham dự
     */
    @SerializedName("ParticipantIDs")
    private String ParticipantIDs;
    /**
     * thời gian kết thúc
     */
    @SerializedName("EndDate")
    private String EndDate;
    /**
     * thời gian bắt đầu
     */
    @SerializedName("StartDate")
    private String StartDate;
    /**
     * id người tạo
     */
    @SerializedName("UserID")
    private String UserID;
    /**
     * sự kiện lặp lại
     */
    @SerializedName("IsRepeat")
    private int IsRepeat;
    /**
     * có gửi mail không
     */
    @SerializedName("IsSendMail")
    private int IsSendMail;

    /**
     * Every field is copied from the response; dates are formatted, and int flags become booleans
     * where the field is boolean.
     */
    public BrowseScheduleObj(BrowseScheduleResponse dto){
        IsSendMail = dto.getIsSendMail();
        IsRepeat = dto.getIsRepeat();
        UserID = dto.getUserID();
        // Dates use a pattern with a zone offset, unlike the dates in BookingRoomParam, which
        // carry none.
        StartDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",dto.getStartDate());
        EndDate = MISACommon.convertDateToString("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",dto.getEndDate());
        ParticipantIDs = dto.getParticipantIDs();
        ParticipantNames = dto.getParticipantNames();
        IsServiceRequired = dto.getIsServiceRequired();
        RepeatType = dto.getRepeatType();
        TimeRemind = dto.getTimeRemind();
        // The response holds an int; only 1 becomes true, so any other value, 2 included, becomes
        // false.
        IsCheckAllDay = dto.getIsCheckAllDay() ==1;
        // EventID falls back to ID when the response EventID is 0 or negative, so it ends up 0
        // only if ID is 0 as well.
        if(dto.getEventID()>0){
            EventID = dto.getEventID();
        }else {
            EventID = dto.getID();
        }
        StatusApproval = dto.getStatusApproval();
        LocationID = dto.getLocationID();
        IsOverDayEvent = dto.getIsOverDayEvent();
        RoomID = dto.getRoomID();
        Email = dto.getEmail();
        RoomName = dto.getRoomName();
        Name = dto.getName();
        ID = dto.getID();
        FullName = dto.getFullName();
        // Same rule as IsCheckAllDay: only 1 maps to true.
        UsingVideo = dto.getUsingVideo()  == 1;
        Description = dto.getDescription();
        CommentApproval = dto.getCommentApproval();
        TimezoneValue = dto.getTimezoneValue();
        ListResponsibilityPerson = dto.getListResponsibilityPerson();
    }
    /**
     * Fixed value 5, not read from CommonEnum.TypeRecyclerView as AreaTitle does, so a change
     * there will not reach this class.
     */
    @Override
    public int getItemType() {
        return 5;
    }
}
