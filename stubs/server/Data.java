// Stand-in backend (see BookingServer): the shapes of data.json and of the in-memory records built from it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class Data {
    String AppVersion, TimeZone;
    List<Company> Companies;
    List<User> Users;
    List<Org> OrganizationUnits;
    List<Setting> TenantSettings;
    List<Location> Locations;
    List<Area> Areas;
    List<Room> Rooms;
    List<Favourite> Favourites;
    List<JsonObject> Bookings;
    List<NoticeSeed> Notifications;
    List<Attachment> Attachments;

    static class Company { String TenantID, TenantName, TenantCode, Tax; }

    static class User {
        String UserID, MISAID, UserName, Password, FullName, Email, Mobile, JobTitleName, TwoFactor, Permission;
        int OrganizationUnitID;
        boolean Approve;
        List<String> Companies;
    }

    static class Org { String TenantID, ParentID, MISACode; int OrganizationUnitID, SortOrder; String OrganizationUnitName; boolean IsParent; }

    static class Setting { String TenantID; int OptionType, OptionValue; }

    static class Location { int ID; String TenantID, LocationName, Address, FirstBookingTime, LastBookingTime; }

    static class Area { int AreaID, AreaType, LocationID; String AreaName; }

    static class Room {
        int ID, AreaID, QuantityAllow, ApplyApprove;
        String Name, Code, FirstBookingTime, LastBookingTime, ManagerID;
        List<String> Approvers = new ArrayList<>(), Responsible = new ArrayList<>(), Devices = new ArrayList<>();
    }

    static class Favourite { String UserID; int LocationID; List<Integer> Rooms; }

    static class NoticeSeed { String UserID, ActorUserID, Action; int Booking, MinutesAgo; boolean IsView; }

    static class Attachment { String AttachmentID, FileName, Content; }

    /** One occurrence of a booking; occurrences of one series share EventID, the ID of the first one. */
    public static class Booking {
        public int ID, EventID, RoomID, IsRepeat, RepeatType, StatusApproval, OrganizationUnitID;
        public int IsServiceRequired, IsCheckAllDay, IsSendMail, TimeRemind;
        public boolean UsingVideo;
        public String TenantID, Name, UserID, Description, Note, ServiceRequired, OrganizationUnitName, CommentApproval, ApprovedBy;
        public LocalDateTime Start, End, ApprovedAt;
        public LocalDate EndDateRepeat;
        public List<String> ParticipantIDs = new ArrayList<>(), ParticipantNames = new ArrayList<>();
        public JsonArray Responsible, Files = new JsonArray();
    }

    /** A notification kept for one user; ExtraData is a snapshot, so it outlives a deleted booking. */
    public static class Notice {
        public int ID, Type;
        public String UserID, TenantID, Action, Message;
        public boolean IsView;
        public LocalDateTime Created;
        public JsonObject ExtraData;
    }
}
