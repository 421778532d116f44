/*
 * A placeholder row holder with no views to look up and no data to bind, so the row shows only
 * what its layout holds.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder;

import android.view.View;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;

public class NodataViewholder extends BaseViewHolder<IBaseItem> {
    public NodataViewholder(View itemView) {
        super(itemView);
    }

    @Override
    public void binData(IBaseItem iBaseItem, int position) {
    }

    @Override
    public void findViewByID(View itemView) {
    }
}
