/*
 * Adapts a list of HomeMenu items to list rows. Each row shows the item's title with a top- or
 * bottom-rounded background and an enabled or disabled look. Taps on enabled rows report the row
 * position to an IClickScreen callback. The list is held by reference, so the adapter reflects
 * whatever the caller later puts in it.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.HomeMenu;

public class EditScheduleAdapter extends BaseAdapter {
    private List<HomeMenu> lstHomeMenu;
    private Context mContext;
    private LayoutInflater mInflater;
    private IClickScreen mInteface;

    public EditScheduleAdapter(List<HomeMenu> lstHomeMenu, Context context, IClickScreen inteface) {
        this.lstHomeMenu = lstHomeMenu;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mInteface = inteface;
    }

    @Override
    public int getCount() {
        return lstHomeMenu.size();
    }

    @Override
    public Object getItem(int position) {
        return lstHomeMenu.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Recycled rows are reused, so each branch below sets the background, divider, color and
        // listener in both cases to overwrite whatever the previous item left.
        if (v == null) {
            v = mInflater.inflate(R.layout.item_popup_menu_edit_schedule, parent, false);
        }
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        LinearLayout lnParent = v.findViewById(R.id.lnParent);
        View viewLine = v.findViewById(R.id.viewLine);
        HomeMenu homeMenu = (HomeMenu) getItem(position);
        tvTitle.setText(homeMenu.getTitleItem());
        // Items flagged by isShowShawdow get the top-rounded background and no divider. All others
        // get the bottom-rounded background with the divider shown.
        if (homeMenu.isShowShawdow()) {
            lnParent.setBackgroundResource(R.drawable.custom_radius_top_sheet);
            viewLine.setVisibility(View.GONE);
        } else {
            lnParent.setBackgroundResource(R.drawable.custom_radius_bottom_sheet);
            viewLine.setVisibility(View.VISIBLE);
        }
        if (homeMenu.isDisable()) {
            lnParent.setEnabled(false);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_hint_text));
            // Clearing the listener stops a recycled row from an enabled item from still reporting
            // taps.
            lnParent.setOnClickListener(null);
        } else {
            lnParent.setEnabled(true);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            // The lambda captures this call's position, which clickItem receives unchanged.
            lnParent.setOnClickListener(view -> {
                if (mInteface != null) {
                    mInteface.clickItem(position);
                }
            });
        }

        return v;
    }

    /**
     * Inflates a child row with no parent and labels it nameChild, then appends it to lnContainer.
     * On tap it records po, nameChild and rootPosition on homeMenu and passes homeMenu to
     * doClickSwitchScreen. Errors during setup or the tap are reported through handleException.
     */
    private void addViewChild(String nameChild, LinearLayout lnContainer, HomeMenu homeMenu, int po, int rootPosition) {
        try {
            View view2 = mInflater.inflate(R.layout.item_popup_menu_home, null, false);
            TextView tvTitle = view2.findViewById(R.id.tvTitle);
            LinearLayout lnParent = view2.findViewById(R.id.lnParent);
            tvTitle.setText(nameChild);
            lnParent.setOnClickListener(clicked -> {
                try {
                    homeMenu.setPoselect(po);
                    homeMenu.setNameChild(nameChild);
                    homeMenu.setRootPosition(rootPosition);
                    mInteface.doClickSwitchScreen(homeMenu);
                } catch (Exception e) {
                    MISACommon.handleException(e, "MenuHomeAdapter " + "addViewChild");
                }
            });
            lnContainer.addView(view2);
        } catch (Exception e) {
            MISACommon.handleException(e, "MenuHomeAdapter " + "addViewChild");
        }
    }

    public interface IClickScreen {
        void doClickSwitchScreen(HomeMenu menu);

        void clickItem(int position);
    }
}
