/*
 * Binds a location row by showing the item's location name. A tap on the row passes that same item
 * to the adapter's click callback.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.area.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomTextViewReguler;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.module.booking.tabbooking.area.adapter.AreaAdapter;

public class AddressHolder extends BaseViewHolder<IBaseItem> {
    /**
     * iclick holder
     */
    private AreaAdapter.IClickArea iClickArea;
    private LinearLayout lnPlace;
    private CustomTextViewReguler tvPlace;

    public AddressHolder(View view, Context context, AreaAdapter.IClickArea iClickArea) {
        super(view);
        this.iClickArea = iClickArea;
    }

    @Override
    public void findViewByID(View view) {
        tvPlace = view.findViewById(R.id.tvPlace);
        lnPlace = view.findViewById(R.id.lnPlace);
    }

    @Override
    public void binData(IBaseItem obj, int position) {
        if (obj != null) {
            try {
                // Only LocationItem is accepted. Any other item type throws ClassCastException,
                // which is logged. The row then keeps the text from whatever it showed before.
                LocationItem locationItem = (LocationItem) obj;
                tvPlace.setText(locationItem.getLocationName());
                // The listener is set again on each bind, so a recycled row always reports the
                // item it currently shows.
                lnPlace.setOnClickListener(view -> {
                    try {
                        if (iClickArea != null) {
                            iClickArea.clickArea(obj);
                        }

                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "AddressHolder binData");
                    }
                });
            } catch (Exception ex) {
                MISACommon.handleException(ex, "AddressHolder binData");
            }
        }
    }
}
