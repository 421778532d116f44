/*
 * Builds the date-time dialog through one static factory: the arguments come from the superclass's
 * newInstance, and a button listener passes the positive choice to the caller's OnSaveButtonClick
 * with a Vietnamese locale. A default date is set before the fragment is returned.
 */
package vn.cyretro.eoffice.customview.dialog;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;
import java.util.Locale;

/**
 * The name AddBookingFragment and AddBookingBottomSheet use for SwitchTimeDialogFragment; the same
 * dialog, built the way SwitchTimeDialogFragment.createDateTimeDialog builds it.
 */
public class SwitchDateTimeDialogFragment extends SwitchTimeDialogFragment {

    public static SwitchDateTimeDialogFragment createDateTimeDialog(FragmentActivity context, String label, String positiveButton,
                                                                    String negativeButton, Date defaultDateTime, OnSaveButtonClick saveClickListner) {
        SwitchDateTimeDialogFragment frag = new SwitchDateTimeDialogFragment();
        // Takes the arguments of the instance that newInstance builds, so this subclass opens
        // configured the same way.
        frag.setArguments(newInstance("DateTime", label, positiveButton, negativeButton).getArguments());
        frag.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                saveClickListner.onSaveClickListener(date, new Locale("vi"));
            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }
        });
        // A null default becomes the moment the factory runs.
        frag.setDefaultDateTime(defaultDateTime == null ? new Date() : defaultDateTime);
        return frag;
    }
}
