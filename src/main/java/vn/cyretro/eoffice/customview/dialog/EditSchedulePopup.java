/*
 * A dropdown list popup, anchored to a given view, that offers edit choices for an event: a single
 * "edit" entry, or two entries (edit this date / edit all repeats) when the event's isRepeat value
 * is 1. The constructor builds the entries from eventDetail, gives them to EditScheduleAdapter
 * with this popup as the click listener, and sets up size, anchor and modality. Taps come back
 * through clickItem or doClickSwitchScreen, which close the popup and pass the tap on to the
 * ISwitchScreen listener registered with setiSwitchScreen.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.HomeMenu;

public class EditSchedulePopup extends ListPopupWindow implements EditScheduleAdapter.IClickScreen {
    public Context context;

    private EditScheduleAdapter adapter;
    private ISwitchScreen iSwitchScreen;
    public LayoutInflater inflater;

    private EventDetail eventDetail;

    /**
     * constructor
     *
     * @param eventDetail
     * @param context
     * @param parentView
     * @param widthPopup
     */
    public EditSchedulePopup(EventDetail eventDetail, Context context, View parentView, int widthPopup) {
        super(context);
        this.context = context;
        this.eventDetail = eventDetail;
        try {
            // buildPopup reads eventDetail and context, so both fields must be assigned first, as
            // the two lines above do.
            adapter = new EditScheduleAdapter(buildPopup(), context, this);
            setAnimationStyle(R.style.animationPopup);
            setBackgroundDrawable(new AnimationDrawable());
            setAdapter(adapter);
            setAnchorView(parentView);
            setHeight(ListPopupWindow.WRAP_CONTENT);
            // The popup is made 50 pixels wider than the requested width, e.g. 300 becomes 350.
            setWidth((int) (widthPopup+50));
            setModal(true);
            setDropDownGravity(Gravity.END);
        } catch (Exception e) {
            // Any setup failure is only logged, so the popup may be left partly configured.
            MISACommon.handleException(e, "BasePopupWindow BasePopupWindow");
        }
    }

    /**
     * xây dựng danh sách action của popup
     */
    private List<HomeMenu> buildPopup() {
        List<HomeMenu> listMenu = new ArrayList<>();
        try {
            HomeMenu homeMenu = new HomeMenu();
            // For a repeating event the first entry is added here, and the variable is then reused
            // for the second entry, which the shared code below finishes; a non-repeating event
            // gets one entry.
            if (eventDetail.getIsRepeat() == 1) {
                homeMenu.setTitleItem(context.getString(R.string.edit_current_date));
                homeMenu.setParent(false);
                listMenu.add(homeMenu);
                homeMenu = new HomeMenu();
                homeMenu.setTitleItem(context.getString(R.string.edit_all_loop));
            } else {
                homeMenu.setTitleItem(context.getString(R.string.edit));
            }

            // Runs for the last entry in both branches, so only that entry gets the shadow flag,
            // and the list has one or two items.
            homeMenu.setParent(false);
            homeMenu.setShowShawdow(true);
            listMenu.add(homeMenu);
        } catch (Exception e) {
            MISACommon.handleException(e, "MenuHomePopup  buildListIconDetposit");
        }
        // If an exception occurs partway through, whatever entries were already added are
        // returned, possibly none.
        return listMenu;
    }

    @Override
    public void clickItem(int position) {
        try {
            if (iSwitchScreen != null) {
                // The position is the adapter row, e.g. 0 for "edit current date" on a repeating
                // event; the popup is dismissed even when no listener is set.
                iSwitchScreen.doClickItem(position);
            }
            dismiss();
        } catch (Exception e) {
            MISACommon.handleException(e, "EditSchedulePopup clickItem");
        }
    }

    @Override
    public void doClickSwitchScreen(HomeMenu homeMenu) {
        // A null menu item is ignored; otherwise the popup is closed before the listener is
        // called, which relies on setiSwitchScreen having been called.
        if (homeMenu != null) {
            dismiss();
            iSwitchScreen.swtichScreen(homeMenu);
        }
    }

    public interface ISwitchScreen {
        void swtichScreen(HomeMenu homeMenu);

        void doClickItem(int position);
    }

    public void setiSwitchScreen(ISwitchScreen iSwitchScreen) {
        this.iSwitchScreen = iSwitchScreen;
    }
}
