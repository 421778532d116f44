/*
 * Carries the filter values for an event-state query. It has the same area, location, room, filter
 * type, all-events, request type and date range fields as EventParam, plus an approval status, a
 * tenant ID and a user ID. Values are only stored and returned, with no defaults or validation;
 * unset ints read 0 and unset strings read null.
 */
package vn.cyretro.eoffice.model;

public class EventStateParam {
    private int AreaID;
    private String EndDate;
    private int FilterType;
    private int IsAllEvent;
    private int LocationID;
    private int RoomID;
    private String StartDate;
    /**
     * StatusApproval is an int that defaults to 0, so an unset status cannot be told apart from an
     * explicit 0.
     */
    private int StatusApproval;
    /**
     * TenantID and UserID are plain strings; nothing here checks that they are non-null or
     * non-empty.
     */
    private String TenantID;
    private int TypeOfRequest;
    private String UserID;

    public int getAreaID() {
        return AreaID;
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getFilterType() {
        return FilterType;
    }

    public int getIsAllEvent() {
        return IsAllEvent;
    }

    public int getLocationID() {
        return LocationID;
    }

    public int getRoomID() {
        return RoomID;
    }

    public String getStartDate() {
        return StartDate;
    }

    public int getStatusApproval() {
        return StatusApproval;
    }

    public String getTenantID() {
        return TenantID;
    }

    public int getTypeOfRequest() {
        return TypeOfRequest;
    }

    public String getUserID() {
        return UserID;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFilterType(int filterType) {
        FilterType = filterType;
    }

    public void setIsAllEvent(int isAllEvent) {
        IsAllEvent = isAllEvent;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public void setRoomID(int roomID) {
        RoomID = roomID;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatusApproval(int statusApproval) {
        StatusApproval = statusApproval;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setTypeOfRequest(int typeOfRequest) {
        TypeOfRequest = typeOfRequest;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
