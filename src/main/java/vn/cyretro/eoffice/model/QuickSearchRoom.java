/*
 * Holds a search value and the columns to search in for rooms.
 */
package vn.cyretro.eoffice.model;

public class QuickSearchRoom {
    private String SearchValue="";
    /**
     * With no constructor declared, these defaults hold until a setter runs: an empty search over
     * the "Name" column.
     */
    private String[]Columns={"Name"};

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
