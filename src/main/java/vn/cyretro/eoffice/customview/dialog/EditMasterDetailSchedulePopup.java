/*
 * Shows a popup with two choices, edit detail and edit master, and forwards the tapped choice to a
 * BrowseScheduleCallback before the popup dismisses. The callback is given at construction, and
 * onViewCreated looks up both rows and attaches their click handlers.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePopupWindow;

public class EditMasterDetailSchedulePopup extends BasePopupWindow {

    @OnClick({R.id.lnEditDetail, R.id.lnEditMaster})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnEditDetail:
                callback.onEditDetail();
                break;
            case R.id.lnEditMaster:
                callback.onEditMaster();
                break;
        }
        dismiss();
    }

    private LinearLayout lnEditDetail;
    private LinearLayout lnEditMaster;
    /**
     * Must be non-null, because both row handlers call it without checking.
     */
    private BrowseScheduleCallback callback;
    public EditMasterDetailSchedulePopup(Context mContext, BrowseScheduleCallback callback) {
        super(mContext);
        this.callback = callback;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onViewCreated(View v) {
        lnEditDetail = v.findViewById(R.id.lnEditDetail);
        lnEditMaster = v.findViewById(R.id.lnEditMaster);
        // Each row calls its callback method first and dismisses afterward, so the callback runs
        // while the popup is still showing.
        lnEditDetail.setOnClickListener(view -> {
            callback.onEditDetail();
            dismiss();
        });
        lnEditMaster.setOnClickListener(view -> {
            callback.onEditMaster();
            dismiss();
        });
    }

    @Override
    public void initView() {

    }

    public interface BrowseScheduleCallback {
        void onEditDetail();
        void onEditMaster();
    }

    @Override
    public int getLayout() {
        return R.layout.popup_edit_master_detail_schedule;
    }
}
