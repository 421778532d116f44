/*
 * Carries the filter values for an event query: area, location and room IDs, filter type, an
 * all-events flag, request type, and a start and end date. It only stores what its setters
 * receive, with no defaults or checks, so unset ints read 0 and unset dates read null.
 */
package vn.cyretro.eoffice.model;

public class EventParam {
    private int AreaID;
    /**
     * Dates are kept as strings, so their format is whatever the caller writes; nothing here
     * parses them or checks their order.
     */
    private String EndDate;
    private int FilterType;
    private int IsAllEvent;
    private int LocationID;
    private int RoomID;
    private String StartDate;
    private int TypeOfRequest;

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

    public int getTypeOfRequest() {
        return TypeOfRequest;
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

    public void setTypeOfRequest(int typeOfRequest) {
        TypeOfRequest = typeOfRequest;
    }
}
