/*
 * A section row holder that looks up no views and binds nothing, so each section row shows only
 * its static layout.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder;

import android.view.View;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;

public class SectionViewholder extends BaseViewHolder<IBaseItem> {
    public SectionViewholder(View itemView) {
        super(itemView);
    }

    @Override
    public void binData(IBaseItem iBaseItem, int position) {
    }

    @Override
    public void findViewByID(View itemView) {
    }
}
