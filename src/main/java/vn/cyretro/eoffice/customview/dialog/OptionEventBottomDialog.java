/*
 * A bottom sheet with two delete choices for an event, forwarded to ICallbackDialog as
 * deleteDetail or deleteMaster. initView finds the two buttons and onListener attaches their
 * handlers, so onListener depends on initView having run first; otherwise the failure is caught
 * and passed to handleException. Each handler closes the sheet before calling the callback, and a
 * null callback just closes it.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseBottomSheetDialog;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventDetail;

public class OptionEventBottomDialog extends BaseBottomSheetDialog {
    private TextView btnDeleteDetail;
    private TextView btnDeleteMaster;
    private ICallbackDialog callback;
    private EventDetail eventDetail;

    public OptionEventBottomDialog(@NonNull Context context, EventDetail eventDetail, ICallbackDialog callback) {
        super(context);
        this.callback = callback;
        this.eventDetail = eventDetail;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_option_event;
    }

    @Override
    public void initView() {
        try {
            btnDeleteDetail = findViewById(R.id.btnDeleteDetail);
            btnDeleteMaster = findViewById(R.id.btnDeleteMaster);
        } catch (Exception e) {
            MISACommon.handleException(e, "OptionEventBottomDialog initView");
        }
    }

    @Override
    public void bindUI() {
    }

    @Override
    public void onListener() {
        try {
            // Dismissing first means the sheet is already closing when deleteDetail runs.
            btnDeleteDetail.setOnClickListener(v -> {
                dismiss();
                if (callback != null) {
                    callback.deleteDetail();
                }
            });
            btnDeleteMaster.setOnClickListener(v -> {
                dismiss();
                if (callback != null) {
                    callback.deleteMaster();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "OptionEventBottomDialog onListener");
        }
    }

    /**
     * Implemented by the screen that opens the sheet; at most one method is called per tap.
     */
    public interface ICallbackDialog {
        void deleteDetail();

        void deleteMaster();
    }
}
