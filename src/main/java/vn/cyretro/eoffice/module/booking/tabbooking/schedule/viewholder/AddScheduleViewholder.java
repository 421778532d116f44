/*
 * A row holder that shows no item data. It attaches a click listener to the lnBookSchedule view
 * once, when views are looked up, and binData changes nothing, so every row looks the same
 * whatever item it gets.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder;

import android.view.View;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;

public class AddScheduleViewholder extends BaseViewHolder<IBaseItem> {
    public AddScheduleViewholder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViewByID(View itemView) {
        itemView.findViewById(R.id.lnBookSchedule).setOnClickListener(view -> {

        });
    }

    @Override
    public void binData(IBaseItem iBaseItem, int position) {
    }
}
