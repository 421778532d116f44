/*
 * Shows a single booking event on a day/week calendar view; the event travels to the fragment as a
 * Gson JSON string in its arguments. newInstance writes that string, and initView reads it back,
 * hands the event to the week view and registers the fragment as its month-change and gesture
 * listener. When the view moves to a month it calls onMonthChange, which returns the stored event
 * only for a matching month. fillDataToForm writes the event's start date into tvDate, and onSwipe
 * answers horizontal swipes with a toast.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseDetailFragment;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomTextView;
import vn.cyretro.eoffice.customview.CustomToolbar;
import vn.cyretro.eoffice.libs.weekview.DateTimeInterpreter;
import vn.cyretro.eoffice.libs.weekview.WeekDayView;
import vn.cyretro.eoffice.model.WeekViewEvent;

public class DetailBookingFragment extends BaseDetailFragment implements WeekDayView.MonthChangeListener, WeekDayView.SimpleGestureListener {

    public CustomTextView tvTitle;
    public TextView tvDate;
    public WeekDayView weekView;
    public TextView tvNotify;
    public LinearLayout lnNotify;
    /**
     * The same key is used in newInstance to store the JSON and in initView to read it.
     */
    private static String KEY_EVENT = "KEY_EVENT";
    private WeekViewEvent event;

    /**
     * The result holds at most one event: the stored one, and only when MISACommon.eventMatches
     * accepts the given year and month. With no stored event, or a different month, the result is
     * an empty list.
     */
    private List<WeekViewEvent> getWeekViewEvents(int newYear, int newMonth) {

        List<WeekViewEvent> events = new ArrayList<>();
        if (event != null && MISACommon.eventMatches(event, newYear, newMonth)) {
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(event.getStartTime().getTime());
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(event.getEndTime().getTime());
            // The color is written onto the stored event object itself on every matching call, not
            // onto a copy.
            event.setColor(getResources().getColor(R.color.v2_color_event));
            events.add(event);
        }

        return events;

    }

    public static DetailBookingFragment newInstance(WeekViewEvent event) {
        Bundle args = new Bundle();
        // The same Gson setup from createGsonISODate parses the string in initView, so dates are
        // written and read in one format.
        String string = MISACommon.createGsonISODate().toJson(event);
        args.putString(KEY_EVENT, string);
        DetailBookingFragment fragment = new DetailBookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupDateTimeInterpreter(final boolean shortDate) {
        weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // The interpreter labels each day with only its day-of-month number, e.g. "7" for
                // the 7th, and each hour as two-digit hours with ":00", e.g. 9 becomes "09:00".
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat("d", Locale.getDefault());

                return format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                return String.format("%02d:00", hour);
            }

            @Override
            public String interpretWeek(int dayOfWeek) {
                return null;
            }
        });
    }

    @Override
    public void fillDataToForm() {
        // Without a parsed event, tvDate is left as the layout set it.
        if (event != null) {
            tvDate.setText(MISACommon.formatDateToDisplay(event.getStartTime().getTime()));
        }
    }

    /**
     * Calendar months count from zero, hence the +1; 14:05 on 7 March gives "Event of 14:05 3/7".
     */
    public String getEventTitle(Calendar time) {
        return String.format("Event of %02d:%02d %s/%d",
                time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE),
                time.get(Calendar.MONTH) + 1,
                time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean checkValidate() {
        // Always false, since this detail screen saves nothing.
        return false;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_detail_booking;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initView(View view) {
        try {
            ButterKnife.bind(this, view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
            weekView = view.findViewById(R.id.weekView);
            tvNotify = view.findViewById(R.id.tvNotify);
            lnNotify = view.findViewById(R.id.lnNotify);

            // With no arguments the event stays null, so the week view gets null and every month
            // request returns an empty list.
            if (getArguments() != null) {
                String string = getArguments().getString(KEY_EVENT);
                event = MISACommon.createGsonISODate().fromJson(string, WeekViewEvent.class);
            }

            // The event is handed over before the month listener is registered, so the view
            // already has it when it first asks for a month.
            weekView.setEvent(event);

            // The week view has infinite scrolling horizontally. We have to provide the events of a
            // month every time the month changes on the week view.
            weekView.setMonthChangeListener(this);

            weekView.setGestureListener(this);
            // Set up a date time interpreter to interpret how the date and time will be formatted in
            // the week view.
            setupDateTimeInterpreter(false);
        } catch (Exception exx) {
            // An exception at any step skips the rest of the setup, such as registering the
            // listeners.
            MISACommon.handleException(exx, "DetailBookingFragment initView");
        }

    }

    @Override
    public void initialCustomToolbar(CustomToolbar customToolbar) {
        super.initialCustomToolbar(customToolbar);
        customToolbar.setOnclickLeftButton(view -> onBack());
    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public void executeSaveOnNavigation() {

    }

    @Override
    public void executeSave() {

    }

    @Override
    public void executeDelete() {

    }

    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth, int oldMonth) {
        // Only the new year and month decide the result; oldMonth is not used.
        return getWeekViewEvents(newYear, newMonth);
    }

    @Override
    public void onSwipe(int direction) {
        // Direction 4 shows the toast "Phải" and direction 3 shows "Trái"; any other value shows
        // nothing.
        switch (direction) {
            case 4:
                MISACommon.showToastError(getContext(), "Phải");
                break;
            case 3:
                MISACommon.showToastError(getContext(), "Trái");
                break;
            default:
                break;
        }

    }
}
