/*
 * List entry that carries no data and is told apart only by its type code, 1.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.data;

import vn.cyretro.eoffice.base.IBaseItem;

public class SectionItem implements IBaseItem {
    @Override
    public int getItemType() {
        return 1;
    }
}
