/*
 * Alert dialog fragment built around a custom layout. onCreateDialog inflates getFormID, lets
 * dialogGettingStarted fill the view, then adds buttons from the configs, and clicks are routed
 * through onButtonClick to the listener. configDialog must be called before the dialog is created,
 * because message, listener and buttons are plain fields read there. Fields are not saved to
 * arguments, so they are lost if the system recreates the fragment.
 */
package vn.cyretro.eoffice.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import vn.cyretro.eoffice.R;

/**
 * Alert dialog whose content is getFormID(); up to three buttons (OK, left, right) map to the
 * positive, negative and neutral buttons and report to OnActionDialogListener.
 */
public abstract class DialogBaseFragment extends DialogFragment {
    public String message;
    private OnActionDialogListener listener;
    /**
     * Empty by default, so the Yes/No pair applies unless configDialog supplies configs.
     */
    private ButtonDialogConfig[] buttons = {};

    public interface OnActionDialogListener {
        void onPositveButtonListener(DialogBaseFragment dialog);

        void onNegativeButtonListener(DialogBaseFragment dialog);

        void onNeutralButtonListener(DialogBaseFragment dialog);
    }

    public abstract int getFormID();

    public abstract void dialogGettingStarted(View view);

    public void configDialog(String message) {
        this.message = message;
    }

    /**
     * With no button configs the dialog shows Yes and No.
     */
    public void configDialog(String message, OnActionDialogListener listener, ButtonDialogConfig... buttons) {
        this.message = message;
        this.listener = listener;
        // A call with no configs gives an empty array and so the Yes/No fallback; a null element
        // leaves that slot without a button.
        this.buttons = buttons;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(getFormID(), null);
        dialogGettingStarted(view);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(view).create();
        // Index 0, 1, 2 map to positive, negative, neutral. For example, two configs (Save,
        // Cancel) give Save as positive, Cancel as negative and no neutral button; a fourth config
        // is ignored because of the min.
        ButtonDialogConfig[] configs = buttons.length > 0 ? buttons : new ButtonDialogConfig[]{
                new ButtonDialogConfig(R.string.Yes, R.color.v2_color_primary),
                new ButtonDialogConfig(R.string.No, R.color.v2_color_button_cancel)};
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < Math.min(configs.length, which.length); i++) {
            if (configs[i] != null)
                dialog.setButton(which[i], getString(configs[i].stringResId), (d, w) -> onButtonClick(w));
        }
        // Colours are applied on show because AlertDialog creates its buttons only then; before
        // that getButton returns null.
        dialog.setOnShowListener(d -> {
            for (int i = 0; i < Math.min(configs.length, which.length); i++) {
                if (configs[i] != null)
                    dialog.getButton(which[i]).setTextColor(ContextCompat.getColor(requireContext(), configs[i].colorResId));
            }
        });
        return dialog;
    }

    private void onButtonClick(int which) {
        // Without a listener a click only closes the dialog.
        if (listener == null)
            return;
        // The negative check comes before the neutral case, so any other value goes to the neutral
        // callback.
        if (which == DialogInterface.BUTTON_POSITIVE)
            listener.onPositveButtonListener(this);
        else if (which == DialogInterface.BUTTON_NEGATIVE)
            listener.onNegativeButtonListener(this);
        else
            listener.onNeutralButtonListener(this);
    }
}
