/*
 * A popup of three toggle rows that filter meetings by state (pending, approved, rejected) and
 * report the current selection after every tap. It starts from a copy of the caller's chosen
 * states held in filters. Views are bound in onViewCreated, where each row's listener adds or
 * removes one state code, redraws all three check icons through reloadStateFilter, and passes the
 * set to BrowseScheduleCallback.onFilter. The row for pending is hidden or shown according to the
 * booking filter type read from MISACache.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.OnClick;

import java.util.HashSet;
import java.util.Set;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePopupWindow;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;

public class FilterMeetingSchedulePopup extends BasePopupWindow {

    public LinearLayout lnApprove;
    public ImageView ivCheckWaiting;
    public ImageView ivCheckApproved;
    public ImageView ivCheckReject;
    public LinearLayout lnBrowse;
    public LinearLayout lnReject;
    private BrowseScheduleCallback callback;
    /**
     * Holds meeting state type codes; the callback receives this same set object on every tap, so
     * later toggles change what it holds.
     */
    private Set<Integer> filters = new HashSet<>();

    public FilterMeetingSchedulePopup(Context context, Set<Integer> selectedFilters, BrowseScheduleCallback callback) {
        super(context);
        this.callback = callback;
        // Copies the elements, so toggles never change the caller's set; a null or empty selection
        // starts with nothing checked.
        if (selectedFilters != null && selectedFilters.size() > 0) {
            filters.clear();
            filters.addAll(selectedFilters);
        } else {
            filters = new HashSet<>();
        }
        reloadStateFilter();
    }

    /**
     * Each state present in filters shows the checked radio icon and each absent one the unchecked
     * icon; errors are printed, not rethrown.
     */
    private void reloadStateFilter() {
        try {
            if (filters.contains(CommonEnum.MeetingState.Pending.type)) {
                ivCheckWaiting.setImageResource(R.drawable.ic_radio_check);
            } else {
                ivCheckWaiting.setImageResource(R.drawable.ic_rectangle_5762);
            }
            if (filters.contains(CommonEnum.MeetingState.Approved.type)) {
                ivCheckApproved.setImageResource(R.drawable.ic_radio_check);
            } else {
                ivCheckApproved.setImageResource(R.drawable.ic_rectangle_5762);
            }
            if (filters.contains(CommonEnum.MeetingState.Rejected.type)) {
                ivCheckReject.setImageResource(R.drawable.ic_radio_check);
            } else {
                ivCheckReject.setImageResource(R.drawable.ic_rectangle_5762);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.popup_filter_schedule;
    }

    @Override
    public void onCreate() {

    }

    @Override
    @OnClick({2131296580, 2131296615, 2131296572})
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view) {
        lnApprove = view.findViewById(R.id.lnApprove);
        ivCheckWaiting = view.findViewById(R.id.ivCheckWaiting);
        ivCheckApproved = view.findViewById(R.id.ivCheckApproved);
        ivCheckReject = view.findViewById(R.id.ivCheckReject);
        lnBrowse = view.findViewById(R.id.lnBrowse);
        lnReject = view.findViewById(R.id.lnReject);

        // The lnBrowse row toggles the Approved state, e.g. {Pending} becomes {Pending, Approved}
        // and the callback is then given both codes; a second tap removes Approved again.
        lnBrowse.setOnClickListener(v -> {
            try {
                if (filters.contains(CommonEnum.MeetingState.Approved.type)) {
                    filters.remove(CommonEnum.MeetingState.Approved.type);
                } else {
                    filters.add(CommonEnum.MeetingState.Approved.type);
                }
                reloadStateFilter();
                callback.onFilter(filters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The lnReject row toggles the Rejected state the same way.
        lnReject.setOnClickListener(v -> {
            try {
                if (filters.contains(CommonEnum.MeetingState.Rejected.type)) {
                    filters.remove(CommonEnum.MeetingState.Rejected.type);
                } else {
                    filters.add(CommonEnum.MeetingState.Rejected.type);
                }
                reloadStateFilter();
                callback.onFilter(filters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The lnApprove row toggles the Pending state, not Approved.
        lnApprove.setOnClickListener(v -> {
            try {
                if (filters.contains(CommonEnum.MeetingState.Pending.type)) {
                    filters.remove(CommonEnum.MeetingState.Pending.type);
                } else {
                    filters.add(CommonEnum.MeetingState.Pending.type);
                }
                reloadStateFilter();
                callback.onFilter(filters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Browse history hides the pending row and booking by me shows it; any other type leaves
        // the layout's own visibility.
        CommonEnum.MyBookingFilterType myBookingFilterType = MISACache.getInstance().getMyBookingFilterType();
        if (myBookingFilterType == CommonEnum.MyBookingFilterType.BROWSE_HISTORY) {
            lnApprove.setVisibility(View.GONE);
        } else if (myBookingFilterType == CommonEnum.MyBookingFilterType.BOOKING_BY_ME) {
            lnApprove.setVisibility(View.VISIBLE);
        }
        if (filters != null) {
            filters.size();
        }
    }

    /**
     * Called after every toggle with the full current set, which may be empty once every state is
     * unchecked.
     */
    public interface BrowseScheduleCallback {
        void onFilter(Set<Integer> filters);
    }
}
