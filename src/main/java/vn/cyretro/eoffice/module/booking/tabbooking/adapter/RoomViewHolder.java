/*
 * Binds one Rooms item into a row: it shows the name, styles the row by its checked state, shows
 * or hides the favorite icon, and forwards taps to the adapter's IClickArea. binData depends on
 * the views that findViewByID found.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.Rooms;

public class RoomViewHolder extends BaseViewHolder<Rooms> {
    private Context context;
    private LinearLayout lnItem;
    private AppCompatTextView tvRoomName;
    private AppCompatImageView ivFavorite;
    private RoomAdapter.IClickArea iClickArea;

    /**
     * The context is kept for resolving colors in binData.
     */
    public RoomViewHolder(@NonNull View itemView, Context context, RoomAdapter.IClickArea iClickArea) {
        super(itemView);
        this.context = context;
        this.iClickArea = iClickArea;
    }

    @Override
    public void findViewByID(View view) {
        lnItem = (LinearLayout) view.findViewById(R.id.lnItem);
        tvRoomName = (AppCompatTextView) view.findViewById(R.id.tvRoomName);
        ivFavorite = (AppCompatImageView) view.findViewById(R.id.ivFavorite);
    }

    @Override
    public void binData(Rooms item, int pos) {
        // A null item leaves the row showing whatever it last held.
        if (item == null)
            return;
        try {
            tvRoomName.setText(item.getName());

            // Checked rooms get the location text color on a light blue rounded background;
            // unchecked rooms get gray text on the gray selector background.
            if (item.isChecked()) {
                tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.text_room_location));
                lnItem.setBackgroundResource(R.drawable.bg_blue_light_border_radius_meidum);
            } else {
                tvRoomName.setTextColor(ContextCompat.getColor(context, R.color.textGray));
                lnItem.setBackgroundResource(R.drawable.bg_null_gray_border_radius_medium_selector);
            }

            // GONE also frees the icon's space, so the name can use the full width of the row.
            if (item.isFavorite) {
                ivFavorite.setVisibility(View.VISIBLE);
            } else {
                ivFavorite.setVisibility(View.GONE);
            }

            // The click handler is replaced on each bind so it passes this row's current room. It
            // does not change isChecked itself, so the receiver has to update the data and rebind.
            // A null callback ignores taps.
            lnItem.setOnClickListener(v -> {
                if (iClickArea != null) {
                    iClickArea.clickArea(item);
                }
            });

        } catch (Exception e) {
            MISACommon.handleException(e, "ArearHolder binData");
        }
    }
}
