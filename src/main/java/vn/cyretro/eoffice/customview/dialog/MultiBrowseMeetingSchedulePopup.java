/*
 * A popup with two action rows that each call one BrowseScheduleCallback method, onBrowse for
 * lnBrowse and onReject for lnReject, and then close. The rows are found and wired in
 * onViewCreated; the callback passed to the constructor is called without a null check.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePopupWindow;

public class MultiBrowseMeetingSchedulePopup extends BasePopupWindow {

    public LinearLayout lnReject;
    public LinearLayout lnBrowse;
    private BrowseScheduleCallback callback;

    public MultiBrowseMeetingSchedulePopup(Context context, BrowseScheduleCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.popup_multi_browse_meeting_schedule;
    }

    @Override
    public void onCreate() {

    }

    @Override
    @OnClick({2131296580, 2131296615})
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view) {
        lnReject = view.findViewById(R.id.lnReject);
        lnBrowse = view.findViewById(R.id.lnBrowse);
        // The callback runs before dismiss, so the caller acts while the popup is still showing.
        lnBrowse.setOnClickListener(v -> {
            callback.onBrowse();
            dismiss();
        });
        lnReject.setOnClickListener(v -> {
            callback.onReject();
            dismiss();
        });
    }

    public interface BrowseScheduleCallback {
        void onBrowse();

        void onReject();
    }
}
