/*
 * Holds a search value and the columns to search in, sent as part of a browse request.
 */
package vn.cyretro.eoffice.model;

public class QuickSearch {
private String SearchValue="";
/**
 * Field defaults are overwritten at once, because the only constructor assigns both fields;
 * passing null columns leaves Columns null.
 */
private String[]Columns={"StartDate"};

    public QuickSearch(String searchValue, String[] columns) {
        SearchValue = searchValue;
        Columns = columns;
    }

    public String[] getColumns() {
        return Columns;
    }

    public String getSearchValue() {
        return SearchValue;
    }

    public void setColumns(String[] columns) {
        Columns = columns;
    }

    public void setSearchValue(String searchValue) {
        SearchValue = searchValue;
    }
}
