/*
 * Empty-state row for the NOROOM type. It writes one fixed message into tvNodata.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.area.holder;

import android.content.Context;
import android.view.View;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomTextViewReguler;

public class NodataRoomHolder extends BaseViewHolder<IBaseItem> {
    private CustomTextViewReguler tvNodata;

    public NodataRoomHolder(View view, Context context) {
        super(view);
    }

    @Override
    public void findViewByID(View view) {
        tvNodata = view.findViewById(R.id.tvNodata);
    }

    @Override
    public void binData(IBaseItem obj, int position) {
        // The item is ignored, and no null check is needed: the same text is set even when obj is
        // null.
        try {
            tvNodata.setText("Không có phòng nào?");
        } catch (Exception ex) {
            MISACommon.handleException(ex, "NodataRoomHolder binData");
        }
    }
}
