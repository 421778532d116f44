package vn.cyretro.eoffice.libs.CalendarPickerView;

import java.util.Date;

/**
 * One day of a CalendarPickerView month, as drawn and as reported to OnDateSelectedListener.
 */
public class MonthCellDescriptor {
    final Date date;
    final boolean selectable, selected, today, withEvent;

    MonthCellDescriptor(Date date, boolean selectable, boolean selected, boolean today, boolean withEvent) {
        this.date = date;
        this.selectable = selectable;
        this.selected = selected;
        this.today = today;
        this.withEvent = withEvent;
    }

    /**
     * True when a DateEvent of the picker's event list falls on this day.
     */
    public boolean isWithEvent() {
        return withEvent;
    }
}
