/*
 * Draws one filter choice. Its title comes from a string resource id on the model's filterEnum,
 * and its text colour and background show whether the choice is checked. Tapping the row sends the
 * bound model to the adapter's Callback.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BookingFilterTypeModel;

public class MyBookingTypeViewHolder extends BaseViewHolder<BookingFilterTypeModel> {
    private Context context;
    private MyBookingTypeAdapter.Callback iClick;
    private LinearLayout lnItem;
    private AppCompatTextView tvRoomName;

    public MyBookingTypeViewHolder(View itemView, Context context, MyBookingTypeAdapter.Callback iClick) {
        super(itemView);
        this.context = context;
        this.iClick = iClick;
    }

    @Override
    public void findViewByID(View view) {
        // binData writes to both of these views. If an id is missing from the layout, the
        // exception is caught in binData and the row stays unstyled.
        lnItem = view.findViewById(R.id.lnItem);
        tvRoomName = view.findViewById(R.id.tvRoomName);

    }

    @Override
    public void binData(BookingFilterTypeModel data, int position) {
        if (data == null) {
            return;
        }
        try {
            // titleId is a string resource id, so the text is resolved through the holder's
            // context each time the row is bound.
            tvRoomName.setText(context.getString(data.filterEnum.titleId));

            // Both branches set the colour and the background, so a recycled row never keeps the
            // look of an item it showed before.
            if (data.isChecked) {
                tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.text_room_location));
                lnItem.setBackgroundResource(R.drawable.bg_blue_light_border_radius_meidum);
            } else {
                tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.textGray));
                lnItem.setBackgroundResource(R.drawable.bg_null_gray_border_radius_medium_selector);
            }

            // The listener is set again on every bind and captures the current data, so a recycled
            // row reports the item it now shows. A null callback makes the tap do nothing.
            lnItem.setOnClickListener(view -> {
                if (iClick != null) {
                    iClick.onClick(data);
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "ArearHolder binData");
        }

    }
}
