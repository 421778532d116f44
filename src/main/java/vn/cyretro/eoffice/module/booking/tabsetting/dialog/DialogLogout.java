/*
 * Shows a confirmation dialog with an HTML-formatted message, an optional title, and cancel and
 * accept buttons. The static factories set the message, title and accept callback, while
 * acceptString and isRedColor are public fields that must be set before the view is built, because
 * initView reads them only once. Cancel simply dismisses; accept runs the callback first and then
 * dismisses. Views are bound by ButterKnife and again by findViewById, and the click listeners set
 * in initView come after ButterKnife.bind, so they are the ones each button keeps.
 */
package vn.cyretro.eoffice.module.booking.tabsetting.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.MISACommon;

public class DialogLogout extends BaseDialogFragment {

    @Bind(R.id.tvMessage)
    public TextView tvMessage;

    @Bind(R.id.tvTitle)
    public TextView tvTitle;

    @Bind(R.id.tvCancel)
    public TextView tvCancel;

    @Bind(R.id.tvAccept)
    public TextView tvAccept;
    /**
     * nội dung cần hiển thị
     */
    public String message;
    public String title;
    /**
     * Nội dung cần hiển thị nút accept
     */
    public String acceptString;
    public String decliceString;
    public boolean isRedColor;
    /**
     * May be null; accept then only closes the dialog.
     */
    private OnClickAccept onClickAccept;

    /**
     * Leaves title null, so the title view keeps the visibility it has in the layout.
     */
    public static DialogLogout newInstance(String message, OnClickAccept onClickAccept) {
        DialogLogout dialogAlert = new DialogLogout();
        dialogAlert.message = message;
        dialogAlert.onClickAccept = onClickAccept;
        return dialogAlert;
    }

    public static DialogLogout newInstance(String title, String message, OnClickAccept onClickAccept) {
        DialogLogout dialogAlert = new DialogLogout();
        dialogAlert.title = title;
        dialogAlert.message = message;
        dialogAlert.onClickAccept = onClickAccept;
        return dialogAlert;
    }


    @Override
    public int getDialogWidth() {
        // Width is the screen width minus the _50sdp dimension; for example, a 1080 px screen with
        // that dimension at 150 px gives a 930 px dialog.
        return MISACommon.getScreenWidth(mActivity) - getResources().getDimensionPixelOffset(R.dimen._50sdp);
    }

    @Override
    public void initView(View view) {
        try {
            ButterKnife.bind(this, view);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvCancel = view.findViewById(R.id.tvCancel);
            tvAccept = view.findViewById(R.id.tvAccept);
            tvTitle = view.findViewById(R.id.tvTitle);
            // The message is parsed as HTML, so tags such as <b> render as formatting rather than
            // as text.
            tvMessage.setText(Html.fromHtml(MISACommon.getStringData(message)));
            // An empty or null title leaves the title view as the layout defines it.
            if (!MISACommon.isNullOrEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
            if (isRedColor){
                // requireNonNull throws when the fragment is detached; the catch below absorbs
                // that, so the remaining setup is skipped.
                tvAccept.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()) , R.color.textRed));
            }
            if (!MISACommon.isNullOrEmpty(acceptString)) {
                tvAccept.setText(acceptString);
            }

            tvCancel.setOnClickListener(v -> {
                MISACommon.enableView(v);
                dismiss();
            });
            // The callback runs before dismissal; dismissAllowingStateLoss still closes the dialog
            // if the callback has triggered a state save, for example by navigating away.
            tvAccept.setOnClickListener(v -> {
                MISACommon.enableView(v);
                if (onClickAccept != null)
                    onClickAccept.onClickAccept();
                dismissAllowingStateLoss();
            });

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_logout_fragment;
    }

    @Override
    public String getTAG() {
        return null;
    }

    /**
     * Repeats the logic of the listeners in initView, keyed on the clicked view's id.
     */
    @OnClick({R.id.tvCancel, R.id.tvAccept})
    public void onViewClicked(View view) {
        MISACommon.enableView(view);
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvAccept:
                if (onClickAccept != null)
                    onClickAccept.onClickAccept();
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface OnClickAccept {
        void onClickAccept();
    }
}
