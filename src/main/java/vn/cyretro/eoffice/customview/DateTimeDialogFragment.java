/*
 * Day picker dialog. The factory stores the button labels, the listener and the start day on a new
 * fragment, and onCreateDialog builds a platform CalendarView inside an AlertDialog. Each day
 * change writes into selected, and Save turns selected into a CalendarDay with a Vietnamese
 * locale. State lives in fields rather than arguments, so it is lost if the system recreates the
 * fragment.
 */
package vn.cyretro.eoffice.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog with a month calendar for picking a day; the save button reports the picked day.
 */
public class DateTimeDialogFragment extends DialogFragment {

    public interface OnSaveClickListener {
        void onSaveDate(CalendarDay date, Locale locale);
    }

    /**
     * The time of day comes from defaultDate and is kept; picking a day changes only year, month
     * and day.
     */
    private final Calendar selected = Calendar.getInstance();
    private String positiveButton, negativeButton;
    private OnSaveClickListener listener;

    public static DateTimeDialogFragment createDateTimeDialog(FragmentActivity context, String positiveButton, String negativeButton,
                                                              Date defaultDate, OnSaveClickListener listener) {
        DateTimeDialogFragment frag = new DateTimeDialogFragment();
        frag.positiveButton = positiveButton;
        frag.negativeButton = negativeButton;
        frag.listener = listener;
        // defaultDate must be non-null; Calendar.setTime dereferences it.
        frag.selected.setTime(defaultDate);
        return frag;
    }

    public void startAtCalendarView() {
        // The calendar is this dialog's only view, so it always opens there.
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CalendarView calendarView = new CalendarView(requireContext());
        // Jumps to the day without animation and scrolls so that it is centred.
        calendarView.setDate(selected.getTimeInMillis(), false, true);
        // CalendarView months are 0-based like Calendar's, e.g. 5 March arrives as month 2 and is
        // stored as is.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> selected.set(year, month, dayOfMonth));
        return new AlertDialog.Builder(requireContext())
                .setView(calendarView)
                .setPositiveButton(positiveButton, (dialog, which) -> listener.onSaveDate(CalendarDay.from(selected.getTime()), new Locale("vi")))
                .setNegativeButton(negativeButton, null)
                .create();
    }
}
