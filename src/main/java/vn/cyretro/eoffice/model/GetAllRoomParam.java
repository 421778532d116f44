/*
 * Builds the paging request for the room list: page 1 with up to 1000 rows, a fixed Sort string,
 * an empty Filter, and the QuickSearchRoom passed to the only constructor. Setters can override
 * each default before the object is sent.
 */
package vn.cyretro.eoffice.model;

public class GetAllRoomParam {
    private int PageSize = 1000;
    private int PageIndex = 1;
    /**
     * Kept exactly as written; it is sent as it is and never built or parsed here.
     */
    private String Sort = "W3sic2VsZWN0b3IiOiAiTG9jYXRpb25OYW1lIiwgImRlc2MiOiAiZmFsc2UifV0=";
    private String Filter ="";

    public QuickSearchRoom getQuickSearch() {
        return QuickSearch;
    }

    public void setQuickSearch(QuickSearchRoom quickSearch) {
        QuickSearch = quickSearch;
    }

    private QuickSearchRoom QuickSearch;

    public GetAllRoomParam(QuickSearchRoom quickSearch) {
        QuickSearch = quickSearch;
    }

    public String getFilter() {
        return Filter;
    }

    public void setFilter(String filter) {
        Filter = filter;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }


    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }
}
