/*
 * List entry that carries no data and is told apart only by its item type code, 4.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.data;

import vn.cyretro.eoffice.base.IBaseItem;

public class AddScheduleItem implements IBaseItem {
    @Override
    public int getItemType() {
        return 4;
    }
}
