/*
 * Shows a popup with three meeting-approval actions (reject, browse, change schedule) and reports
 * the tapped one to a callback. onViewCreated looks up the three rows and wires their clicks;
 * setEvent then parses the event JSON and calls bindView. bindView picks which rows to show from
 * the booking filter held in the MISACache singleton and from the event's approval state. Every
 * tap calls the callback and then closes the popup.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePopupWindow;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;

public class BrowseMeetingSchedulePopup extends BasePopupWindow {
    public LinearLayout lnReject;
    public LinearLayout lnBrowse;
    public LinearLayout lnChangeMeetingSchedule;
    /**
     * Called on every row tap, so it must be non-null by the time the popup is shown.
     */
    private BrowseScheduleCallback callback;
    /**
     * Set only by setEvent; bindView reads its approval status.
     */
    private BrowseScheduleResponse event;

    public BrowseMeetingSchedulePopup(Context context, BrowseScheduleCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getLayout() {
        return R.layout.popup_browse_meeting_schedule;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onViewCreated(View view) {
        // If a lookup or cast fails, the trace is printed and the rows stay without click
        // handlers.
        try {
            lnReject = (LinearLayout) view.findViewById(R.id.lnReject);
            lnBrowse = (LinearLayout) view.findViewById(R.id.lnBrowse);
            lnChangeMeetingSchedule = (LinearLayout) view.findViewById(R.id.lnChangeMeetingSchedule);
            // The callback runs before dismiss, so the handler still sees the popup open.
            lnReject.setOnClickListener(view1 -> {
                callback.onReject();
                dismiss();
            });
            lnBrowse.setOnClickListener(view1 -> {
                callback.onBrowse();
                dismiss();
            });
            lnChangeMeetingSchedule.setOnClickListener(view1 -> {
                callback.onChangeMeetingSchedule();
                dismiss();
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onClick(View view) {

    }

    public interface BrowseScheduleCallback {
        void onReject();

        void onBrowse();

        void onChangeMeetingSchedule();
    }

    // Shows the actions that fit the current booking filter and the event's approval state
    private void bindView() {
        try {
            // The filter comes from the shared cache, so the popup follows whichever filter was
            // last stored there; a null filter leaves every row as inflated.
            CommonEnum.MyBookingFilterType myBookingFilterType = MISACache.getInstance().getMyBookingFilterType();
            if (myBookingFilterType != null) {
                // Filters are compared by codeInt rather than by enum identity.
                if (myBookingFilterType.codeInt == CommonEnum.MyBookingFilterType.WAITING_BROWSE.codeInt) {
                    lnReject.setVisibility(View.VISIBLE);
                } else if (myBookingFilterType.codeInt == CommonEnum.MyBookingFilterType.BROWSE_HISTORY.codeInt) {
                    // In browse history, Approved shows reject and change-schedule and hides
                    // browse. Rejected shows only browse. Any other status leaves visibility
                    // unchanged.
                    if (event.getStatusApproval() == CommonEnum.MeetingState.Approved.type) {
                        lnReject.setVisibility(View.VISIBLE);
                        lnBrowse.setVisibility(View.GONE);
                        lnChangeMeetingSchedule.setVisibility(View.VISIBLE);
                    } else if (event.getStatusApproval() == CommonEnum.MeetingState.Rejected.type) {
                        lnReject.setVisibility(View.GONE);
                        lnBrowse.setVisibility(View.VISIBLE);
                        lnChangeMeetingSchedule.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex){

        }
    }

    /**
     * Expects JSON of a BrowseScheduleResponse. bindView touches the three rows, so onViewCreated
     * must already have run; otherwise the resulting exception is swallowed and nothing is shown
     * or hidden.
     */
    public void setEvent(String item) {
        event = new Gson().fromJson(item, BrowseScheduleResponse.class);
        bindView();
    }
}
