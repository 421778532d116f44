/*
 * Wraps a list of LocalDateItem values; the list starts empty rather than null, though the setter
 * may replace it with null.
 */
package vn.cyretro.eoffice.model;

import java.util.ArrayList;
import java.util.List;

public class CalendarItem {
    private List<LocalDateItem> localDateList = new ArrayList<>();

    public List<LocalDateItem> getLocalDateList() {
        return localDateList;
    }

    public void setLocalDateList(List<LocalDateItem> localDateList) {
        this.localDateList = localDateList;
    }
}
