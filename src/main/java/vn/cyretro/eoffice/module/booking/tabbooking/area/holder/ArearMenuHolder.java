/*
 * Binds a header row that shows an AreaTitle's area name. It has no click handling.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.area.holder;

import android.content.Context;
import android.view.View;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomTextView;
import vn.cyretro.eoffice.model.AreaTitle;

public class ArearMenuHolder extends BaseViewHolder<IBaseItem> {
    private CustomTextView tvArea;

    public ArearMenuHolder(View view, Context context) {
        super(view);
    }

    @Override
    public void findViewByID(View view) {
        tvArea = (CustomTextView) view.findViewById(R.id.tvArea);
    }

    @Override
    public void binData(IBaseItem obj, int position) {
        if (obj != null) {
            try {
                // Any item that is not an AreaTitle throws ClassCastException, which is logged,
                // and the previous header text stays.
                AreaTitle item = (AreaTitle) obj;
                tvArea.setText(item.getAreaName());

            } catch (Exception ex) {
                MISACommon.handleException(ex, "ArearMenuHolder binData");
            }
        }
    }
}
