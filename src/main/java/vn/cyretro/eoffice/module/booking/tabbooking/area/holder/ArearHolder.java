/*
 * Binds a room row. It shows the room's name, shows or hides the separator line from isHideLine,
 * and shows the check mark only when isChecked is true. A tap on lnParent passes the bound item to
 * the adapter's click callback, if there is one.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.area.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.module.booking.tabbooking.area.adapter.AreaAdapter;

public class ArearHolder extends BaseViewHolder<IBaseItem> {
    private Context context;
    private AreaAdapter.IClickArea iClickArea;
    private TextView tvTitle;
    private ImageView imgCheck;
    private LinearLayout lnParent;
    private View lnSeparator;

    public ArearHolder(View view, Context context, AreaAdapter.IClickArea iClickArea) {
        super(view);
        this.context = context;
        this.iClickArea = iClickArea;
    }

    @Override
    public void findViewByID(View view) {
        tvTitle = view.findViewById(R.id.tvTitle);
        imgCheck = view.findViewById(R.id.imgCheck);
        lnParent = view.findViewById(R.id.lnParent);
        lnSeparator = view.findViewById(R.id.lnSeparator);
    }

    @Override
    public void binData(IBaseItem obj, int position) {
        if (obj != null) {
            try {
                Rooms item = (Rooms) obj;
                // Both branches set visibility, because holders are recycled. If only GONE were
                // ever set, a row reused after a hideLine room would lose its separator for good.
                if (item.isHideLine()) {
                    lnSeparator.setVisibility(View.GONE);
                } else {
                    lnSeparator.setVisibility(View.VISIBLE);
                }
                tvTitle.setText(item.getName());
                // The check mark follows the item's state on every bind. For example, a row that
                // showed a checked room and is reused for an unchecked one hides the icon again.
                if (item.isChecked()) {
                    imgCheck.setVisibility(View.VISIBLE);
                } else {
                    imgCheck.setVisibility(View.GONE);
                }
                // Replaced on every bind, so the click reports the current item rather than one
                // from an earlier binding.
                lnParent.setOnClickListener(v -> {
                    try {
                        if (iClickArea != null) {
                            iClickArea.clickArea(obj);
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e, "ArearHolder binData");
                    }
                });
            } catch (Exception ex) {
                MISACommon.handleException(ex, "ArearHolder binData");
            }
        }
    }
}
