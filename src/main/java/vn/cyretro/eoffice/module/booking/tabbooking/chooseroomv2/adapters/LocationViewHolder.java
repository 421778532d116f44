/*
 * Shows one location row: it puts the item's name into the row and styles it by checked state, and
 * clicking the row sends the bound item to the IClickArea callback. binData uses the lnItem and
 * tvRoomName fields that findViewByID sets, so those views must be looked up before any bind.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.LocationItem;

public class LocationViewHolder extends BaseViewHolder<LocationItem> {
    private LinearLayout lnItem;
    private AppCompatTextView tvRoomName;
    private Context context;
    private LocationAdapter.IClickArea iClick;

    /**
     * The context is kept only so binData can look up text colors, and iClick may be null, which
     * is checked when a click happens.
     */
    public LocationViewHolder(View itemView, Context context, LocationAdapter.IClickArea iClick) {
        super(itemView);
        this.context = context;
        this.iClick = iClick;
    }

    @Override
    public void findViewByID(View view) {
        lnItem = view.findViewById(R.id.lnItem);
        tvRoomName = view.findViewById(R.id.tvRoomName);
    }

    @Override
    public void binData(LocationItem data, int position) {
        // A null item changes nothing, so a reused row keeps whatever the previous bind put in it.
        if (data != null) {
            try {
                tvRoomName.setText(data.getLocationName());
                if (data.isChecked()) {
                    tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.text_room_location));
                    lnItem.setBackgroundResource(R.drawable.bg_blue_light_border_radius_meidum);
                } else {
                    tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.textGray));
                    lnItem.setBackgroundResource(R.drawable.bg_null_gray_border_radius_medium_selector);
                }
                // The listener is replaced on every bind and captures the current data, so a
                // reused holder reports the item it now shows rather than an earlier one.
                lnItem.setOnClickListener(v -> {
                    if (iClick != null) {
                        iClick.onClick(data);
                    }
                });
            } catch (Exception e) {
                MISACommon.handleException(e, "ArearHolder binData");
            }
        }
    }
}
