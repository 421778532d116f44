/*
 * Builds the paging, sorting, filtering and search request for browsing the user's events,
 * starting from defaults that a caller may override through setters.
 */
package vn.cyretro.eoffice.model;

public class MyEventBrowseParam {
    /**
     * With these defaults one request asks for up to 1000 rows starting at page 1.
     */
    private int PageSize = 1000;//lấy bao nhiêu
    private int PageIndex = 1;//trang bắt đầu
    /**
     * The default sort is an encoded string sent on unchanged; setSort replaces it whole, so a new
     * value must use the same encoding.
     */
    private String Sort = "W3sic2VsZWN0b3IiOiAiU3RhcnREYXRlIiwgImRlc2MiOiAidHJ1ZSJ9XQ==";
    private String Filter = "";//lọc thêm
    private QuickSearch QuickSearch;//từ khóa tìm kiếm

    /**
     * Only the search is taken here; the other fields keep their defaults and a null search is
     * stored as is.
     */
    public MyEventBrowseParam(vn.cyretro.eoffice.model.QuickSearch quickSearch) {
        QuickSearch = quickSearch;
    }

    public String getFilter() {
        return Filter;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public vn.cyretro.eoffice.model.QuickSearch getQuickSearch() {
        return QuickSearch;
    }

    public String getSort() {
        return Sort;
    }

    public void setFilter(String filter) {
        Filter = filter;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setQuickSearch(vn.cyretro.eoffice.model.QuickSearch quickSearch) {
        QuickSearch = quickSearch;
    }

    public void setSort(String sort) {
        Sort = sort;
    }
}
