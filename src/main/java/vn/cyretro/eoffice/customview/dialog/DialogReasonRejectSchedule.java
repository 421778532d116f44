/*
 * Shows a dialog with a text field for a rejection reason and passes the trimmed text to an
 * IRejectSchedule callback on submit. newInstance stores the callback, initView finds the views
 * and attaches the click handlers, and onStart focuses the field and opens the keyboard shortly
 * afterward. Cancel and the close icon both dismiss the dialog without calling the callback.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Nhập lí do từ chối lịch
 */
public class DialogReasonRejectSchedule extends BaseDialogFragment {

    @Bind(R.id.tvSubmit)
    public TextView tvSubmit;

    @Bind(R.id.tvCancel)
    public TextView tvCancel;

    @Bind(R.id.edtReason)
    public AppCompatEditText edtReason;

    public AppCompatImageView ivClose;

    private IRejectSchedule listener;

    public DialogReasonRejectSchedule() {
        super();
    }

    private void addListener() {
        try {
            tvCancel.setOnClickListener(view -> dismissAllowingStateLoss());
            ivClose.setOnClickListener(view -> dismissAllowingStateLoss());
            // The reason is trimmed, so input made only of spaces arrives as an empty string. The
            // dialog closes whether or not a listener is set.
            tvSubmit.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onReject(edtReason.getText().toString().trim());
                }
                dismissAllowingStateLoss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DialogReasonRejectSchedule newInstance(IRejectSchedule listener) {
        DialogReasonRejectSchedule frag = new DialogReasonRejectSchedule();
        frag.listener = listener;
        return frag;
    }

    @Override
    public int getDialogWidth() {
        return MISACommon.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen._50sdp);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_reason_reject_schedule;
    }

    @Override
    public String getTAG() {
        return DialogReasonRejectSchedule.class.getSimpleName();
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        tvCancel = view.findViewById(R.id.tvCancel);
        edtReason = view.findViewById(R.id.edtReason);
        ivClose = view.findViewById(R.id.ivClose);
        // This must follow the four lookups above because it dereferences tvCancel, ivClose and
        // tvSubmit. If one of those views is missing, the exception is caught inside addListener
        // and the handlers after it stay unset.
        addListener();
    }

    private void loadData() {

    }

    @OnClick({R.id.tvCancel, R.id.tvSubmit, R.id.ivClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
            case R.id.tvCancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tvSubmit:
                listener.onReject(edtReason.getText().toString().trim());
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            edtReason.requestFocus();
            // The keyboard request is posted with a 150 ms delay on this thread's looper, so it
            // runs after onStart has returned and the field has taken focus.
            new Handler().postDelayed(() -> MISACommon.showKeyboard(edtReason), 150);
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface IRejectSchedule {

        void onReject(String reason);
    }
}
