/*
 * Binds LocationItem rows into the popup-menu item layout for the place list. findViewByID stores
 * the views that binData later writes to, so it must run before binding. Each row shows the
 * location name and shows the check mark only for an active item. The separator is hidden on the
 * first row so the list has no leading divider. Exceptions during binding go to the shared handler
 * instead of being thrown.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.LocationItem;

public class PlaceAdapter extends BaseRecyclerViewAdapter<LocationItem> {

    public PlaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<LocationItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the popup-menu item layout. Passing false for attachToRoot leaves attaching the
        // row to RecyclerView.
        return new PlaceViewHolder(mInflater.inflate(R.layout.item_popup_menu_home, parent, false), context);
    }

    public class PlaceViewHolder extends BaseViewHolder<LocationItem> {
        public LinearLayout lnParent;
        public TextView tvTitle;
        public ImageView imgCheck;
        public View lnSeparator;

        /**
         * The context argument is accepted but not stored.
         */
        public PlaceViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
        }

        @Override
        public void findViewByID(View view) {
            tvTitle = view.findViewById(R.id.tvTitle);
            imgCheck = view.findViewById(R.id.imgCheck);
            lnParent = view.findViewById(R.id.lnParent);
            lnSeparator = view.findViewById(R.id.lnSeparator);
        }

        @Override
        public void binData(LocationItem data, int position) {
            try {
                if (data != null) {
                    // Both branches set visibility, so a recycled holder never keeps the old
                    // state. For example, three rows get the separator GONE, VISIBLE, VISIBLE.
                    if (position == 0) {
                        lnSeparator.setVisibility(View.GONE);
                    } else {
                        lnSeparator.setVisibility(View.VISIBLE);
                    }
                    tvTitle.setText(data.getLocationName());
                    // The active flag alone decides the check mark, so any number of rows can show
                    // it.
                    if (data.isActive()) {
                        imgCheck.setVisibility(View.VISIBLE);
                    } else {
                        imgCheck.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, "PlaceHolder binData");
            }
        }
    }
}
